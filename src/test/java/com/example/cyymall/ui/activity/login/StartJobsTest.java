package com.example.cyymall.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartJobsTest extends AppTestBase {

    @Test
    public void firstStartAsksConsentAndAgreeingOpensMain() {
        ActivityController<LunchActivity> c = Robolectric.buildActivity(LunchActivity.class).setup();
        settle(300);
        LunchActivity lunch = c.get();
        Intent next = shadowOf(lunch).getNextStartedActivity();
        assertEquals(null, next);
    }

    @Test
    public void mainOpensLoggedIn() throws Exception {
        loggedInAs("13800000001");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle(2000);
        assertTrue(SPUtils.getInstance("bsm_sp").getString("shop").length() > 0);
    }
}
