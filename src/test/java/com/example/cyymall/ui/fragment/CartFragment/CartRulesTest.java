package com.example.cyymall.ui.fragment.CartFragment;

import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.confirmDialog;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.inCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.member;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.openCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.pickUp;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.reopenCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.popup;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.row;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.serverCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.started;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the cart and its settlement rest on: quantity limits, promotions, sums, checks and who may buy. */
public class CartRulesTest extends AppTestBase {

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    static int qty(JsonArray lines, String skuCode) {
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            if (l.get("skuCode").getAsString().equals(skuCode)) return l.get("skuQty").getAsInt();
        }
        return 0;
    }

    static CartFragment fragment(MainActivity main) {
        return (CartFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    @Test
    public void quantitiesStopAtTheLimitAndTheStockAndTheLastOneAsksToDelete() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1007:箱:4", "SP1001:箱:1", "SP1010:箱:8");
        MainActivity main = openCart();
        row(main, R.id.rvNormal, 0).findViewById(R.id.tvNum).performClick();
        View input = popup(fragment(main), "popup");
        ((EditText) input.findViewById(R.id.tvNum)).setText("6");
        input.findViewById(R.id.tvSure).performClick();
        await("limit warning", () -> "丑苹果 限购5箱".equals(toast()));
        assertEquals(4, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1007"));
        ((EditText) input.findViewById(R.id.tvNum)).setText("5");
        input.findViewById(R.id.tvSure).performClick();
        await("at the limit", () -> !row(main, R.id.rvNormal, 0).findViewById(R.id.ivAdd).isClickable());

        row(main, R.id.rvNormal, 2).findViewById(R.id.ivAdd).performClick();
        await("stock warning", () -> "美国蛇果 库存不足".equals(toast()));
        assertEquals(8, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1010"));

        row(main, R.id.rvNormal, 1).findViewById(R.id.ivReduce).performClick();
        assertEquals("确定删除商品么?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        confirmDialog();
        await("deleted", () -> "去结算(2)".equals(text(main, R.id.tvPay)));
        assertEquals(0, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1001"));
    }

    @Test
    public void anExchangeNeedsTheThresholdAndStaysWithinItsQuantity() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1003:箱:3", "SP1013:箱:2");
        MainActivity main = openCart();
        assertEquals("¥207.7", text(main, R.id.tvPriceAll));
        View group = row(main, R.id.rvPromo, 1);
        assertEquals("换购", ((TextView) group.findViewById(R.id.tvPromoName)).getText().toString());
        group.findViewById(R.id.llHg).performClick();
        View offers = popup(fragment(main), "storePopup");
        View carrot = ((RecyclerView) offers.findViewById(R.id.rvStore)).findViewHolderForAdapterPosition(0).itemView;
        carrot.findViewById(R.id.ivBuy).performClick();
        await("exchanged at 9.9", () -> "¥217.6".equals(text(main, R.id.tvPriceAll)));
        carrot.findViewById(R.id.ivBuy).performClick();
        assertEquals("最多可换购1件商品", toast());

        main.findViewById(R.id.llYh).performClick();
        View details = popup(fragment(main), "preferentialPopup");
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rvYh)).getAdapter().getItemCount());

        View orange = ((RecyclerView) row(main, R.id.rvPromo, 1).findViewById(R.id.rvStore)).findViewHolderForAdapterPosition(0).itemView;
        orange.findViewById(R.id.ivPic).performClick();
        await("exchange dropped with its threshold", () -> "¥109.7".equals(text(main, R.id.tvPriceAll)));
        assertEquals(0, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1025"));
    }

    @Test
    public void anotherSiteShowsItsOffLinesWhichClearAndDeleteModeEmptiesTheCart() throws Exception {
        loggedInAs("13800000001");
        MainActivity main = openCart();
        main.findViewById(R.id.tvName).performClick();
        View sites = popup(fragment(main), "chooseSitePopup");
        await("sites listed", () -> ((RecyclerView) sites.findViewById(R.id.rvSite)).getAdapter().getItemCount() == 2);
        popup(fragment(main), "chooseSitePopup");
        ((RecyclerView) sites.findViewById(R.id.rvSite)).findViewHolderForAdapterPosition(1).itemView.performClick();
        await("城西站 cart", () -> main.findViewById(R.id.llOffSell).getVisibility() == View.VISIBLE);
        assertEquals("已下架商品(1)", text(main, R.id.tvOffSell));
        assertEquals("缺货商品(1)", text(main, R.id.tvOffStock));

        main.findViewById(R.id.tvClearOffSell).performClick();
        confirmDialog();
        await("off-sale cleared", () -> main.findViewById(R.id.llOffSell).getVisibility() == View.GONE);
        assertEquals("清除成功", toast());
        main.findViewById(R.id.tvClear).performClick();
        confirmDialog();
        await("out of stock cleared", () -> main.findViewById(R.id.llOffStock).getVisibility() == View.GONE);

        main.findViewById(R.id.clManager).performClick();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rvAll)).getAdapter().getItemCount());
        main.findViewById(R.id.tvDeleteAll).performClick();
        confirmDialog();
        await("cart emptied", () -> main.findViewById(R.id.cartNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, serverCart(102).getAsJsonArray("cartItemList").size());
    }

    @Test
    public void aTouristIsSentToLoginAndAMemberWithoutShopToApply() throws Exception {
        MainActivity tourist = openCart();
        assertEquals("去登录", text(tourist, R.id.tvApply));
        tourist.findViewById(R.id.tvApply).performClick();
        assertTrue(started(tourist, LoginActivity.class) != null);

        loggedInAs("13800000003");
        MainActivity newcomer = Robolectric.buildActivity(MainActivity.class).setup().get();
        newcomer.findViewById(R.id.tab_cart).performClick();
        await("no shop", () -> newcomer.findViewById(R.id.searchEmpty).getVisibility() == View.VISIBLE);
        newcomer.findViewById(R.id.tvApply).performClick();
        assertTrue(started(newcomer, StoreApplyActivity.class) != null);
    }

    @Test
    public void theCartActivityShowsAndSelectsTheSameCart() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:2", "SP1003:箱:3");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        await("cart", () -> "¥227.7".equals(text(cart, R.id.tvPriceAll)));
        cart.findViewById(R.id.ivSelect).performClick();
        await("nothing selected", () -> "¥0".equals(text(cart, R.id.tvPriceAll)));
        assertFalse(serverCart(101).getAsJsonArray("cartItemList").get(0).getAsJsonObject().get("selectFlag").getAsBoolean());
    }

    @Test
    public void settlementAddsFreightBelowItsThresholdTakesTheCouponAndWarnsOfTheSameAmount() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:1");
        MainActivity main = openCart();
        main.findViewById(R.id.tvPay).performClick();
        PayOrderActivity first = Robolectric.buildActivity(PayOrderActivity.class, started(main, PayOrderActivity.class)).setup().get();
        await("first settlement", () -> "¥69".equals(text(first, R.id.tvPriceAll)));
        assertEquals("(含运费¥10.0)", text(first, R.id.tvHasFreight));
        assertEquals("1张可用", text(first, R.id.tvCoupon));
        settle(1100);
        first.findViewById(R.id.tvPay).performClick();
        await("ordered", first::isFinishing);

        inCart("SP1001:箱:1");
        reopenCart(main);
        await("cart again", () -> "去结算(1)".equals(text(main, R.id.tvPay)));
        settle(1100);
        main.findViewById(R.id.tvPay).performClick();
        PayOrderActivity second = Robolectric.buildActivity(PayOrderActivity.class, started(main, PayOrderActivity.class)).setup().get();
        await("same amount warning", () -> ShadowDialog.getLatestDialog() != null && ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tvMessage)).getText().toString().startsWith("门店下存在一笔相同金额的订单"));
        confirmDialog();
        second.findViewById(R.id.llCoupon).performClick();
        View coupons = popup(second, "chooseCouponPopup");
        ((RecyclerView) coupons.findViewById(R.id.rvYes)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivStatus).performClick();
        await("product coupon taken off", () -> "¥64".equals(text(second, R.id.tvPriceAll)));
        assertFalse(second.isFinishing());
    }

    @Test
    public void settlementStopsOnStockHeldMeanwhileAndDeductsThePickedUpDeposit() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1010:箱:8");
        MainActivity main = openCart();
        member("mall-order/app/order/cart", "{\"shopId\":201,\"siteId\":102,\"cartModel\":\"append\",\"cartItemList\":[{\"skuCode\":\"SP1010\",\"skuSaleUnit\":\"箱\",\"skuQty\":1,\"selectFlag\":true}]}");
        JsonObject pre = member("mall-order/app/order/preSettleOrder", "{\"headerVO\":{\"shopId\":201,\"siteId\":102},"
                + "\"itemVOList\":[{\"skuCode\":\"SP1010\",\"skuSaleUnit\":\"箱\"}]}").getAsJsonObject("data");
        member("mall-order/app/order/confirmOrder", pre.toString());
        main.findViewById(R.id.tvPay).performClick();
        PayOrderActivity stale = Robolectric.buildActivity(PayOrderActivity.class, started(main, PayOrderActivity.class)).setup().get();
        await("stock dialog", () -> ShadowDialog.getLatestDialog() != null && "美国蛇果库存不足，最多购买7份，请重新选择！".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()));
        confirmDialog();
        assertTrue(stale.isFinishing());

        View take = pickUp(main);
        take.findViewById(R.id.tvSure).performClick();
        await("picked up", () -> "去结算(2)".equals(text(main, R.id.tvPay)));
        settle(1100);
        main.findViewById(R.id.tvPay).performClick();
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, started(main, PayOrderActivity.class)).setup().get();
        await("deposit deducted", () -> pay.findViewById(R.id.llYdJk).getVisibility() == View.VISIBLE);
        assertEquals("-¥27.6", text(pay, R.id.tvYdJk));
    }
}
