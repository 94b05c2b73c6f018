/*
 * Drives the member's coupon screen from the My tab. openCoupons waits until the three status tabs
 * show counts 2, 1 and 1, and tapUse presses 去使用 on one row of the 待使用 page. The tests check where
 * that press leads: a goods search narrowed to the coupon's goods, the order a used coupon went
 * to, or the main screen's goods tab.
 */
package com.example.cyymall.ui.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.fragment.CommodityFragment.CommoditySearchActivity;
import com.example.cyymall.ui.fragment.MyFragment.MyTabTestBase;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.util.List;

/** The member's coupons by status, using one, and the order a used one went to. */
public class CouponJobTest extends MyTabTestBase {

    @Test
    public void tabsCountCouponsUseSearchesItsGoodsAndUsedOneOpensItsOrder() throws Exception {
        MyCouponActivity coupons = openCoupons();
        tapUse(coupons, 1);
        Intent search = nextIntent(CommoditySearchActivity.class);
        // Row 1 of 待使用 leads to a search of type 2 whose list extra holds exactly the goods codes
        // SP1001 and SP1005.
        assertEquals(2, search.getIntExtra("type", 0));
        assertEquals(List.of("SP1001", "SP1005"), search.getSerializableExtra("list"));

        // Switches to the 已使用 page, which openCoupons has shown to hold a single coupon, found by
        // its 满0.01元可用 label.
        coupons.findViewById(R.id.clAlready).performClick();
        tap("满0.01元可用");
        Intent order = nextIntent(OrderDetailActivity.class);
        assertEquals("O202512010001", order.getStringExtra("orderId"));
    }

    @Test
    public void usingACouponForAnyGoodsGoesToTheGoodsTab() throws Exception {
        MyCouponActivity coupons = openCoupons();
        tapUse(coupons, 0);
        // Row 0 starts no search: it closes the coupon screen, and the main screen's goods tab may
        // be selected only after a delay, so that check waits.
        assertTrue(coupons.isFinishing());
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigator);
        await("goods tab", () -> nav.getSelectedItemId() == R.id.tab_commodity);
    }

    private MyCouponActivity openCoupons() throws Exception {
        start("13800000001");
        openMyTab();
        tap("优惠券");
        MyCouponActivity coupons = next(MyCouponActivity.class);
        // All three counts are tested in one condition, so the screen is returned only once the
        // counts have loaded.
        await("counts", () -> "待使用(2)".contentEquals(((TextView) coupons.findViewById(R.id.tvWait)).getText())
                && "已使用(1)".contentEquals(((TextView) coupons.findViewById(R.id.tvAlready)).getText())
                && "已过期(1)".contentEquals(((TextView) coupons.findViewById(R.id.tvOverdue)).getText()));
        return coupons;
    }

    /** Taps 去使用 on the coupon at pos of the 待使用 list. */
    private static void tapUse(MyCouponActivity coupons, int pos) {
        // The 待使用 page is the CouponFragment whose useStatus argument is "1"; get() throws if no
        // such fragment is attached yet.
        CouponFragment wait = (CouponFragment) coupons.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponFragment && "1".equals(f.requireArguments().getString("useStatus"))).findFirst().get();
        RecyclerView rv = wait.requireView().findViewById(R.id.recyclerView);
        // A row's holder exists only once the list has been laid out with data, so this waits
        // before reaching into it.
        await("coupon rows", () -> rv.findViewHolderForAdapterPosition(pos) != null);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvUse).performClick();
        settle(300);
    }
}
