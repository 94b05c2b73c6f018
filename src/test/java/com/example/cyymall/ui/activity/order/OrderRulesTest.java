/*
 * Checks the rules of OrderActivity, OrderSearchActivity and OrderDetailActivity for members
 * 13800000001 and 13800000002. orders opens the list with a start tab, an all-orders type (100 for
 * one shop, 200 for all shops) and a shop id. cart reads the server cart at the stored site so
 * buy-again results can be compared. The tests cover statuses per tab, ten orders per page, stored
 * search history, cancelling, a stale receipt confirmation, buy-again with goods no longer sold,
 * detail amounts and popups, and switching shop from an order row, including the refusal for a
 * frozen shop.
 */
package com.example.cyymall.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The order rules: status tabs, shop scope and paging, search history, status changes, buy again, amounts, switching shop. */
public class OrderRulesTest extends OrderTestBase {

    /**
     * tab selects the pager page; 4 opens completed orders, 1 unpaid and 3 shipped.
     */
    private static OrderActivity orders(int tab, int allOrderType, int shopId) {
        return open(OrderActivity.class, new Intent().putExtra("type", tab).putExtra("orderAllType", allOrderType).putExtra("shopId", shopId));
    }

    private static List<String> cart(int shopId) throws Exception {
        // Takes the site id from the stored site JSON, so a site must be stored before calling. An
        // empty cart list is posted to the mix cart endpoint.
        int siteId = JsonParser.parseString(SPUtils.getInstance("bsm_sp").getString("site")).getAsJsonObject().get("id").getAsInt();
        List<String> lines = new ArrayList<>();
        for (JsonElement e : call("mall-order/app/order/cart", "{\"cartModel\":\"mix\",\"shopId\":" + shopId + ",\"siteId\":" + siteId
                + ",\"cartItemList\":[]}").getAsJsonObject("data").getAsJsonArray("cartItemList")) {
            // Each line reads skuCode x quantity, for example SP1001x2.
            lines.add(e.getAsJsonObject().get("skuCode").getAsString() + "x" + e.getAsJsonObject().get("skuQty").getAsInt());
        }
        return lines;
    }

