package com.talvotia.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.StartApp;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the news and article jobs look at and tap on their screens. */
final class Screens {

    private Screens() {
    }

    private static long lastAction;

    /**
     * Lets a second of real time pass since the user's last action, as between a person's taps:
     * the app drops a tap that follows another within its double-tap window (wall clock).
     */
    static void pause() {
        while (System.currentTimeMillis() < lastAction + 1050) {
            StartApp.idle(50);
        }
        lastAction = System.currentTimeMillis();
    }

    /** Taps a view as a finger does: the touch lands on the nearest clickable view that holds it, and a disabled one ignores it. */
    static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        pause();
        if (target.isEnabled()) {
            target.performClick();
        }
        StartApp.idle(300);
    }

    /** Taps the visible text under root. */
    static void tap(View root, String text) {
        View view = StartApp.find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + StartApp.texts(root));
        }
        tap(view);
    }

    /** Builds the activity that from started last, as StartApp.follow does, keeping its controller. */
    static ActivityController<? extends Activity> next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
            StartApp.idle(300);
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses back; a screen that finishes is then stopped and destroyed as Android does. */
    static void back(ActivityController<? extends Activity> screen) {
        screen.get().onBackPressed();
        StartApp.idle(300);
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
            StartApp.idle(300);
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The fragment of the activity, with a view, of the given class (and for channelTitle, that channel's page). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, String channelTitle) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && (channelTitle == null
                    || f.getArguments() != null && channelTitle.equals(f.getArguments().getString("channelTitle")))) {
                return (T) f;
            }
        }
        return null;
    }

    /** The texts the rows of a list show, row by row (each row's texts joined by " | "). */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" | ", StartApp.texts(list.getChildAt(i))));
        }
        return out;
    }

    /** The news list of the main screen once its first rows are shown. */
    static RecyclerView newsList(Activity main) {
        if (!StartApp.waitFor(() -> main.findViewById(cn.eastday.android.R.id.recycler_view) != null
                && ((RecyclerView) main.findViewById(cn.eastday.android.R.id.recycler_view)).getChildCount() > 3, 20000)) {
            throw new AssertionError("no news list on " + main);
        }
        return main.findViewById(cn.eastday.android.R.id.recycler_view);
    }

    /** Scrolls the list down, as a reader does, until a row shows the text; that text view, or null. */
    static View scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < 30; i++) {
            View found = StartApp.find(list, text);
            if (found != null) {
                return found;
            }
            list.scrollBy(0, list.getHeight() / 2);
            StartApp.idle(100);
        }
        return null;
    }

    /** The row of the list that shows the text. */
    static View item(RecyclerView list, String text) {
        View v = StartApp.find(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(View root, String text) {
        for (String t : StartApp.texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the toast shown last (the app's toasts carry their text in their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : toast.getView() == null ? null : String.join("", StartApp.texts(toast.getView()));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
