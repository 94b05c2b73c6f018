/*
 * Drives three reservation jobs from the main screen: reserving from the bag up to the deposit
 * payment screen, taking arrived goods into the cart both locally and by transfer, and the
 * reservation order list reached from the My tab. Each test taps its way through the screens. It
 * uses opened() to reach the activity the previous screen started, and await() for anything loaded
 * in the background. It then checks the back end through call(), with SHOP_SITE spliced into each
 * request body.
 */
package com.example.cyymall.ui.activity.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.reserve.fragment.TakeCommodity.TakeCommodityFragment;
import com.example.cyymall.ui.activity.reserve.fragment.WaitReserve.WaitReserveFragment;
import com.example.cyymall.ui.event.ReserveCartNumEvent;
import com.example.cyymall.ui.fragment.CartFragment.CartFragment;
import com.example.cyymall.ui.fragment.CommodityFragment.CommodityFragment;
import com.example.cyymall.ui.fragment.MyFragment.MyFragment;
import com.example.cyymall.ui.popup.ReserveDetailPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.stream.Collectors;

public class ReserveJobsTest extends ReserveTestBase {

    @Test
    public void reserveFromTheBagAndPayTheDeposit() throws Exception {
        MainActivity main = startMain();
        // The isReserve flag saved in bsm_sp and the commodity fragment are awaited before the bag
        // is filled and the bag button is looked for.
        await("reservation rule", () -> SPUtils.getInstance("bsm_sp").getBoolean("isReserve", false) && fragment(main, CommodityFragment.class) != null);
        inBag(2);
        EventBus.getDefault().post(new ReserveCartNumEvent());
        await("bag button", () -> fragment(main, CommodityFragment.class).requireView().findViewById(R.id.clReserve).getVisibility() == View.VISIBLE);
        tap(fragment(main, CommodityFragment.class).requireView().findViewById(R.id.clReserve));
        ReserveActivity reserve = opened(main, ReserveActivity.class);
        // One line is in the bag: the bag's list holds one item, and the header count checked
        // below reads 1.
        await("bag", () -> fragment(reserve, WaitReserveFragment.class) != null
                && data(fragment(reserve, WaitReserveFragment.class).requireView().findViewById(R.id.rvNormal)) == 1);
        View bag = fragment(reserve, WaitReserveFragment.class).requireView();
        RecyclerView rv = bag.findViewById(R.id.rvNormal);
        await("header", () -> "1".equals(text(reserve, R.id.tvkTHNum))
                && text(bag, R.id.tvRule).startsWith("预订商品先付20%订金"));
        assertEquals("鲜果便利店(201)", text(reserve, R.id.tvShop));
        assertEquals("预订商品到货后可在“可提货”中一键提货", text(reserve, R.id.tvExplain));

        // One tap on ivAdd raises the line from the 2 put in the bag to 3.
        tap(row(rv, 0).findViewById(R.id.ivAdd));
        await("3 in the bag", () -> "3".equals(text(row(rv, 0), R.id.tvNum)));
        tap(reserve.findViewById(R.id.clRule));
        // The rule tile opens a web page; only the end of its url is checked.
        assertTrue(shadowOf(reserve).getNextStartedActivity().getStringExtra("url").endsWith("protocal?type=cyyReserve"));

        tap(bag.findViewById(R.id.tvPay));
        CommitReserveActivity commit = opened(reserve, CommitReserveActivity.class);
        await("pre-settled", () -> text(commit, R.id.tvAllPay).contains("41.4"));
        // Non-digits are stripped from each text. Worked: goods 207, deposit 207 × 20% = 41.4
        // (shown in tvFreight), remainder 207 − 41.4 = 165.6, matching the 20% deposit rule in the
        // bag header.
        assertEquals("207 41.4 165.6", text(commit, R.id.tvAllMoney).replaceAll("[^0-9.]", "") + " "
                + text(commit, R.id.tvFreight).replaceAll("[^0-9.]", "") + " " + text(commit, R.id.tvSurplus).replaceAll("[^0-9.]", ""));
        tap(commit.findViewById(R.id.tvPay));
        // Paying before ticking ivAgree is refused with a toast; after ivAgree, the pay tap opens
        // a confirmation that is confirmed next.
        assertEquals("请阅读并同意《鲜禾预订支付协议》", toast());
        tap(commit.findViewById(R.id.ivAgree));
        tap(commit.findViewById(R.id.tvPay));
        confirmDialog();
        await("commit screen closed", commit::isFinishing);
        Intent pay = shadowOf(commit).getNextStartedActivity();
        JsonObject order = reservations().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets type 15 and the new reservation's id; the order waits for payment
        // with tradePrice 41.4, the deposit alone.
        assertEquals(15, pay.getIntExtra("type", 0));
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("os.wait.payment", order.get("orderStatus").getAsString());
        assertEquals(41.4, order.get("tradePrice").getAsDouble(), 0.001);
        await("reserve screen closed (CloseReserveEvent)", reserve::isFinishing);
        // After the order is placed, the reservation cart of the shop and site is empty.
        assertEquals(0, call("mall-order/advance/app/order/cart", "{" + SHOP_SITE + ",\"cartModel\":\"mix\"}")
                .getAsJsonObject("data").getAsJsonArray("cartItemList").size());
    }