    @Test
    public void eachTabListsItsStatus() throws Exception {
        startApp("13800000001");
        OrderActivity orders = orders(4, 100, 201);
        // The list must open on the page given by the tab extra, here 4.
        await("the tab asked", () -> ((ViewPager2) orders.findViewById(R.id.viewPage)).getCurrentItem() == 4);
        RecyclerView completed = tab(orders, 4);
        await("completed orders", () -> completed.getAdapter().getItemCount() == 2);
        assertEquals(List.of("已完成", "已完成"), texts(completed, R.id.tvStatus));
        // Completed orders offer 再次购买 on their pay button.
        assertEquals(List.of("再次购买", "再次购买"), texts(completed, R.id.tvPay));
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(completed));
    }

    @Test
    public void aShopsOrdersComeTenAPageAllShopsAddTheOthersAndAFrozenOneIsNotSwitchedTo() throws Exception {
        startApp("13800000002");
        // Kept from before any switch so the frozen-shop refusal can be shown to leave it
        // unchanged.
        String shop = SPUtils.getInstance("bsm_sp").getString("shop");
        RecyclerView own = tab(orders(0, 100, 202), 0);
        await("this shop's orders", () -> own.getAdapter().getItemCount() == 10);
        // With type 100, every row belongs to shop 202, 李记粮油.
        assertTrue(texts(own, R.id.tvStoreName).stream().allMatch(s -> s.startsWith("李记粮油 | ")));

        OrderActivity all = orders(0, 200, 202);
        // In all-shops mode the search box is hidden.
        assertEquals(View.GONE, all.findViewById(R.id.etSearch).getVisibility());
        RecyclerView allShops = tab(all, 0);
        await("first page", () -> allShops.getAdapter().getItemCount() == 10);
        ((RefreshLayout) allShops.getParent()).autoLoadMore();
        idleFor(2000);
        await("second page", () -> allShops.getAdapter().getItemCount() == 11);
        assertEquals("李记生鲜二店 | 城东站", ((TextView) inRow(allShops, 10, R.id.tvStoreName)).getText().toString());
        // The row for the other shop's order hides its pay button.
        assertEquals(View.GONE, inRow(allShops, 10, R.id.tvPay).getVisibility());

        tap(inRow(allShops, 10, R.id.llName));
        assertEquals("确定要切换店铺吗？", confirm());
        // The switch to 李记生鲜二店 is refused because that shop is frozen.
        await("refused", () -> "该门店已冻结".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shop, SPUtils.getInstance("bsm_sp").getString("shop"));
    }

    @Test
    public void searchFindsOrdersByGoodsAndKeepsTheWords() throws Exception {
        startApp("13800000001");
        OrderActivity orders = orders(0, 100, 201);
        tap(orders.findViewById(R.id.etSearch));
        OrderSearchActivity search = next(orders, OrderSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.srvOrdList);
        ((EditText) search.findViewById(R.id.etSearch)).setText("大米");
        tap(search.findViewById(R.id.tvSearch));
        await("rice orders", () -> found.getAdapter().getItemCount() == 1);
        ((EditText) search.findViewById(R.id.etSearch)).setText("苹果");
        tap(search.findViewById(R.id.tvSearch));
        await("apple orders", () -> found.getAdapter().getItemCount() == 2);
        // History is stored as a JSON array, newest first: 苹果 was searched after 大米, so it comes
        // first.
        assertEquals("[\"苹果\",\"大米\"]", SPUtils.getInstance("bsm_sp").getString("orderSearchHistory"));

        OrderSearchActivity again = open(OrderSearchActivity.class, new Intent());
        await("history", () -> again.findViewById(R.id.llSearchContent).getVisibility() == View.VISIBLE);
        ViewGroup words = again.findViewById(R.id.flHistory);
        // One history chip is shown for each stored word.
        assertEquals(2, words.getChildCount());
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(found));
    }

    @Test
    public void clearingAnEmptySearchHistoryKeepsItEmpty() throws Exception {
        startApp("13800000001");
        OrderSearchActivity search = open(OrderSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.etSearch)).setText("苹果");
        tap(search.findViewById(R.id.ivDelete));
        tap(search.findViewById(R.id.ivDeleteHistory));
        tap(search.findViewById(R.id.tvDeleteAll));
        assertEquals("确定删除搜索历史记录么?", confirm());
        // Clearing an already empty history still stores an empty array rather than leaving the
        // key missing.
        assertEquals("[]", SPUtils.getInstance("bsm_sp").getString("orderSearchHistory"));
    }

    @Test
    public void anUnpaidOrderIsCancelledAndAShippedOneNoLongerConfirmedTwice() throws Exception {
        startApp("13800000002");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "O202512150003")
                .putExtra("childId", "O202512150003-1").putExtra("allOrderType", 100));
        await("unpaid detail", () -> text(detail, R.id.tvTitle).equals("待支付"));
        assertEquals("取消订单", text(detail, R.id.tvRefund));
        assertEquals(View.GONE, detail.findViewById(R.id.tvOrderType).getVisibility());
        OrderActivity orders = orders(1, 100, 202);
        RecyclerView unpaid = tab(orders, 1);
        await("unpaid", () -> unpaid.getAdapter().getItemCount() == 1);
        tap(inRow(unpaid, 0, R.id.tvCancel));
        assertEquals("确定取消订单么?", confirm());
        // Checks the status on the server, not only the screen.
        await("cancelled", () -> "os.cancel".equals(orderStatus("O202512150003")));
        // Time is moved 1100 ms ahead so the unpaid list refreshes before it is checked.
        idleFor(1100);
        await("list emptied", () -> texts(unpaid, R.id.tvStatus).isEmpty());

        RecyclerView shipped = tab(orders, 3);
        await("shipped", () -> shipped.getAdapter().getItemCount() == 1);
        // Confirms receipt on the server directly, so the tap on the row that is still showing
        // must be refused.
        call("mall-order/app/order/confirmReceive?orderId=O202512120006", null);
        tap(inRow(shipped, 0, R.id.tvPay));
        confirm();
        await("refused", () -> "订单不是待收货状态，无法确认收货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyingAgainFillsTheCartAndOpensIt() throws Exception {
        startApp("13800000001");
        OrderActivity orders = orders(4, 100, 201);
        RecyclerView completed = tab(orders, 4);
        await("completed", () -> completed.getAdapter().getItemCount() == 2);
        tap(inRow(completed, 1, R.id.tvPay));
        await("back in the cart", orders::isFinishing);
        // The second completed order adds two SP1001 and one SP1031 to shop 201's cart.
        assertEquals(List.of("SP1001x2", "SP1031x1"), cart(201));
        // Page 2 of the main pager is the cart that buying again opens.
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.viewPage)).getCurrentItem());
    }

    @Test
    public void buyingAgainAsksFirstWhenTheSiteNoLongerSellsAllOfIt() throws Exception {
        startApp("13800000002");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "O202512050008")
                .putExtra("childId", "O202512050008-1").putExtra("allOrderType", 100));
        await("detail", () -> text(detail, R.id.tvPay).equals("再次购买"));
        tap(detail.findViewById(R.id.tvPay));
        // The dialog names the goods the current site no longer sells. Confirming adds only the
        // rest, here a single SP1031.
        assertEquals("年货水果礼盒 在当前站点不可购买，是否将其余商品加入购物车？", confirm());
        await("added", detail::isFinishing);
        assertEquals(List.of("SP1031x1"), cart(202));
    }

    @Test
    public void detailShowsAmountsPromotionsPaymentsAndCopiesTheId() throws Exception {
        startApp("13800000002");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "O202512100007")
                .putExtra("childId", "O202512100007-1").putExtra("allOrderType", 100));
        await("detail", () -> text(detail, R.id.tvTitle).equals("已完成"));
        // Goods of 192 less the 10 coupon give the 182 total below.
        assertEquals("¥192", text(detail, R.id.tvPrice));
        assertEquals("-¥10", text(detail, R.id.tvPromoCoupon));
        assertEquals("¥182", text(detail, R.id.tvPriceTotal));
        assertEquals("微信支付", text(detail, R.id.tvPayType));
        assertEquals("李记粮油｜城西站", text(detail, R.id.tvStoreName));

        tap(detail.findViewById(R.id.llHDYH));
        // The promotions popup lists the single 满150减10 rule behind the 10 off.
        assertEquals(List.of("满150减10"), texts(inPopup(R.id.rvYh), R.id.tvName));
        tap(detail.findViewById(R.id.llHj));
        // The total popup reuses the rvYh list and shows the 182 total.
        assertEquals(List.of("¥182"), texts(inPopup(R.id.rvYh), R.id.tvPrice));
        tap(detail.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("O202512100007", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void switchingShopFromAnOrderStoresItsShop() throws Exception {
        loggedInAs("13800000002");
        // the shop stored when it was chosen, before it was frozen
        SPUtils.getInstance("bsm_sp").put("shop", call("mall-multishop/shop/findByShopId?shopId=203&validateFlag=true", null)
                .get("data").toString());
        // With type 200 and the frozen shop 203 current, the list covers all shops. Its first row
        // belongs to shop 202, which the switch below stores.
        OrderActivity orders = orders(0, 200, 203);
        RecyclerView all = tab(orders, 0);
        await("first page", () -> all.getAdapter().getItemCount() == 10);
        tap(inRow(all, 0, R.id.llName));
        confirm();
        await("switched", orders::isFinishing);
        assertTrue(SPUtils.getInstance("bsm_sp").getString("shop").contains("\"id\":202"));
        // Switching shop leaves the stored site empty, so a new site must be chosen.
        assertEquals("", SPUtils.getInstance("bsm_sp").getString("site"));
    }
}
