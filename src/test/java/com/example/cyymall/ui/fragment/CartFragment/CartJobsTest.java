/*
 * Runs the main member jobs from the cart tab against the mock mall: showing and editing the cart,
 * one-key pick-up, settling into an order and the cashier web page. Seeding and checks go straight
 * to the mall over HTTP through member(), inCart() and serverCart(), all using the token the app
 * stored. Screens are started with launch(), which records each controller so closeAll() can tear
 * them down after every test, newest first. The static helpers are package-visible and are also
 * used by CartRulesTest through static imports, so changes to them affect both classes.
 */
package com.example.cyymall.ui.fragment.CartFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import razerdp.basepopup.BasePopupWindow;

/** From the cart tab: the member's cart, one-key pick-up, settlement and the cashier page. */
public class CartJobsTest extends AppTestBase {

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Starts a screen as the system would; it is closed after the test (and leaves the event bus). */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume. Recording it lets it be
        // paused, stopped and destroyed afterwards.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        SCREENS.add(c);
        return c;
    }

    @After
    public void closeScreens() {
        // Closing after each test keeps screens from one test from running on into the next.
        closeAll();
    }

    static void closeAll() {
        // Screens are destroyed from last to first, so a screen started from another goes down
        // before the one that started it.
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            SCREENS.get(i).pause().stop().destroy();
        }
        SCREENS.clear();
    }

    /** A request as the logged-in member (the app's token header). */
    static JsonObject member(String path, String json) throws IOException {
        // Each request is a JSON POST to the mock mall. It carries the appToken currently stored
        // under bsm_sp as the "token" header, so it acts as whoever is logged in at that moment.
        Request request = new Request.Builder().url(mall.baseUrl() + path).header("token", SPUtils.getInstance("bsm_sp").getString("appToken"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Puts lines ("SP1001:箱:2") into the member's cart of shop 201 at site 101. */
    static void inCart(String... lines) throws IOException {
        // Each "sku:unit:qty" string becomes one selected cart item. For example, "SP1001:箱:2"
        // gives {"skuCode":"SP1001","skuSaleUnit":"箱","skuQty":2,"selectFlag":true}.
        StringBuilder items = new StringBuilder();
        for (String l : lines) {
            String[] p = l.split(":");
            // A comma is added only before the second and later items, so the array stays well
            // formed. A string with fewer than three parts throws on p[2].
            items.append(items.length() == 0 ? "" : ",").append("{\"skuCode\":\"").append(p[0]).append("\",\"skuSaleUnit\":\"")
                    .append(p[1]).append("\",\"skuQty\":").append(p[2]).append(",\"selectFlag\":true}");
        }
        // Append mode adds to what is already in the cart of shop 201 and site 101.
        member("mall-order/app/order/cart", "{\"shopId\":201,\"siteId\":101,\"cartModel\":\"append\",\"cartItemList\":[" + items + "]}");
    }

    /** The server's cart of shop 201 at the site. */
    static JsonObject serverCart(int siteId) throws IOException {
        // Mix mode is used only to read the cart back. Callers take cartItemList from the data
        // object it returns.
        return member("mall-order/app/order/cart", "{\"shopId\":201,\"siteId\":" + siteId + ",\"cartModel\":\"mix\"}").getAsJsonObject("data");
    }

    /** The app's main screen, started (as the logged-in member, if any) until it has the shop and site. */
    static MainActivity startApp() {
        // The main screen is started with no intent.
        MainActivity main = launch(MainActivity.class, null).get();
        // The wait runs only when a phone number is stored, so a tourist start returns at once
        // without waiting for a site.
        if (!SPUtils.getInstance("bsm_sp").getString("phone").isEmpty()) {
            await("shop and site", () -> SPUtils.getInstance("bsm_sp").getString("site").length() > 0);
        }
        return main;
    }

    /** Opens the cart tab of the main screen; the tab's view once the cart (or why there is none) shows. */
    static View openCart(MainActivity main) {
        // Loading ends in one of three shown states: a pay button reading 去结算(…), the no-data
        // view, or the empty-search view. The wait accepts any of these.
        main.findViewById(R.id.tab_cart).performClick();
        View cart = fragment(main).getView();
        await("cart loaded", () -> text(cart, R.id.tvPay).startsWith("去结算(") || cart.findViewById(R.id.cartNoData).getVisibility() == View.VISIBLE
                || cart.findViewById(R.id.searchEmpty).getVisibility() == View.VISIBLE);
        return cart;
    }

    static CartFragment fragment(MainActivity main) {
        // The cart fragment is found by the tag "f2" in the main screen's fragment manager.
        return (CartFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    /** Taps 提货 once the goods to pick up have loaded; the pick-up popup's content. */
    static View pickUp(MainActivity main) throws Exception {
        // The pick-up popup is read from the fragment's detailPopup field before it is opened.
        View pop = popup(fragment(main), "detailPopup");
        await("goods to pick up", () -> {
            // The pick-up button is tapped again on every check until the popup shows, because the
            // goods to pick up may still be loading.
            fragment(main).getView().findViewById(R.id.clTake).performClick();
            return pop.isShown();
        });
        return pop;
    }

    /** Leaves the cart tab and comes back (the cart reloads on resume); the tab's view. */
    static View reopenCart(MainActivity main) {
        // Switching to the store tab and back makes the cart fragment pause and resume again. Each
        // switch is awaited before the next one.
        main.findViewById(R.id.tab_store).performClick();
        await("store tab", () -> !fragment(main).isResumed());
        main.findViewById(R.id.tab_cart).performClick();
        await("cart tab", () -> fragment(main).isResumed());
        return fragment(main).getView();
    }

    static String text(View root, int id) {
        // This version does no null check, so the view must contain a TextView with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row at position of a list. */
    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // The list must already have bound a holder at that position, since this does no measuring
        // or layout of its own.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content of a popup held in a private field of the screen, laid out as shown. */
    static View popup(Object owner, String field) throws Exception {
        // The popup is read from a private field of the owner by reflection. After a short settle,
        // it is measured to 1080 px wide and at most 1920 px high, so its lists bind rows that
        // tests can find.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        View content = ((BasePopupWindow) f.get(owner)).getContentView();
        settle(100);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** The last activity the screen started of that class. */
    static Intent started(Activity a, Class<?> screen) {
        Intent found = null;
        // The started-activity queue is drained. The last intent of the matching class is kept,
        // and any later call sees only activities started after this one.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Taps a pay button (去结算 / 立即支付) in the view; the app ignores a second tap on that id within a second. */
    static void pay(View root) {
        // The 1100 ms settle outlasts the app's one-second guard against a repeated tap on the
        // same id, so this tap is always counted.
        settle(1100);
        root.findViewById(R.id.tvPay).performClick();
    }

    /** The app's dialog (CyyDialog) shown last and still showing, or null. */
    static Dialog appDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Only a dialog that is still showing and has a tvMessage view counts, which skips
            // loading dialogs. The list is searched from the end, so the newest such dialog wins.
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tvMessage) != null) return shown.get(i);
        }
        return null;
    }

    static String dialogMessage() {
        // With no app dialog showing, this returns "" instead of failing. Await conditions can
        // therefore poll it safely.
        return appDialog() == null ? "" : text(appDialog().findViewById(android.R.id.content), R.id.tvMessage);
    }

    /** Taps yes on the app's dialog; the app ignores a second tap on that button within a second. */
    static void confirmDialog() {
        // The dialog is taken before the settle, so it is the one showing when this is called.
        Dialog d = appDialog();
        settle(1100);
        d.findViewById(R.id.tvYes).performClick();
    }

    @Test
    public void cartShowsTheLinesWithPromotionsAndAPlusTapChangesTheQuantity() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:2", "SP1003:箱:3", "SP1013:箱:2");
        View cart = openCart(startApp());
        // Two cases of SP1001, three of SP1003 and two of SP1013 total ¥325.7, with a ¥10
        // discount.
        assertEquals("¥325.7", text(cart, R.id.tvPriceAll));
        assertEquals("¥10", text(cart, R.id.tvPreferential));
        assertEquals("去结算(3)", text(cart, R.id.tvPay));
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.rvPromo)).getAdapter().getItemCount());

        row(cart, R.id.rvNormal, 0).findViewById(R.id.ivAdd).performClick();
        // One more SP1001 case raises the total by 59, from ¥325.7 to ¥384.7. The server's first
        // line must then show a quantity of 3.
        await("new total", () -> "¥384.7".equals(text(cart, R.id.tvPriceAll)));
        assertEquals(3, serverCart(101).getAsJsonArray("cartItemList").get(0).getAsJsonObject().get("skuQty").getAsInt());
    }

    @Test
    public void oneKeyPickUpTakesTheArrivedGoodsThenNothingIsLeft() throws Exception {
        loggedInAs("13800000001");
        MainActivity main = startApp();
        View cart = openCart(main);
        View pop = pickUp(main);
        RecyclerView items = pop.findViewById(R.id.recyclerView);
        // The popup lists exactly one arrived item. Confirming it puts the item in the cart as a
        // line flagged advance.take, shown with the tip 现货发货.
        assertEquals(1, items.getAdapter().getItemCount());
        pop.findViewById(R.id.tvSure).performClick();
        await("taken into the cart", () -> text(cart, R.id.tvPay).startsWith("去结算("));
        assertEquals("advance.take", serverCart(101).getAsJsonArray("cartItemList").get(0).getAsJsonObject().get("itemGoodFlag").getAsString());
        assertEquals("现货发货", text(row(cart, R.id.rvNormal, 0), R.id.tvTip));

        View again = reopenCart(main);
        // After the cart reloads, a pick-up tap finds nothing left and shows the 暂无可提货商品 dialog.
        // The tap is repeated until that message appears.
        await("nothing left to pick up", () -> {
            again.findViewById(R.id.clTake).performClick();
            return "暂无可提货商品".equals(dialogMessage());
        });
    }

    @Test
    public void settlingWithACouponAndARemarkCreatesTheOrderAndEmptiesTheCart() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:2", "SP1003:箱:3");
        MainActivity main = startApp();
        View cart = openCart(main);
        pay(cart);
        // The settlement screen is built from the intent the main screen started, as the system
        // would open it.
        Intent toSettle = started(main, PayOrderActivity.class);
        PayOrderActivity checkout = launch(PayOrderActivity.class, toSettle).get();
        // Two SP1001 and three SP1003 pre-settle to ¥227.7, with a ¥10 promotion shown.
        await("pre-settled", () -> "¥227.7".equals(text(checkout, R.id.tvPriceAll)));
        assertEquals("-¥10", text(checkout, R.id.tvPromoCoupon));
        checkout.findViewById(R.id.llHDYH).performClick();
        View promotions = popup(checkout, "preferentialPopup");
        assertEquals(1, ((RecyclerView) promotions.findViewById(R.id.rvYh)).getAdapter().getItemCount());
        promotions.findViewById(R.id.ivClose).performClick();

        checkout.findViewById(R.id.llCoupon).performClick();
        View coupons = popup(checkout, "chooseCouponPopup");
        RecyclerView usable = coupons.findViewById(R.id.rvYes);
        assertEquals(2, usable.getAdapter().getItemCount());
        // Choosing the first of the two usable coupons re-settles the order, taking ¥10 off:
        // ¥227.7 becomes ¥217.7.
        usable.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivStatus).performClick();
        await("re-settled with the coupon", () -> "¥217.7".equals(text(checkout, R.id.tvPriceAll)));

        checkout.findViewById(R.id.tvRemark).performClick();
        // The remark popup sits in the screen's field "popup". The text typed there must come back
        // as the order's remark.
        View remark = popup(checkout, "popup");
        ((EditText) remark.findViewById(R.id.etRemark)).setText("放门口");
        remark.findViewById(R.id.tvSure).performClick();
        pay(checkout.getWindow().getDecorView());
        // Paying finishes the settlement screen and starts the cashier activity. Its URL must end
        // with the payment route and the member's phone.
        await("cashier opened", () -> checkout.isFinishing());
        Intent cashier = started(checkout, PayActivity.class);
        assertTrue(cashier.getStringExtra("url").endsWith("#/payment?phone=13800000001"));
        // The created order is read back from the mall. It must be waiting for payment at the
        // coupon price and carry the remark.
        JsonObject order = member("mall-multishop/order/queryOrderDetail", "{\"orderId\":\"" + cashier.getStringExtra("orderId") + "\"}").getAsJsonObject("data");
        assertEquals("os.wait.payment", order.get("orderStatus").getAsString());
        assertEquals(217.7, order.get("tradeAmt").getAsDouble(), 0.001);
        assertEquals("放门口", order.get("remark").getAsString());
        // The ordered lines must leave the cart both on screen and on the server.
        await("ordered lines gone from the cart", () -> cart.findViewById(R.id.cartNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, serverCart(101).getAsJsonArray("cartItemList").size());
    }

    @Test
    public void aRemarkClearedBeforePayingIsNotSent() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:2", "SP1003:箱:3");
        MainActivity main = startApp();
        pay(openCart(main));
        PayOrderActivity checkout = launch(PayOrderActivity.class, started(main, PayOrderActivity.class)).get();
        await("pre-settled", () -> "¥227.7".equals(text(checkout, R.id.tvPriceAll)));
        // A remark is entered and then cleared in a second pass. The order must then carry an
        // empty remark, not the first text.
        for (String entered : new String[]{"放门口", ""}) {
            checkout.findViewById(R.id.tvRemark).performClick();
            View remark = popup(checkout, "popup");
            ((EditText) remark.findViewById(R.id.etRemark)).setText(entered);
            remark.findViewById(R.id.tvSure).performClick();
        }
        pay(checkout.getWindow().getDecorView());
        await("cashier opened", () -> checkout.isFinishing());
        String orderId = started(checkout, PayActivity.class).getStringExtra("orderId");
        JsonObject order = member("mall-multishop/order/queryOrderDetail", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject("data");
        assertEquals("", order.get("remark").getAsString());
    }

    @Test
    public void cashierPageLinksWorkWithoutAStoredSiteOrASubGroup() throws Exception {
        loggedInAs("13800000001");
        // Type 6 with only a shop id and a base URL opens the cashier page. The two bridge calls
        // below are then driven as the web page would send them.
        Intent intent = new Intent().putExtra("type", 6).putExtra("shopId", 201).putExtra("url", "https://shop.example/H5/#/");
        PayActivity page = launch(PayActivity.class, intent).get();
        BridgeWebView web = page.findViewById(R.id.webView);
        // A2003 opens the product detail with the given id as skuId.
        web.callHandlerFromPage("backToApp", "{\"type\":\"A2003\",\"id\":\"1001\"}", data -> { });
        assertEquals("1001", started(page, CommodityDetailActivity.class).getStringExtra("skuId"));
        // A2002 with a group id finishes the page.
        web.callHandlerFromPage("backToApp", "{\"type\":\"A2002\",\"groupId\":\"11\"}", data -> { });
        assertTrue(page.isFinishing());
    }

    @Test
    public void cashierPageGetsTheOrderAndItsPaidCallOpensTheOrders() throws Exception {
        loggedInAs("13800000001");
        inCart("SP1001:箱:4");
        // The order is made directly: pre-settle four SP1001 cases, then confirm with the
        // pre-settle data sent back unchanged.
        JsonObject pre = member("mall-order/app/order/preSettleOrder", "{\"headerVO\":{\"shopId\":201,\"siteId\":101},"
                + "\"itemVOList\":[{\"skuCode\":\"SP1001\",\"skuSaleUnit\":\"箱\"}]}").getAsJsonObject("data");
        String orderId = member("mall-order/app/order/confirmOrder", pre.toString()).getAsJsonObject("data").get("orderId").getAsString();
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("type", 2).putExtra("shopId", 201)
                .putExtra("url", "https://shop.example/H5/#/payment?phone=13800000001");
        PayActivity cashier = launch(PayActivity.class, intent).get();
        BridgeWebView web = cashier.findViewById(R.id.webView);
        AtomicReference<String> answer = new AtomicReference<>();
        // The bridge answer to A1000 is captured through the callback and must carry the order id
        // the page was opened with.
        web.callHandlerFromPage("getDataType", "{\"type\":\"A1000\"}", answer::set);
        JsonObject ids = JsonParser.parseString(answer.get()).getAsJsonObject();
        assertEquals(orderId, ids.get("orderId").getAsString());

        mall.markPaid(orderId);
        // After the order is marked paid, A2000 finishes the cashier page and starts the orders
        // screen.
        web.callHandlerFromPage("backToApp", "{\"type\":\"A2000\"}", data -> { });
        assertTrue(cashier.isFinishing());
        assertTrue(started(cashier, OrderActivity.class) != null);
        // Destroying the screens should make the app send pay/app/payActionClose. The test waits
        // for a logged response naming the order with code 00000.
        closeAll();
        await("pay action closed", () -> ShadowLog.getLogsForTag("LogInterceptor").stream().anyMatch(l -> l.msg.startsWith("收到响应")
                && l.msg.contains("pay/app/payActionClose") && l.msg.contains(orderId) && l.msg.contains("\"code\":\"00000\"")));
    }
}
