/*
 * Drives MainActivity's goods tab under different logins and checks which shop and site end up in
 * the bsm_sp preferences and on screen. Each test sets a login or cached entries, calls openMain,
 * then reads stored ids, the noShop value and the next started activity. A member with one shop
 * gets it chosen with a site, one with none sees the apply notice, and one with several is sent to
 * StoreListActivity, where a frozen shop is refused. Cached shops and sites are checked again on
 * start, and a tourist is sent to login. closeScreens closes every screen after each test.
 */
package com.example.cyymall.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.Screens;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.fragment.CommodityFragment.CommodityFragment;
import com.example.cyymall.ui.fragment.StoreFragment.StoreListActivity;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member's shop and site on the goods tab after login; the tourist's fallback. */
public class ShopSiteTest extends AppTestBase {
    /**
     * The whole dialog text expected for a frozen shop. Both frozen-shop tests match it exactly,
     * so any change to the wording fails them.
     */
    private static final String FROZEN = "您好，系统检测您超过95天未下单，已自动冻结该门店。 请联系您的客户经理解冻更新，获取您的最新权益!";

    /**
     * Read straight from the bsm_sp preferences so the assertions see the shop, site and noShop
     * values the app wrote.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", Context.MODE_PRIVATE);
    /**
     * Set by openMain. goods and startedActivity read it, so they only work after openMain has
     * run.
     */
    private MainActivity main;

