/*
 * Checks that the running application is the instance the app base class hands out. Calling
 * onCreate again registers the WeChat API only once "agreeApp" is stored in the "bsm_sp"
 * preferences.
 */
package com.example.cyymall.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.example.cyymall.mvvm.base.CyyBaseApp;
import com.example.cyymall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsAsTheAppBaseAndConsentDecidesPushAndWeChat() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CyyBaseApp.getInstance());
        // The read passes true as its default, so getting false shows that start-up itself stored
        // false.
        assertFalse(SPUtils.getInstance("bsm_sp").getBoolean("kf", true));

        // api is cleared so a value left from start-up cannot decide the first check.
        MyApplication.api = null;
        app.onCreate();
        assertNull("no consent yet: WeChat is not registered", MyApplication.api);

        SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        app.onCreate();
        assertNotNull("consent given: WeChat is registered", MyApplication.api);
    }
}
