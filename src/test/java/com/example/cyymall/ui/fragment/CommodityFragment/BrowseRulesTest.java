/*
 * Checks rules of the goods tab; each test opens CommodityFragment and waits for the three
 * all-zone sections before acting. One test follows a single zone tag: sorting by price, paging by
 * pulling up, and passing to the next zone once the tag runs out. Others cover a section's more
 * cell opening a paged popup, the category picker popup, a tourist's path to login, and the
 * marketing popup that opens a product and is closed for the shop.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.utils.SPUtils;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.List;

/** Rules of the goods tab: a tag's sorted pages and moving on at its end, the tourist paths, the marketing popup. */
public class BrowseRulesTest extends CatalogueTestBase {

    @Test
    public void aTagListSortsByPricePagesByTenAndMovesToTheNextZoneAtItsEnd() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);
        row(tab.findViewById(R.id.rvZoneTag), R.id.tvName, "热销").performClick();
        answered();
        // 11 names are the 热销 header plus a first page of ten products.
        assertEquals(11, texts(list, R.id.tvName).size());

        // The price sorter sits in the header row, so it is reached through the row named 热销.
        row(list, R.id.tvName, "热销").findViewById(R.id.llPrice).performClick();
        await("page 1 by price", () -> texts(list, R.id.tvName).size() == 11 && texts(list, R.id.tvName).get(1).equals("丑苹果"));
        assertEquals(List.of("热销", "丑苹果", "砀山酥梨", "嘎啦苹果", "红富士苹果 80mm", "阿克苏冰糖心苹果", "秦冠苹果",
                "水晶梨", "青苹果", "南果梨", "黄金梨"), texts(list, R.id.tvName));
        // Ten prices for eleven names, because the header row has no tvPrice; the numbers rise
        // from 3.8 to 52 whatever the unit.
        assertEquals(List.of("¥3.8/斤", "¥4.5/斤", "¥5/斤", "¥6.5/斤", "¥7.2/斤", "¥30/箱", "¥36/箱", "¥42/箱", "¥48/箱", "¥52/箱"),
                texts(list, R.id.tvPrice));

        // One pull loads page two; 13 names means it held only two products, 11 + 2.
        pullUp(tab.findViewById(R.id.srlStore));
        await("page 2", () -> texts(list, R.id.tvName).size() == 13);
        assertEquals(List.of("库尔勒香梨", "美国蛇果"), texts(list, R.id.tvName).subList(11, 13));
        // The last child is the footer row, which appears once the tag has no more pages.
        assertEquals("上划查看下一分类", text(list.getChildAt(list.getChildCount() - 1), R.id.text));

        // Two more pulls past the footer replace the list with the next zone, 新品, whose header and
        // two products make 3 names.
        pullUp(tab.findViewById(R.id.srlStore));
        pullUp(tab.findViewById(R.id.srlStore));
        await("the next zone", () -> texts(list, R.id.tvName).size() == 3);
        assertEquals(List.of("新品", "红富士苹果 80mm", "嘎啦苹果"), texts(list, R.id.tvName));
    }

    @Test
    public void aSectionsMoreCellOpensItsWholeTagPagedInAPopup() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);
        // The first more cell belongs to the first section, 热销, which the popup shows in its
        // tvName.
        row(list, R.id.tvMore, "查看更多商品").performClick();
        await("the tag's popup", () -> popupShows(R.id.rvCommodity) && texts(popup().findViewById(R.id.rvCommodity), R.id.tvName).size() == 10);
        View more = popup();
        assertEquals("热销", text(more, R.id.tvName));
        // The popup pages on its own refresh layout: page one holds 10 and one pull brings 12, so
        // page two holds two.
        pullUp(more.findViewById(R.id.srlStore));
        await("its page 2", () -> texts(more.findViewById(R.id.rvCommodity), R.id.tvName).size() == 12);
    }

    @Test
    public void withMoreThanFiveCategoriesThePickerPopupSwitchesTheTabToTheChosenOne() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);
        // rlLaunch opens a popup listing all six categories in rvSite.
        tab.findViewById(R.id.rlLaunch).performClick();
        await("the category popup", () -> popupShows(R.id.rvSite));
        RecyclerView all = popup().findViewById(R.id.rvSite);
        assertEquals(List.of("水果", "蔬菜", "粮油", "肉禽蛋", "乳品饮料", "调味品"), texts(all, R.id.tvName));
        row(all, R.id.tvName, "调味品").performClick();
        answered();
        later(500);

        assertFalse(popupShows(R.id.rvSite));
        // The chosen category is marked by a visible ivBg, and its groups and goods replace those
        // of 水果.
        assertEquals(View.VISIBLE, row(tab.findViewById(R.id.recyclerCategory), R.id.tvName, "调味品").findViewById(R.id.ivBg).getVisibility());
        assertEquals(List.of("醋"), texts(tab.findViewById(R.id.rvGroupName), R.id.tvName));
        await("its goods", () -> texts(list, R.id.tvName).equals(List.of("新品", "山西老陈醋")));
    }

    @Test
    public void aTouristBrowsesWithSitePricesAndIsSentToLoginToBuyOrSearch() throws Exception {
        // No loggedInAs call here, so the tab runs as a tourist.
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);
        assertEquals(List.of("水果", "蔬菜", "粮油", "肉禽蛋", "乳品饮料", "调味品"), texts(tab.findViewById(R.id.recyclerCategory), R.id.tvName));
        // The tourist still sees a price, ¥6.5, shown without a unit.
        assertEquals("¥6.5", text(row(list, R.id.tvName, "红富士苹果 80mm"), R.id.tvPrice));

        // Both buying and searching need a login, so each tap must start LoginActivity.
        row(list, R.id.tvName, "红富士苹果 80mm").findViewById(R.id.ivBuy).performClick();
        started(LoginActivity.class);
        tab.findViewById(R.id.etSearch).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void tappingTheMarketingPopupClosesItForTheShopAndOpensItsProduct() throws Exception {
        loggedInAs("13800000001");
        openTab(R.id.tab_commodity, CommodityFragment.class);
        await("the marketing popup", () -> popupShows(R.id.banner));
        Banner<?, ?> banner = popup().findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Waits until the banner's inner RecyclerView has laid out a page, so the click lands on
        // it.
        await("the popup's image", () -> texts(pages, View.NO_ID).isEmpty() && pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();

        // The clicked page opens the product with skuId 1001; the read defaults to true, so only a
        // stored false for close_commodity_popup passes.
        assertEquals("1001", started(CommodityDetailActivity.class).getStringExtra("skuId"));
        assertFalse(SPUtils.getInstance("bsm_sp").getBoolean("close_commodity_popup", true));
        // The close must also reach the server: querying the popup for shop 201 at site 101 then
        // returns no data field.
        await("the popup closed for the shop", () -> !postAs("mall-multishop/pop/queryPop", "{\"shopId\":201,\"siteId\":101}").has("data"));
    }
}
