package com.example.cyymall.ui.fragment.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Helpers of the My tab job tests: the app from its start, taps on what windows show, the next screen. */
public abstract class MyTabTestBase extends AppTestBase {

    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    /** Starts the app (logged in when phone is given, else as a tourist) and waits until it has chosen the shop and site, if any. */
    protected void start(String phone) throws Exception {
        if (phone == null) {
            SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        } else {
            loggedInAs(phone);
        }
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        if (phone != null) {
            SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", 0);
            await("shop and site chosen, or none", () -> !sp.getString("userInfo", "").isEmpty()
                    && (!sp.getString("site", "").isEmpty() || sp.getInt("noShop", 0) == -1));
        }
        settle(300);
    }

    /** Taps the 我的 tab and waits until its function grid has come (it always ends with 系统设置). */
    protected MyFragment openMyTab() {
        main.findViewById(R.id.tab_my).performClick();
        await("my tab", () -> fragment(MyFragment.class) != null && find("系统设置") != null);
        settle(300);
        return fragment(MyFragment.class);
    }

    protected <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The shown view with exactly this text in the newest window holding one (popups and dialogs first). */
    protected static TextView find(String text) {
        List<String> names = List.of(WindowManagerGlobal.getInstance().getViewRootNames());
        for (int i = names.size() - 1; i >= 0; i--) {
            TextView v = find(WindowManagerGlobal.getInstance().getRootView(names.get(i)), text);
            if (v != null) return v;
        }
        return null;
    }

    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the text shows. */
    protected static TextView see(String text) {
        await(text, () -> find(text) != null);
        return find(text);
    }

    /** Waits for the text to show, then taps it (or the list row / button holding it). */
    protected static void tap(String text) {
        tap(see(text));
    }

    /** Taps the text shown inside the given view (a list, say). */
    protected static void tap(View scope, String text) {
        await(text, () -> find(scope, text) != null);
        tap(find(scope, text));
    }

    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle(200);
    }

    /** The screen the app opened last, checked to be of class type, built and started as the system would. */
    protected static <A extends Activity> A next(Class<A> type) {
        return open(type).get();
    }

    protected static <A extends Activity> ActivityController<A> open(Class<A> type) {
        ActivityController<A> a = Robolectric.buildActivity(type, nextIntent(type)).setup();
        settle(300);
        return a;
    }

    protected static Intent nextIntent(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Adds a photo as a user does: taps the add button, 从相册选择 in the camera popup, allows the
     * album and picks a picture there; the screen then uploads it.
     */
    protected static void addPhoto(Activity screen, int addButton) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        screen.findViewById(addButton).performClick();
        tap("从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("photo", ".png", screen.getCacheDir());
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(300);
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** A table of the stand-in's live state, for checking what a request stored. */
    protected static List<JsonObject> table(String name) {
        try {
            Field f = mall.getClass().getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(mall);
            Method rows = store.getClass().getDeclaredMethod("rows", String.class);
            rows.setAccessible(true);
            List<JsonObject> list = new ArrayList<>();
            ((JsonArray) rows.invoke(store, name)).forEach(e -> list.add(e.getAsJsonObject()));
            return list;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
