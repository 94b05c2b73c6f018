/*
 * Checks where each entry of the My tab leads for three kinds of user: a shop member, a tourist
 * started with no phone, and a member without a shop. Each check taps a text or a view and reads
 * the Intent of the next started screen through the opens overloads. The last test records a
 * banner click, then closes the marketing popup and checks that it stays closed; popupClose and
 * byId find its close button across all window roots.
 */
package com.example.cyymall.ui.fragment.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.balance.BalanceActivity;
import com.example.cyymall.ui.activity.coupon.MyCouponActivity;
import com.example.cyymall.ui.activity.function.feedback.FeedBackActivity;
import com.example.cyymall.ui.activity.function.new_product.SubmitNewProduceActivity;
import com.example.cyymall.ui.activity.function.setting.SystemSettingActivity;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.function.store.StoreManageActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.activity.reserve.ReserveOrderListActivity;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.Test;

import java.time.Duration;

/** The My tab's rules: where each function and shortcut leads, for members, tourists and members without a shop. */
public class MyTabRulesTest extends MyTabTestBase {

    @Test
    public void eachFunctionAndShortcutOfAShopMemberOpensItsScreen() throws Exception {
        start("13800000001");
        MyFragment my = openMyTab();
        // The gift balance opens BalanceActivity with type 2, while the balance tile in
        // MyTabJobTest passes 1.
        assertEquals(2, opens("赠送金", BalanceActivity.class).getIntExtra("type", 0));
        assertEquals(201, opens("优惠券", MyCouponActivity.class).getIntExtra("shopId", 0));
        View grid = my.requireView().findViewById(R.id.rvFunction);
        // The lookup is scoped to the function grid so only its 全部订单 cell is tapped; that cell
        // opens orders with type 0 and orderAllType 200.
        Intent orders = opens(grid, "全部订单", OrderActivity.class);
        assertEquals(0, orders.getIntExtra("type", -1));
        assertEquals(200, orders.getIntExtra("orderAllType", 0));
        opens("门店管理", StoreManageActivity.class);
        opens("门店申请", StoreApplyActivity.class);
        opens("意见反馈", FeedBackActivity.class);
        opens("新品提报", SubmitNewProduceActivity.class);
        assertTrue(opens("活动中心", PayActivity.class).getStringExtra("url")
                .endsWith("#/activity?phone=13800000001&shopId=201&siteId=101&businessId=bm-201"));
        opens("系统设置", SystemSettingActivity.class);
        assertTrue(opens("自定义", PayActivity.class).getStringExtra("url").endsWith("amt=-1&entry=custom"));

        View root = my.requireView();
        // The order shortcuts map to types: clPay opens type 1 and clReceive type 3.
        assertEquals(1, opens(root.findViewById(R.id.clPay), OrderActivity.class).getIntExtra("type", 0));
        assertEquals(3, opens(root.findViewById(R.id.clReceive), OrderActivity.class).getIntExtra("type", 0));
        // The reserve tile is awaited because it is not shown at once.
        await("reserve tile", () -> root.findViewById(R.id.clReserve).isShown());
        opens(root.findViewById(R.id.clReserve), ReserveOrderListActivity.class);
    }

    @Test
    public void touristSeesTheLoginEntryAndFunctionsWithoutLoginAndIsSentToLogin() throws Exception {
        // A null phone starts the app with no member logged in.
        start(null);
        MyFragment my = openMyTab();
        View root = my.requireView();
        assertTrue(root.findViewById(R.id.tvLogin).isShown());
        assertFalse(root.findViewById(R.id.tvName).isShown());
        assertFalse(root.findViewById(R.id.llTransfer).isShown());
        // Member-only cells are absent from the function and account grids, not just disabled.
        assertNull(find(root.findViewById(R.id.rvFunction), "全部订单"));
        assertNull(find(root.findViewById(R.id.rvAccount), "余额"));
        // System settings opens directly, while the shop apply entry and both shortcut tiles need
        // a login.
        opens("系统设置", SystemSettingActivity.class);
        opens("门店申请", LoginActivity.class);
        opens(root.findViewById(R.id.clSend), LoginActivity.class);
        opens(root.findViewById(R.id.clLogin), LoginActivity.class);
    }

    @Test
    public void memberWithoutAShopIsSentToApplyForOne() throws Exception {
        start("13800000003");
        MyFragment my = openMyTab();
        assertEquals("赵新人", ((TextView) my.requireView().findViewById(R.id.tvName)).getText().toString());
        // Without a shop there is no shop management cell, and both 活动中心 and the refund shortcut
        // lead to applying for a shop.
        assertNull(find("门店管理"));
        opens("活动中心", StoreApplyActivity.class);
        opens(my.requireView().findViewById(R.id.clRefund), StoreApplyActivity.class);
    }

    @Test
    public void bannerClickIsRecordedAndTheMarketingPopupShowsUntilClosed() throws Exception {
        // Seeds shop 202 before start, so the popup's close is recorded for that shop.
        SPUtils.getInstance("bsm_sp").put("shop", "{\"id\":202,\"shopName\":\"李记粮油\"}");
        start("13800000002");
        MyFragment my = openMyTab();
        Banner<?, ?> banner = my.requireView().findViewById(R.id.banner);
        await("banner", banner::isShown);
        ViewPager2 pages = banner.getViewPager2();
        RecyclerView rv = (RecyclerView) pages.getChildAt(0);
        await("banner page", () -> rv.findViewHolderForAdapterPosition(pages.getCurrentItem()) != null);
        rv.findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView.performClick();
        // The click count in the first row of the adverts table must reach 1.
        await("click recorded", () -> table("adverts").get(0).get("clicks").getAsInt() == 1);

        await("marketing popup", () -> {
            // Each poll advances the main looper by 100 ms so pending work can run before the
            // close button is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return popupClose() != null;
        });
        popupClose().performClick();
        // Closing writes shop 202 into closedShopIds of the second popups row and stores false for
        // close_my_popup.
        await("closed for the shop", () -> table("popups").get(1).get("closedShopIds").toString().equals("[202]"));
        assertFalse(SPUtils.getInstance("bsm_sp").getBoolean("close_my_popup", true));
        // Switching to the goods tab and back enters the My tab again; after settling and one more
        // second of looper time, no close button may be shown.
        main.findViewById(R.id.tab_commodity).performClick();
        main.findViewById(R.id.tab_my).performClick();
        settle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(popupClose());
    }

    /** The close button of the marketing popup, while one is on screen (looked up child by child: the popup's root hides it from findViewById). */
    private static View popupClose() {
        // Checks every window root and returns the first visible close button it finds; null means
        // no popup is on screen.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View close = byId(WindowManagerGlobal.getInstance().getRootView(name), R.id.close);
            if (close != null && close.isShown()) return close;
        }
        return null;
    }

    private static View byId(View v, int id) {
        // Searches depth first, testing the view itself before its children; a view that is not a
        // group ends that branch, and the first match in this order is returned.
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byId(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text and returns the screen it opened, checked to be of the given class. */
    private static Intent opens(String text, Class<? extends Activity> screen) {
        tap(text);
        return nextIntent(screen);
    }

    private static Intent opens(View scope, String text, Class<? extends Activity> screen) {
        // Scoping the tap to one view keeps a text repeated elsewhere on screen from being
        // matched.
        tap(scope, text);
        return nextIntent(screen);
    }

    private static Intent opens(View v, Class<? extends Activity> screen) {
        v.performClick();
        // settle(100) runs between the click and reading the started screen.
        settle(100);
        return nextIntent(screen);
    }
}
