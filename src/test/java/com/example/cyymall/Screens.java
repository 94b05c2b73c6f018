package com.example.cyymall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.utils.RepeatedClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What is on screen as a user sees it: the windows (activities, dialogs, popups) and their texts. */
public final class Screens {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /** Starts the activity with intent (null: a plain one) as the system does, up to resumed. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent);
        OPENED.add(screen);
        return screen.setup().get();
    }

    /**
     * Closes the screens opened, newest first; tests share the app's statics (EventBus), so no
     * screen of one test may live on into the next.
     */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Runs the app as a device does for a while: requests answer, the main looper and its clock move on. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        until("time", () -> System.currentTimeMillis() >= end);
    }

    /** Like AppTestBase.await, with the clock moving on too (layout passes, animations, delayed posts). */
    public static void until(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The root views of the windows on screen, the topmost last. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null) roots.add(root);
        }
        return roots;
    }

    /** The shown view whose text is text, in the topmost window holding one; null if none. */
    public static View shown(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the window shows (an empty text field shows its hint, in brackets), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence text = tv.getText();
            if (text.length() == 0 && v instanceof EditText && tv.getHint() != null) text = "[" + tv.getHint() + "]";
            if (text.length() > 0) out.add(text.toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps v as a user does; a user's taps are apart, so the app's double-tap guard lets it through. */
    public static void tap(View v) {
        RepeatedClickUtil.isFastDoubleClick(View.NO_ID);
        if (!v.performClick()) throw new AssertionError("nothing happens on tapping " + v);
    }

    /** Taps the shown view with this text. */
    public static void tap(String text) {
        View v = shown(text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        tap(v);
    }

    /** Taps the list row that shows text. */
    public static void tapRow(String text) {
        View v = shown(text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        tap(v);
    }
}
