/*
 * Tests the rules behind the cart and its settlement against the mock mall: buy limits and stock
 * caps, the exchange promotion, off-sale and out-of-stock lines, site switching, freight, coupons,
 * repeat-amount and stock checks at settlement, and who may reach the cart. It reuses
 * CartJobsTest's static helpers for seeding, starting screens, popups, dialogs and reading the
 * server cart. It adds toast() and qty() for reading results, and its @After empties the same
 * screen list through CartJobsTest.closeAll(). Most tests compare the amounts on screen with the
 * server cart read back after each step.
 */
package com.example.cyymall.ui.fragment.CartFragment;

import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.confirmDialog;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.inCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.launch;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.member;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.dialogMessage;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.fragment;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.openCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.pay;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.pickUp;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.reopenCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.popup;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.row;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.serverCart;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.startApp;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.started;
import static com.example.cyymall.ui.fragment.CartFragment.CartJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.ui.fragment.CartFragment.adapter.CartStoreAdapter;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.google.gson.JsonArray;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the cart and its settlement rest on: quantity limits, promotions, sums, checks and who may buy. */
public class CartRulesTest extends AppTestBase {

    @After
    public void closeScreens() {
        // The screen list is shared with CartJobsTest, so this teardown closes screens started by
        // either class.
        CartJobsTest.closeAll();
    }

    /** The text of the toast shown last, or "". */
    static String toast() {
        // Returns "" when no toast has been shown, so await conditions can poll it before one
        // appears.
        return ShadowToast.getLatestToast() == null ? "" : text(ShadowToast.getLatestToast().getView(), R.id.message);
    }

