package com.example.cyymall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mallstub.MallServer;

/**
 * The start command (README "Start"); not named *Test, so the normal test run skips it:
 * mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * It starts the back-end stand-in, points the app's base-URL setting at it and launches the app as
 * a device would: the Application from the manifest, the activity of the MAIN/LAUNCHER intent, then
 * each activity the app starts. It prints every screen that opens with the texts its windows show
 * (the activity, its dialogs and popups). Like a user on a first start it taps "同意并继续".
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static final String AGREE = "同意并继续";

    @Test
    public void start() throws Exception {
        MallServer mall = MallServer.start(0);
        System.setProperty("cyymall.baseUrl", mall.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] back end " + mall.baseUrl() + " ; application " + app.getClass().getName());
        List<View> before = new ArrayList<>();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Screens.run(3000);
            print(screen, before);
            View agree = Screens.shown(AGREE);
            if (agree != null) {
                System.out.println("[start] tap " + AGREE);
                Screens.tap(agree);
                Screens.run(500);
                print(screen, before);
            }
            before.add(screen.getWindow().getDecorView());
            next = shadowOf(app).getNextStartedActivity();
        }
        mall.stop();
    }

    /** The screen's windows: all on screen but those of the screens opened before. */
    private static void print(Activity screen, List<View> before) {
        System.out.println("[start] screen " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        for (View root : Screens.windows()) {
            if (before.contains(root)) continue;
            System.out.println("[start]   window " + (root == screen.getWindow().getDecorView() ? "activity" : root.getClass().getSimpleName()));
            for (String text : Screens.texts(root)) System.out.println("[start]     " + text);
        }
    }
}
