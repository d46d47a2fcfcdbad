package com.talvotia;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Robolectric keeps the static state of app classes between tests, while each test gets a new App.
 * On a device there is one App per process, so the app's process-wide singletons are cleared here
 * before each test's App is created, as a new process would have them. Eager singletons that read
 * settings when built are built again, and the static paths the app computes once from its data
 * dirs are moved to this test's data dirs.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[][] SINGLETONS = {
            {"com.talvotia.android.utils.NetReqUtils", "instance"},
            {"com.talvotia.android.utils.ForegroundCallbacks", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"com.talvotia.android.pay.PayManager", "WX_APP_ID"},
            {"com.talvotia.android.radio.RadioPlayerUtil", "mediaPlayer"},
            {"com.talvotia.android.utils.AudioPlayHelper", "audioPlayHelper"},
            {"com.talvotia.android.ui.view.GlobalToast", "toast"},
    };

    /** Eager singletons, built again as a new process would (they read settings, e.g. news.crashUrl). */
    private static final String[][] RENEWED = {
            {"com.talvotia.android.app.CrashHandler", "sInstance"},
    };

    /** Classes with static paths computed once from the App's data dirs. */
    private static final String[] DATA_PATHS = {
            "com.talvotia.productFlavors.app.Constants",
            "com.talvotia.android.app.CrashHandler",
            "com.talvotia.android.utils.HtmlUtils",
            "com.talvotia.android.utils.HtmlServiceUtils",
            "com.talvotia.android.utils.HtmlQaUtils",
    };

    /** The data root of the previous test's App; null before the first. */
    private static String lastDataRoot;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The sandbox of the running test, so that its end can wait for the app's requests in flight. */
    private Sandbox sandbox;

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        this.sandbox = sandbox;
        // answers that came in after the previous test ended belong to its App: drop them
        sandbox.getRobolectricClassLoader().loadClass("org.robolectric.shadows.ShadowPausedLooper")
                .getMethod("resetLoopers").invoke(null);
        for (String[] singleton : SINGLETONS) {
            Field field = sandbox.getRobolectricClassLoader().loadClass(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        if (lastDataRoot != null) {
            // an App ran before in this JVM, so these classes are initialised: renew their instance
            for (String[] singleton : RENEWED) {
                Class<?> cls = loader.loadClass(singleton[0]);
                Constructor<?> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                Field field = cls.getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, constructor.newInstance());
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Object temp = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getTempDirectory").invoke(null);
        String root = temp.getClass().getMethod("getBasePath").invoke(temp).toString();
        if (lastDataRoot != null && !lastDataRoot.equals(root)) {
            for (String name : DATA_PATHS) {
                for (Field field : Class.forName(name, true, loader).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                        field.setAccessible(true);
                        String value = (String) field.get(null);
                        if (value != null && value.startsWith(lastDataRoot)) {
                            setStatic(field, root + value.substring(lastDataRoot.length()));
                        }
                    }
                }
            }
        }
        lastDataRoot = root;
    }

    /** Cancels the app's requests still in flight and waits for their threads, as a process ending would. */
    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        try {
            Object client = sandbox.getRobolectricClassLoader().loadClass("com.talvotia.android.utils.OkHttpUtils")
                    .getMethod("getInstance").invoke(null);
            Object dispatcher = client.getClass().getMethod("dispatcher").invoke(client);
            dispatcher.getClass().getMethod("cancelAll").invoke(dispatcher);
            Method running = dispatcher.getClass().getMethod("runningCallsCount");
            for (int i = 0; i < 60 && (int) running.invoke(dispatcher) > 0; i++) {
                Thread.sleep(50);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            super.finallyAfterTest(method);
        }
    }

    /** Sets a static field, final ones included (they hold values a new process computes anew). */
    private static void setStatic(Field field, Object value) throws ReflectiveOperationException {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
        Object offset = unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
        unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
    }
}