    @Test
    public void takeArrivedGoodsIntoTheCart() throws Exception {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigator)).setSelectedItemId(R.id.tab_cart);
        await("take button", () -> fragment(main, CartFragment.class) != null
                && fragment(main, CartFragment.class).requireView().findViewById(R.id.clCart).getVisibility() == View.VISIBLE);
        tap(fragment(main, CartFragment.class).requireView().findViewById(R.id.clCart));
        ReserveActivity reserve = opened(main, ReserveActivity.class);
        await("arrived goods", () -> fragment(reserve, TakeCommodityFragment.class) != null
                && row(fragment(reserve, TakeCommodityFragment.class).requireView().findViewById(R.id.recyclerView), 0) != null);
        TakeCommodityFragment take = fragment(reserve, TakeCommodityFragment.class);
        RecyclerView rv = take.requireView().findViewById(R.id.recyclerView);
        View line = row(rv, 0);
        // Five of the row's counts are joined with spaces so one assert checks them all, beginning
        // with the reservation number.
        assertEquals("R202512050001 5 1 3 1", text(line, R.id.tvOrder) + " " + text(line, R.id.tvAllNum) + " "
                + text(line, R.id.tvYthNum) + " " + text(line, R.id.tvSyKthNum) + " " + text(line, R.id.tvYyqNum));
        // The row offers 2 to take locally and 1 by transfer, and its taking amount starts at 2.
        assertEquals("local 2, transfer 1, taking 2", "local " + text(line, R.id.tvKthSl) + ", transfer " + text(line, R.id.tvDhSl)
                + ", taking " + text(line, R.id.tvNum));
        await("take rule", () -> "到货后7天内提货，逾期未提自动退款".equals(text(take.requireView(), R.id.tvDescribe)));

        tap(line.findViewById(R.id.tvDetail));
        // The take-records popup is read from the fragment's private reserveDetailPopup field,
        // because its content view holds both record lists.
        View records = ((ReserveDetailPopup) ReflectionHelpers.getField(take, "reserveDetailPopup")).getContentView();
        RecyclerView taken = records.findViewById(R.id.recyclerView);
        await("take records", () -> row(taken, 0) != null);
        assertEquals("O202512100003 1箱", text(row(taken, 0), R.id.tvOrderId) + " " + text(row(taken, 0), R.id.tvNum));
        // tvYqXq switches the popup to the overdue list recyclerView1, and tvThJl switches it back
        // to the take records; each switch is awaited on visibility.
        tap(records.findViewById(R.id.tvYqXq));
        RecyclerView overdue = records.findViewById(R.id.recyclerView1);
        await("overdue records", () -> row(overdue, 0) != null && overdue.getVisibility() == View.VISIBLE);
        assertEquals("1箱", text(row(overdue, 0), R.id.tvYqNum));
        tap(records.findViewById(R.id.tvThJl));
        await("take records again", () -> taken.getVisibility() == View.VISIBLE && row(taken, 0) != null);
        tap(row(taken, 0));
        // Tapping a take record opens the detail of that record's order, started by the reserve
        // screen.
        Intent detail = shadowOf(reserve).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O202512100003", detail.getStringExtra("orderId"));
        tap(records.findViewById(R.id.ivClose));

        tap(row(rv, 0).findViewById(R.id.ivPic));
        tap(row(rv, 0).findViewById(R.id.ivDhAdd));
        // After ivPic and ivDhAdd, the row's transfer count reads 1.
        await("1 by transfer", () -> "1".equals(text(row(rv, 0), R.id.tvDhNum)));
        tap(take.requireView().findViewById(R.id.tvAddCart));
        // Adding to the cart asks for confirmation, naming one goods line taken by transfer.
        assertTrue(dialogMessage().contains("异地调货商品（共1款）"));
        confirmDialog();
        // After confirming, the app starts MainActivity on the cart tab and the take list empties.
        await("back to the cart tab", () -> ((BottomNavigationView) main.findViewById(R.id.bottomNavigator)).getSelectedItemId() == R.id.tab_cart
                && data(rv) == 0);
        assertEquals(MainActivity.class.getName(), shadowOf(reserve).getNextStartedActivity().getComponent().getClassName());
        JsonArray cart = call("mall-order/app/order/cart", "{" + SHOP_SITE + ",\"cartModel\":\"mix\"}").getAsJsonObject("data").getAsJsonArray("cartItemList");
        // Worked: the 2 taken locally land as advance.take 2 and the 1 by transfer as
        // advance.take.yd 1; the strings are sorted, so the cart's order does not matter.
        assertEquals("[advance.take 2, advance.take.yd 1]", cart.asList().stream().map(l -> l.getAsJsonObject().get("itemGoodFlag").getAsString()
                + " " + l.getAsJsonObject().get("skuQty").getAsInt()).sorted().collect(Collectors.toList()).toString());
    }

    @Test
    public void reservationOrdersFromTheMyTab() throws Exception {
        MainActivity main = startMain();
        inBag(1);
        // preSettleOrder, then confirmOrder, places an unpaid reservation for SP1004 in boxes
        // through the back end, in that order; confirmOrder returns the new reservation's id.
        call("mall-order/advance/app/order/preSettleOrder", "{\"headerVO\":{" + SHOP_SITE + "},\"itemVOList\":[{\"skuCode\":\"SP1004\",\"skuSaleUnit\":\"箱\"}]}");
        String unpaid = call("mall-order/advance/app/order/confirmOrder", "{\"itemVOList\":[{\"skuCode\":\"SP1004\",\"skuSaleUnit\":\"箱\"}]}")
                .getAsJsonObject("data").get("orderId").getAsString();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigator)).setSelectedItemId(R.id.tab_my);
        // The My tab's tile must show 1 before it is tapped.
        await("my tab's reservation tile with 1 to take", () -> fragment(main, MyFragment.class) != null
                && fragment(main, MyFragment.class).requireView().findViewById(R.id.clReserve).getVisibility() == View.VISIBLE
                && "1".equals(text(fragment(main, MyFragment.class).requireView(), R.id.tvReserve)));
        tap(fragment(main, MyFragment.class).requireView().findViewById(R.id.clReserve));
        ReserveOrderListActivity list = opened(main, ReserveOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Two reservations are listed: row 0 is the unpaid one just placed, and row 1 is one
        // taking goods.
        await("2 reservations", () -> data(rv) == 2 && row(rv, 1) != null);
        assertEquals("待支付 提货中", text(row(rv, 0), R.id.tvStatus) + " " + text(row(rv, 1), R.id.tvStatus));

        tap(row(rv, 0).findViewById(R.id.tvPay));
        Intent pay = shadowOf(list).getNextStartedActivity();
        // Paying the unpaid one opens the pay screen with its id and type 16, not the 15 the
        // commit screen uses.
        assertEquals(unpaid + " 16", pay.getStringExtra("orderId") + " " + pay.getIntExtra("type", 0));
        tap(row(rv, 1).findViewById(R.id.tvPay));
        // For the row taking goods, tvPay starts an activity with status 1.
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("status", 0));
        tap(row(rv, 0).findViewById(R.id.tvCancel));
        confirmDialog();
        // Cancelling keeps both rows; row 0 then reads 已取消.
        await("cancelled", () -> data(rv) == 2 && row(rv, 0) != null && "已取消".equals(text(row(rv, 0), R.id.tvStatus)));

        tap(row(rv, 1).findViewById(R.id.llCommodity));
        ReserveOrderDetailActivity detail = opened(list, ReserveOrderDetailActivity.class);
        await("detail", () -> "提货中".equals(text(detail, R.id.tvTitle)));
        RecyclerView items = detail.findViewById(R.id.rvCart);
        await("items", () -> row(items, 0) != null);
        // The detail's first item line shows 1 preparing, 2 to take, 1 taken and 1 overdue, under
        // the labels the test gives them.
        assertEquals("preparing 1, to take 2, taken 1, overdue 1", "preparing " + text(row(items, 0), R.id.tvBhzNum) + ", to take "
                + text(row(items, 0), R.id.tvKthNum) + ", taken " + text(row(items, 0), R.id.tvYthNum) + ", overdue " + text(row(items, 0), R.id.tvYyqNum));
        tap(detail.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // tvCopy puts the reservation number on the clipboard.
        assertEquals("R202512050001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(rv));
    }
}