    private CommodityFragment openMain() {
        main = Screens.open(MainActivity.class, null);
        // Waits for both the fragment and its inflated view, because the tests use its binding
        // right after this returns.
        Screens.until("goods tab", () -> goods() != null && goods().getView() != null);
        return goods();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Finds the goods fragment by type among the attached fragments. Returns null until it is
     * attached.
     */
    private CommodityFragment goods() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommodityFragment) return (CommodityFragment) f;
        }
        return null;
    }

    /**
     * Shop and site are stored as JSON objects. A missing key reads as an empty string and counts
     * as id 0; {"id":101,...} gives 101.
     */
    private int stored(String key) {
        String json = sp.getString(key, "");
        return json.isEmpty() ? 0 : JsonParser.parseString(json).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Takes the next started intent off the shadow, so a second call returns a later one or null.
     * Returns only the component's class name.
     */
    private String startedActivity() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theOnlyShopIsChosenWithASiteAndTheSiteCanBeChanged() throws Exception {
        loggedInAs("13800000001");
        CommodityFragment goods = openMain();
        // Waits until both values are non-zero. In these tests noShop counts the member's shops: 1
        // here, 2 for several and -1 for none.
        Screens.until("shop and site chosen", () -> stored("site") != 0 && sp.getInt("noShop", 0) != 0);
        assertEquals(201, stored("shop"));
        assertEquals(1, sp.getInt("noShop", 0));
        assertEquals(101, stored("site"));
        Screens.until("site shown", () -> "城东站".contentEquals(goods.binding.tvSiteName.getText()));
        assertEquals(View.GONE, goods.binding.llNotice.getVisibility());
        Screens.until("the site's notice", () -> goods.binding.llSiteNotice.getVisibility() == View.VISIBLE);

        Screens.tap(goods.binding.tvSiteName);
        Screens.until("site popup", () -> Screens.shown("城西站") != null);
        assertNull("a closed site is not offered", Screens.shown("北郊站"));
        Screens.tapRow("城西站");
        assertEquals(102, stored("site"));
        Screens.until("new site shown", () -> "城西站".contentEquals(goods.binding.tvSiteName.getText()));
        Screens.until("its goods, without the old site's notice", () -> Screens.shown("红富士苹果 80mm") != null
                && goods.binding.llSiteNotice.getVisibility() == View.GONE);

        // The navigator's first child holds the tab items, and its first item is the store tab.
        // The badge must read a positive integer such as 3; the pattern rejects 0 and empty text.
        View storeTab = ((ViewGroup) main.binding.bottomNavigator.getChildAt(0)).getChildAt(0);
        Screens.until("unread messages on the store tab", () -> storeTab.findViewById(R.id.tv_badge_num) != null
                && ((TextView) storeTab.findViewById(R.id.tv_badge_num)).getText().toString().matches("[1-9]\\d*"));
    }

    @Test
    public void noShopShowsTheApplyNoticeAndBrowsesWithoutAuth() throws Exception {
        loggedInAs("13800000003");
        CommodityFragment goods = openMain();
        Screens.until("apply notice", () -> goods.binding.llNotice.getVisibility() == View.VISIBLE);
        // -1 marks a member with no shop, as opposed to the counts 1 and 2.
        assertEquals(-1, sp.getInt("noShop", 0));
        Screens.until("goods and site without auth", () -> goods.binding.recyclerCategory.getAdapter().getItemCount() > 0
                && "城东站".contentEquals(goods.binding.tvSiteName.getText()));
        Screens.tap(goods.binding.tvSiteName);
        // Without a shop, tapping the site name starts the store application instead of opening
        // the site popup.
        assertEquals(StoreApplyActivity.class.getName(), startedActivity());
    }

    @Test
    public void severalShopsOpenTheStoreListToPickOneButNotAFrozenOne() throws Exception {
        loggedInAs("13800000002");
        openMain();
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        Screens.until("store list opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, sp.getInt("noShop", 0));
        StoreListActivity list = Screens.open(StoreListActivity.class, pick);
        Screens.until("the member's shops", () -> Screens.shown("李记粮油") != null && Screens.shown("李记生鲜二店") != null);
        assertNotNull("the frozen one labelled", Screens.shown("冻结"));

        Screens.tapRow("李记生鲜二店");
        Screens.until("frozen shop dialog", () -> Screens.shown(FROZEN) != null);
        Screens.tap("取消");
        Screens.tapRow("李记粮油");
        Screens.until("switch dialog", () -> Screens.shown("确定要切换店铺吗？") != null);
        Screens.tap("确定");
        assertEquals(202, stored("shop"));
        // After a shop switch the stored site is an empty string, so a site has to be chosen again
        // for the new shop.
        assertEquals("", sp.getString("site", null));
        assertTrue(list.isFinishing());
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(list.findViewById(R.id.srvStoreList)));
    }

    @Test
    public void aCachedSiteTheShopNoLongerServesIsReplaced() throws Exception {
        loggedInAs("13800000001");
        // Caches shop 201 with site 103, the closed 北郊站 from the popup test. Startup must replace
        // it with 101 and report this in a toast.
        sp.edit().putString("shop", "{\"id\":201,\"shopName\":\"鲜果便利店\"}")
                .putString("site", "{\"id\":103,\"siteName\":\"北郊站\"}").apply();
        CommodityFragment goods = openMain();
        Screens.until("site replaced", () -> stored("site") == 101);
        assertEquals("原站点已失效，已为您切换至城东站", ShadowToast.getTextOfLatestToast());
        Screens.until("site shown", () -> "城东站".contentEquals(goods.binding.tvSiteName.getText()));
    }

    @Test
    public void aFrozenCachedShopShowsTheFrozenDialog() throws Exception {
        loggedInAs("13800000002");
        // Caches shop 203, the frozen 李记生鲜二店, so the frozen check happens at startup rather than
        // when picking from the list.
        sp.edit().putString("shop", "{\"id\":203,\"shopName\":\"李记生鲜二店\"}").apply();
        openMain();
        Screens.until("frozen shop dialog", () -> Screens.shown(FROZEN) != null);
        Screens.tap("取消");
        // Cancelling the frozen-shop dialog leads to the store list.
        assertEquals(StoreListActivity.class.getName(), startedActivity());
    }

    @Test
    public void aTouristBrowsesWithoutAuthAndIsAskedToLogIn() {
        // Only the app agreement is set and nobody logs in, so the app runs as a tourist.
        SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        CommodityFragment goods = openMain();
        Screens.until("goods without auth", () -> goods.binding.recyclerCategory.getAdapter().getItemCount() > 0);
        Screens.until("site name for tourists", () -> "城东站".contentEquals(goods.binding.tvSiteName.getText()));
        Screens.tap(goods.binding.tvSiteName);
        assertEquals(LoginActivity.class.getName(), startedActivity());
    }
}