    static int qty(JsonArray lines, String skuCode) {
        // Returns the quantity of the first line with that SKU. A SKU that is absent counts as 0,
        // which is how deletion is checked.
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            if (l.get("skuCode").getAsString().equals(skuCode)) return l.get("skuQty").getAsInt();
        }
        return 0;
    }

    @Test
    public void theExcessOverTheLimitIsALineAtTheListPriceQuantitiesStopAtTheStockAndTheLastOneAsksToDelete() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1007:箱:4", "SP1001:箱:1", "SP1010:箱:8");
        MainActivity main = startApp();
        View cart = openCart(main);
        SwipeRecyclerView rows = cart.findViewById(R.id.rvNormal);
        // The quantity popup is opened on SP1007, and 6 is entered where the buy limit is 5.
        row(cart, R.id.rvNormal, 0).findViewById(R.id.tvNum).performClick();
        View input = popup(fragment(main), "popup");
        ((EditText) input.findViewById(R.id.tvNum)).setText("6");
        input.findViewById(R.id.tvSure).performClick();
        // The excess becomes a row of its own, so three cart lines show as four rows: 5 at the
        // limited price and 1 at the list price of ¥40.2.
        await("the excess on its own line", () -> ((CartStoreAdapter) rows.getOriginAdapter()).getData().size() == 4);
        assertEquals("5", text(row(cart, R.id.rvNormal, 0), R.id.tvNum));
        View over = row(cart, R.id.rvNormal, 1);
        assertEquals("1", text(over, R.id.tvNum));
        assertEquals("¥40.2/箱", text(over, R.id.tvPrice));
        // The server still keeps SP1007 as a single quantity of 6.
        assertEquals(6, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1007"));
        // Reducing the excess row from 1 asks to delete it. Afterwards the list is back to three
        // rows and the first row's + is no longer clickable at the limit.
        over.findViewById(R.id.ivReduce).performClick();
        confirmDialog();
        await("back at the limit", () -> ((CartStoreAdapter) rows.getOriginAdapter()).getData().size() == 3
                && !row(cart, R.id.rvNormal, 0).findViewById(R.id.ivAdd).isClickable());
        assertEquals(5, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1007"));

        // Eight SP1010 cases are the stock, so + only toasts the stock warning and the server
        // keeps 8.
        row(cart, R.id.rvNormal, 2).findViewById(R.id.ivAdd).performClick();
        await("stock warning", () -> "美国蛇果 库存不足".equals(toast()));
        assertEquals(8, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1010"));

        // Reducing SP1001 from one case asks 确定删除商品么? and deletes the line once confirmed.
        row(cart, R.id.rvNormal, 1).findViewById(R.id.ivReduce).performClick();
        assertEquals("确定删除商品么?", dialogMessage());
        confirmDialog();
        await("deleted", () -> "去结算(2)".equals(text(cart, R.id.tvPay)));
        assertEquals(0, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1001"));
    }

    @Test
    public void theSettlementPricesTheExcessOverTheLimitAtTheListPrice() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1007:箱:7");
        MainActivity main = startApp();
        View cart = openCart(main);
        // Seven SP1007 cases are five within the limit plus two at ¥40.2. 255.4 − 80.4 leaves 175,
        // which is 5 × 35, and settlement must show the same ¥255.4.
        assertEquals("¥255.4", text(cart, R.id.tvPriceAll));
        pay(cart);
        PayOrderActivity checkout = launch(PayOrderActivity.class, started(main, PayOrderActivity.class)).get();
        await("settled", () -> "¥255.4".equals(text(checkout, R.id.tvPriceAll)));
        pay(checkout.getWindow().getDecorView());
        await("ordered", checkout::isFinishing);
    }

    @Test
    public void anExchangeNeedsTheThresholdAndStaysWithinItsQuantity() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1003:箱:3", "SP1013:箱:2");
        MainActivity main = startApp();
        View cart = openCart(main);
        // Without SP1001, the two promotion lines total ¥207.7. The second promotion group is the
        // 换购 (exchange) one.
        assertEquals("¥207.7", text(cart, R.id.tvPriceAll));
        View group = row(cart, R.id.rvPromo, 1);
        assertEquals("换购", text(group, R.id.tvPromoName));
        group.findViewById(R.id.llHg).performClick();
        View offers = popup(fragment(main), "storePopup");
        View carrot = ((RecyclerView) offers.findViewById(R.id.rvStore)).findViewHolderForAdapterPosition(0).itemView;
        carrot.findViewById(R.id.ivBuy).performClick();
        // Buying the first offer adds 9.9: ¥207.7 becomes ¥217.6. A second buy is refused because
        // only one item may be exchanged.
        await("exchanged at 9.9", () -> "¥217.6".equals(text(cart, R.id.tvPriceAll)));
        carrot.findViewById(R.id.ivBuy).performClick();
        assertEquals("最多可换购1件商品", toast());

        cart.findViewById(R.id.llYh).performClick();
        View details = popup(fragment(main), "preferentialPopup");
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rvYh)).getAdapter().getItemCount());
        details.findViewById(R.id.ivClose).performClick();

        // Deselecting the first item of the exchange group drops the threshold. The exchanged
        // SP1025 then leaves the cart, and the total falls to ¥109.7.
        View orange = ((RecyclerView) row(cart, R.id.rvPromo, 1).findViewById(R.id.rvStore)).findViewHolderForAdapterPosition(0).itemView;
        orange.findViewById(R.id.ivPic).performClick();
        await("exchange dropped with its threshold", () -> "¥109.7".equals(text(cart, R.id.tvPriceAll)));
        assertEquals(0, qty(serverCart(101).getAsJsonArray("cartItemList"), "SP1025"));
    }

    @Test
    public void anotherSiteShowsItsNoticeAndOffLinesWhichClearAndDeleteModeEmptiesTheCart() throws Exception {
        loggedInAs("13800000001");
        MainActivity main = startApp();
        View cart = openCart(main);
        ViewGroup notice = cart.findViewById(R.id.noticeView);
        // Site 101 shows three notices. Tapping the first opens a tip popup that lists three
        // entries.
        await("delivery notice", () -> notice.getChildCount() == 3);
        notice.getChildAt(0).performClick();
        View tips = popup(fragment(main), "cartTipPopup");
        assertEquals(3, ((RecyclerView) tips.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tips.findViewById(R.id.tvYes).performClick();

        cart.findViewById(R.id.tvName).performClick();
        View sites = popup(fragment(main), "chooseSitePopup");
        await("sites listed", () -> ((RecyclerView) sites.findViewById(R.id.rvSite)).getAdapter().getItemCount() == 2);
        popup(fragment(main), "chooseSitePopup");
        ((RecyclerView) sites.findViewById(R.id.rvSite)).findViewHolderForAdapterPosition(1).itemView.performClick();
        await("城西站 cart", () -> cart.findViewById(R.id.llOffSell).getVisibility() == View.VISIBLE);
        assertEquals("已下架商品(1)", text(cart, R.id.tvOffSell));
        assertEquals("缺货商品(1)", text(cart, R.id.tvOffStock));
        assertTrue(cart.findViewById(R.id.rvOffSell).isShown() && cart.findViewById(R.id.rvOffStock).isShown());
        await("no on-time rule there", () -> notice.getChildCount() == 2);

        // Each clear is confirmed. Its section must be hidden afterwards, and clearing off-sale
        // lines toasts 清除成功.
        cart.findViewById(R.id.tvClearOffSell).performClick();
        confirmDialog();
        await("off-sale cleared", () -> cart.findViewById(R.id.llOffSell).getVisibility() == View.GONE);
        assertFalse(cart.findViewById(R.id.rvOffSell).isShown());
        assertEquals("清除成功", toast());
        cart.findViewById(R.id.tvClear).performClick();
        confirmDialog();
        await("out of stock cleared", () -> cart.findViewById(R.id.llOffStock).getVisibility() == View.GONE);
        assertFalse(cart.findViewById(R.id.rvOffStock).isShown());

        // Manage mode lists the one remaining line. Delete-all with confirmation empties the cart
        // of site 102 on the server.
        cart.findViewById(R.id.clManager).performClick();
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.rvAll)).getAdapter().getItemCount());
        cart.findViewById(R.id.tvDeleteAll).performClick();
        confirmDialog();
        await("cart emptied", () -> cart.findViewById(R.id.cartNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, serverCart(102).getAsJsonArray("cartItemList").size());
    }

    @Test
    public void aTouristIsSentToLoginAndAMemberWithoutShopToApply() throws Exception {
        // No login is done first, so startApp skips its wait, and the apply button reads 去登录 and
        // starts the login screen.
        MainActivity tourist = startApp();
        View cart = openCart(tourist);
        assertEquals("去登录", text(cart, R.id.tvApply));
        cart.findViewById(R.id.tvApply).performClick();
        assertTrue(started(tourist, LoginActivity.class) != null);

        // Member 13800000003 has no shop, so the same button reads 去申请 and starts the store
        // application.
        loggedInAs("13800000003");
        MainActivity newcomer = launch(MainActivity.class, null).get();
        View none = openCart(newcomer);
        assertEquals("去申请", text(none, R.id.tvApply));
        none.findViewById(R.id.tvApply).performClick();
        assertTrue(started(newcomer, StoreApplyActivity.class) != null);
    }

    @Test
    public void theCartActivityShowsAndSelectsTheSameCart() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:2", "SP1003:箱:3");
        startApp();
        CartActivity screen = launch(CartActivity.class, null).get();
        await("cart", () -> "¥227.7".equals(text(screen, R.id.tvPriceAll)));
        // Unselecting all brings the total to ¥0 and clears selectFlag on the server line.
        screen.findViewById(R.id.ivSelect).performClick();
        await("nothing selected", () -> "¥0".equals(text(screen, R.id.tvPriceAll)));
        assertFalse(serverCart(101).getAsJsonArray("cartItemList").get(0).getAsJsonObject().get("selectFlag").getAsBoolean());
    }

    @Test
    public void settlementAddsFreightBelowItsThresholdTakesTheCouponAndWarnsOfTheSameAmount() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:1");
        MainActivity main = startApp();
        View cart = openCart(main);
        pay(cart);
        PayOrderActivity first = launch(PayOrderActivity.class, started(main, PayOrderActivity.class)).get();
        // One SP1001 case settles at ¥69, which includes ¥10 freight, so the goods come to ¥59.
        // The cart shows this later.
        await("first settlement", () -> "¥69".equals(text(first, R.id.tvPriceAll)));
        assertEquals("(含运费¥10.0)", text(first, R.id.tvHasFreight));
        assertEquals("1张可用", text(first, R.id.tvCoupon));
        await("delivery terms", () -> "次日 08:00-12:00".equals(text(first, R.id.tvDeliveryTime)));
        assertEquals("同城配送，准时保", text(first, R.id.tvType));
        // Tapping the delivery time opens the on-time promise popup kept in the zsbTipPopup field.
        first.findViewById(R.id.tvDeliveryTime).performClick();
        View onTime = popup(first, "zsbTipPopup");
        assertEquals("超时送达每单赔付5元无门槛券", text(onTime, R.id.tvZSB));
        onTime.findViewById(R.id.tvYes).performClick();
        pay(first.getWindow().getDecorView());
        await("ordered", first::isFinishing);
        await("ordered line gone", () -> cart.findViewById(R.id.cartNoData).getVisibility() == View.VISIBLE);

        inCart("SP1001:箱:1");
        View again = reopenCart(main);
        await("cart again", () -> "¥59".equals(text(again, R.id.tvPriceAll)));
        pay(again);
        PayOrderActivity second = launch(PayOrderActivity.class, started(main, PayOrderActivity.class)).get();
        // A second order of the same amount brings a warning. Once it is confirmed, the settlement
        // screen stays open.
        await("same amount warning", () -> dialogMessage().startsWith("门店下存在一笔相同金额的订单"));
        confirmDialog();
        // Choosing the first listed coupon changes the total to ¥64, and the screen does not
        // finish.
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
        MainActivity main = startApp();
        View cart = openCart(main);
        // One SP1010 case is ordered at site 102 directly, so only 7 of the 8 in the site 101 cart
        // can still be bought.
        member("mall-order/app/order/cart", "{\"shopId\":201,\"siteId\":102,\"cartModel\":\"append\",\"cartItemList\":[{\"skuCode\":\"SP1010\",\"skuSaleUnit\":\"箱\",\"skuQty\":1,\"selectFlag\":true}]}");
        JsonObject pre = member("mall-order/app/order/preSettleOrder", "{\"headerVO\":{\"shopId\":201,\"siteId\":102},"
                + "\"itemVOList\":[{\"skuCode\":\"SP1010\",\"skuSaleUnit\":\"箱\"}]}").getAsJsonObject("data");
        member("mall-order/app/order/confirmOrder", pre.toString());
        pay(cart);
        PayOrderActivity stale = launch(PayOrderActivity.class, started(main, PayOrderActivity.class)).get();
        // Settlement stops with a dialog naming the 7 cases left, and confirming it finishes the
        // stale settlement screen.
        await("stock dialog", () -> "美国蛇果库存不足，最多购买7份，请重新选择！".equals(dialogMessage()));
        confirmDialog();
        assertTrue(stale.isFinishing());

        // Picking up the arrived goods adds a second line. The deposit already paid is then
        // deducted at settlement as −¥27.6.
        View take = pickUp(main);
        take.findViewById(R.id.tvSure).performClick();
        await("picked up", () -> "去结算(2)".equals(text(cart, R.id.tvPay)));
        pay(cart);
        PayOrderActivity checkout = launch(PayOrderActivity.class, started(main, PayOrderActivity.class)).get();
        await("deposit deducted", () -> checkout.findViewById(R.id.llYdJk).getVisibility() == View.VISIBLE);
        assertEquals("-¥27.6", text(checkout, R.id.tvYdJk));
    }
}
