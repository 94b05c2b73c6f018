package com.example.cyymall.zz;

import com.example.cyymall.ui.activity.function.StoreAccountTestBase;
import com.example.cyymall.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScratchAcctTest extends StoreAccountTestBase {
    @Test
    public void main() throws Exception {
        loggedInAs("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("DBG main built");
        settle(5000);
        System.out.println("DBG end");
    }
}
