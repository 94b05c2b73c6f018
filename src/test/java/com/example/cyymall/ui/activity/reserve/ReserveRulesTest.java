/*
 * Tests the reservation (pre-order) screens against the mock mall: the bag tab, the pick-up tab,
 * the all-orders tab and the order detail screen. Each test logs in member 13800000001 and seeds
 * state through direct HTTP calls made with the stored token. reserve() fills the bag with inBag
 * and then runs pre-settle and confirm. A test then opens a tab with reserveTab, drives rows and
 * popups with the tap and row helpers, and checks both the screen and the server's answer. Shop
 * 201 and site 101 are written to storage before each screen is built.
 */
package com.example.cyymall.ui.activity.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.reserve.fragment.AllOrder.AllOrderFragment;
import com.example.cyymall.ui.activity.reserve.fragment.TakeCommodity.TakeCommodityFragment;
import com.example.cyymall.ui.activity.reserve.fragment.WaitReserve.WaitReserveFragment;
import com.example.cyymall.ui.popup.InputNumPopup;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

public class ReserveRulesTest extends ReserveTestBase {

    /** The reservation screen at a tab, for the logged-in member whose shop and site the app has stored. */
    private static ReserveActivity reserveTab(int status) {
        // The shop and site are written before buildActivity(...).setup(), so they are already
        // stored during the create-to-resume calls that setup runs.
        SPUtils.getInstance("bsm_sp").put("shop", "{\"id\":201,\"shopName\":\"鲜果便利店\"}");
        SPUtils.getInstance("bsm_sp").put("site", "{\"id\":101,\"siteName\":\"城东站\",\"cutOffAt\":\"22:00\"}");
        // The tests use status 0 for the bag, 1 for goods to pick up and 2 for all orders.
        return Robolectric.buildActivity(ReserveActivity.class, new Intent().putExtra("status", status)).setup().get();
    }

    /** A reservation of qty boxes of SP1004 made from the bag, unpaid. */
    private static String reserve(int qty) throws IOException {
        inBag(qty);
        // The line is pre-settled first and then confirmed as one SP1004 box line. The confirmed
        // order comes back unpaid, which is why a test has to mark it paid through mall.markPaid.
        call("mall-order/advance/app/order/preSettleOrder", "{\"headerVO\":{" + SHOP_SITE + "},\"itemVOList\":[{\"skuCode\":\"SP1004\",\"skuSaleUnit\":\"箱\"}]}");
        return call("mall-order/advance/app/order/confirmOrder", "{\"itemVOList\":[{\"skuCode\":\"SP1004\",\"skuSaleUnit\":\"箱\"}]}")
                .getAsJsonObject("data").get("orderId").getAsString();
    }

    @Test
    public void bagEditsQuantitySelectionAndDelete() throws Exception {
        loggedInAs("13800000001");
        inBag(2);
        ReserveActivity reserve = reserveTab(0);
        await("bag", () -> fragment(reserve, WaitReserveFragment.class) != null
                && row(fragment(reserve, WaitReserveFragment.class).requireView().findViewById(R.id.rvNormal), 0) != null);
        WaitReserveFragment bag = fragment(reserve, WaitReserveFragment.class);
        RecyclerView rv = bag.requireView().findViewById(R.id.rvNormal);

        // Tapping the quantity text opens the InputNumPopup that the fragment keeps in its private
        // field "popup". Its content view is read by reflection to type the new number.
        tap(row(rv, 0).findViewById(R.id.tvNum));
        View input = ((InputNumPopup) ReflectionHelpers.getField(bag, "popup")).getContentView();
        ((EditText) input.findViewById(R.id.tvNum)).setText("5");
        tap(input.findViewById(R.id.tvSure));
        // The total must contain 345 after the change: 5 boxes at 69 a box is 345.
        await("5 boxes", () -> "5".equals(text(row(rv, 0), R.id.tvNum)) && text(bag.requireView(), R.id.tvPriceAll).contains("345"));

        // Tapping the picture toggles the only row off, so the deposit button reads 付定金(0) and a
        // pay tap only toasts 请选择商品.
        tap(row(rv, 0).findViewById(R.id.ivPic));
        await("none selected", () -> "付定金(0)".equals(text(bag.requireView(), R.id.tvPay)));
        tap(bag.requireView().findViewById(R.id.tvPay));
        assertEquals("请选择商品", toast());
        tap(bag.requireView().findViewById(R.id.ivSelect));
        await("all selected", () -> "付定金(1)".equals(text(bag.requireView(), R.id.tvPay)));

        // Deleting asks for confirmation first. The check is made on the adapter data and also on
        // the server bag read back in mix mode, so the line must be gone in both.
        tap(row(rv, 0).findViewById(R.id.tvDelete));
        confirmDialog();
        await("bag empty", () -> data(rv) == 0);
        assertEquals(0, call("mall-order/advance/app/order/cart", "{" + SHOP_SITE + ",\"cartModel\":\"mix\"}")
                .getAsJsonObject("data").getAsJsonArray("cartItemList").size());
    }

