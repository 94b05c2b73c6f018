/*
 * Checks that an order still waiting for the seller to ship has no route to show. Member
 * 13800000002 opens detail O202512140004 and taps tvRefund. The LogisticsActivity that opens must
 * show an empty route with the 暂无物流信息 placeholder, an empty package strip and a bottom bar that is
 * not visible.
 */
package com.example.cyymall.ui.activity.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.order.OrderTestBase;

import org.junit.Test;

/** The logistics rule: an order not shipped yet has no packages to show. */
public class LogisticsRulesTest extends OrderTestBase {

    @Test
    public void anOrderNotShippedShowsNoRoute() throws Exception {
        startApp("13800000002");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "O202512140004")
                .putExtra("childId", "O202512140004-1").putExtra("allOrderType", 100));
        // The title must read 等待卖家发货 before the tap, so the button is pressed only once the
        // unshipped detail has loaded.
        await("detail", () -> text(detail, R.id.tvTitle).equals("等待卖家发货"));
        tap(detail.findViewById(R.id.tvRefund));
        LogisticsActivity logistics = next(detail, LogisticsActivity.class);
        RecyclerView route = logistics.findViewById(R.id.recyclerView);
        // Both must hold: the route list has no text rows and the placeholder is shown.
        await("no route", () -> texts(route, View.NO_ID).isEmpty() && shows(route, "暂无物流信息"));
        assertEquals(0, ((RecyclerView) logistics.findViewById(R.id.topRecyclerView)).getAdapter().getItemCount());
        // Compared as not VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(logistics.findViewById(R.id.clBottom).getVisibility() != View.VISIBLE);
    }
}
