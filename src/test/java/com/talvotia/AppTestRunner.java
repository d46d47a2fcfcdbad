package com.talvotia;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric keeps the static state of app classes between tests, while each test gets a new App.
 * On a device there is one App per process, so the app's process-wide singletons are cleared here
 * before each test's App is created, as a new process would have them.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[][] SINGLETONS = {
            {"com.talvotia.android.utils.NetReqUtils", "instance"},
            {"com.talvotia.android.utils.ForegroundCallbacks", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"com.talvotia.android.radio.RadioPlayerUtil", "mediaPlayer"},
            {"com.talvotia.android.utils.AudioPlayHelper", "audioPlayHelper"},
            {"com.talvotia.android.ui.view.GlobalToast", "toast"},
    };

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (String[] singleton : SINGLETONS) {
            Field field = sandbox.getRobolectricClassLoader().loadClass(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
