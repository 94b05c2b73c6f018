/*
 * Starts the app as member 13800000001, opens the My tab and checks the member header, the tiles
 * and the shipped badge. It then checks two taps: a recharge amount opens PayActivity and the
 * balance tile opens BalanceActivity.
 */
package com.example.cyymall.ui.fragment.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.balance.BalanceActivity;
import com.example.cyymall.ui.webView.PayActivity;

import org.junit.Test;

/** The My tab of a logged-in shop member. */
public class MyTabJobTest extends MyTabTestBase {

    @Test
    public void showsMemberTilesGridsAndBadgesAndRoutesTaps() throws Exception {
        start("13800000001");
        MyFragment my = openMyTab();
        View root = my.requireView();
        assertEquals("王店长", ((TextView) root.findViewById(R.id.tvName)).getText().toString());
        // The phone is shown masked with its middle four digits replaced, so 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", ((TextView) root.findViewById(R.id.tvPhone)).getText().toString());
        assertNotNull(find("自定义"));
        assertNotNull(find("356.50"));
        assertNotNull(find("活动中心"));
        TextView shipped = root.findViewById(R.id.tvReceived);
        assertEquals(View.VISIBLE, shipped.getVisibility());
        assertEquals("1", shipped.getText().toString());

        tap("¥1000");
        Intent recharge = nextIntent(PayActivity.class);
        // The chosen amount travels in the payment page's URL, 1000 for the ¥1000 tile, together
        // with the phone and entry=regular.
        assertTrue(recharge.getStringExtra("url"), recharge.getStringExtra("url").endsWith("#/recharge?phone=13800000001&amt=1000&entry=regular"));

        tap("余额");
        assertEquals(1, next(BalanceActivity.class).getIntent().getIntExtra("type", 0));
    }
}