    @Test
    public void takeQuantitiesWithAndWithoutTransfer() throws Exception {
        loggedInAs("13800000001");
        ReserveActivity reserve = reserveTab(1);
        await("arrived goods", () -> fragment(reserve, TakeCommodityFragment.class) != null
                && row(fragment(reserve, TakeCommodityFragment.class).requireView().findViewById(R.id.recyclerView), 0) != null);
        TakeCommodityFragment take = fragment(reserve, TakeCommodityFragment.class);
        RecyclerView rv = take.requireView().findViewById(R.id.recyclerView);

        // The row starts at the most that can be taken locally, so + is refused with a toast and −
        // brings the quantity to 1.
        tap(row(rv, 0).findViewById(R.id.ivAdd));
        assertEquals("提货数量不得超过现货可提货数量", toast());
        tap(row(rv, 0).findViewById(R.id.ivReduce));
        assertEquals("1", text(row(rv, 0), R.id.tvNum));
        // Adding a transfer quantity first shows a dialog about the goods already arrived (2
        // here), which must be confirmed.
        tap(row(rv, 0).findViewById(R.id.ivDhAdd));
        assertTrue(dialogMessage().startsWith("当前已到货2件"));
        confirmDialog();

        tap(row(rv, 0).findViewById(R.id.ivPic));
        tap(take.requireView().findViewById(R.id.tvAddCart));
        assertEquals("确认是否继续提交至购物车付尾款？", dialogMessage());
        confirmDialog();
        // After submitting to the cart, one local unit is left. The row then shows 1 to transfer
        // and 1 to take.
        await("1 local left", () -> row(rv, 0) != null && "1".equals(text(row(rv, 0), R.id.tvKthSl)));
        assertEquals("transfer 1, taking 1", "transfer " + text(row(rv, 0), R.id.tvDhSl) + ", taking " + text(row(rv, 0), R.id.tvNum));

        // The second transfer tap passes the remote limit of 1, so it toasts instead of counting.
        tap(row(rv, 0).findViewById(R.id.ivDhAdd));
        tap(row(rv, 0).findViewById(R.id.ivDhAdd));
        assertEquals("提货数量不得超过异地可提货数量", toast());
        tap(row(rv, 0).findViewById(R.id.ivReduce));
        assertTrue(dialogMessage().startsWith("当前已到货1件"));
        confirmDialog();
        tap(row(rv, 0).findViewById(R.id.ivPic));
        tap(take.requireView().findViewById(R.id.tvAddCart));
        confirmDialog();
        await("nothing left to take", () -> data(rv) == 0);
        // Once everything is taken, the server's takeable count for shop 201 and site 101 must be
        // 0.
        assertEquals(0, call("mall-multishop/advance/order/queryOrderCount/v2", "{\"shopIdList\":[\"201\"],\"siteIdList\":[\"101\"]}")
                .getAsJsonObject("data").get("canTakeCount").getAsInt());
    }

    @Test
    public void onlyAnUnpaidReservationCancelsAndAPaidOneWaitsToBeTaken() throws Exception {
        loggedInAs("13800000001");
        String unpaid = reserve(1);
        String paid = reserve(2);
        // Only the second order is marked paid, so the two detail screens show the unpaid and the
        // paid branches.
        mall.markPaid(paid);
        ReserveOrderDetailActivity detail = Robolectric.buildActivity(ReserveOrderDetailActivity.class,
                new Intent().putExtra("orderId", unpaid)).setup().get();
        await("unpaid", () -> "待支付".equals(text(detail, R.id.tvTitle)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llCartPay).getVisibility());
        tap(detail.findViewById(R.id.tvCancel));
        confirmDialog();
        await("cancelled", () -> "已取消".equals(text(detail, R.id.tvTitle)));
        assertEquals("no pay or top-up once cancelled", View.GONE, detail.findViewById(R.id.llCartPay).getVisibility());

        ReserveOrderDetailActivity taking = Robolectric.buildActivity(ReserveOrderDetailActivity.class,
                new Intent().putExtra("orderId", paid)).setup().get();
        await("paid", () -> "待提货".equals(text(taking, R.id.tvTitle)));
        assertEquals("剩余2件商品待提货中", text(taking, R.id.tvDes));
        assertEquals(View.GONE, taking.findViewById(R.id.llCartPay).getVisibility());
        assertEquals(View.VISIBLE, taking.findViewById(R.id.llGoReserve).getVisibility());
        // A direct cancel call on the paid order is refused, and the message is checked as the
        // mall returns it.
        JsonObject refused = call("mall-order/advance/app/order/cancelOrder", "{\"orderId\":\"" + paid + "\"}");
        assertEquals("订单已支付或已关闭，无法取消", refused.get("msg").getAsString());
    }

    @Test
    public void allOrdersArePagedByTen() throws Exception {
        loggedInAs("13800000001");
        // Ten reservations are made here. After the second page loads, the list holds 11, so one
        // reservation already existed for the member.
        for (int i = 0; i < 10; i++) {
            reserve(1);
        }
        ReserveActivity reserve = reserveTab(2);
        await("first page", () -> fragment(reserve, AllOrderFragment.class) != null
                && data(fragment(reserve, AllOrderFragment.class).requireView().findViewById(R.id.recyclerView)) == 10);
        View all = fragment(reserve, AllOrderFragment.class).requireView();
        SmartRefreshLayout pull = all.findViewById(R.id.srlStore);
        String token = SPUtils.getInstance("bsm_sp").getString("appToken");
        // A bad token makes the load-more request fail. The first page of 10 must survive that
        // failure.
        SPUtils.getInstance("bsm_sp").put("appToken", "ended");
        ((OnLoadMoreListener) ReflectionHelpers.getField(pull, "mLoadMoreListener")).onLoadMore(pull);
        answered();
        assertEquals("a refused second page keeps the first", 10, data(all.findViewById(R.id.recyclerView)));
        // The real token is restored before the second load-more, so that request succeeds and
        // appends the 11th row.
        SPUtils.getInstance("bsm_sp").put("appToken", token);
        ((OnLoadMoreListener) ReflectionHelpers.getField(pull, "mLoadMoreListener")).onLoadMore(pull);
        await("second page", () -> data(all.findViewById(R.id.recyclerView)) == 11);
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(pull));
    }
}
