/*
 * Opens CommoditySearchActivity directly with the extras built by searchIntent, seeding bsm_sp
 * where a test needs earlier state. One test checks that reusing a history word moves it to the
 * front and that clearing the history asks for confirmation. Another passes SKU codes with type 2
 * and checks the results, the price sort and a reload. The last follows the more link to
 * PurchaseActivity.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Rules of the search screen: history order and its confirmed clearing, the SKU-code search's sort, the frequently-bought page. */
public class SearchRulesTest extends CatalogueTestBase {

    @Test
    public void aSearchedWordMovesToTheFrontOfTheHistoryAndClearingItIsConfirmed() throws Exception {
        loggedInAs("13800000001");
        // Seeds the stored history so the screen starts with three chips in this order.
        SPUtils.getInstance("bsm_sp").put("searchHistory", "[\"梨\",\"苹果\",\"大米\"]");
        CommoditySearchActivity search = open(CommoditySearchActivity.class, searchIntent(1));
        View history = search.findViewById(R.id.flHistory);
        await("the history", () -> chips(history, R.id.tvName).size() == 3);
        assertEquals(List.of("梨", "苹果", "大米"), chips(history, R.id.tvName));

        ((android.view.ViewGroup) history).getChildAt(1).performClick();
        await("the results", () -> !texts(search.findViewById(R.id.recyclerView), R.id.tvName).isEmpty());
        // Tapping the second chip, 苹果, searches it and moves it to the front, so [梨, 苹果, 大米]
        // becomes [苹果, 梨, 大米] both on screen and in bsm_sp.
        assertEquals(List.of("苹果", "梨", "大米"), chips(history, R.id.tvName));
        assertEquals("[\"苹果\",\"梨\",\"大米\"]", SPUtils.getInstance("bsm_sp").getString("searchHistory"));

        // Two taps are needed to reach delete mode, after which tvDeleteAll shows.
        search.findViewById(R.id.ivDelete).performClick();
        search.findViewById(R.id.ivDeleteHistory).performClick();
        await("delete mode", () -> search.findViewById(R.id.tvDeleteAll).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.tvDeleteAll).performClick();
        assertEquals("确定删除搜索历史记录么?", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)));
        // Declining the dialog must leave all three words; only tvYes clears them, which hides
        // llHistory and stores an empty array.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertEquals(3, chips(history, R.id.tvName).size());
        search.findViewById(R.id.tvDeleteAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        await("the history cleared", () -> search.findViewById(R.id.llHistory).getVisibility() == View.GONE);
        assertEquals("[]", SPUtils.getInstance("bsm_sp").getString("searchHistory"));
    }

    @Test
    public void aSearchBySkuCodesListsThoseProductsAndSortsThemByPrice() throws Exception {
        loggedInAs("13800000001");
        // Three codes are passed but only two products come back, so a code with no match adds no
        // row.
        Intent intent = searchIntent(2).putExtra("list", new ArrayList<>(List.of("SP1001", "SP1005", "SP1099")));
        CommoditySearchActivity search = open(CommoditySearchActivity.class, intent);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        await("the coupon's products", () -> texts(results, R.id.tvName).size() == 2);
        assertEquals(List.of("红富士苹果 80mm", "嘎啦苹果"), texts(results, R.id.tvName));

        // The price sorter flips the order and puts 嘎啦苹果 first.
        search.findViewById(R.id.llPrice).performClick();
        await("sorted by price", () -> texts(results, R.id.tvName).equals(List.of("嘎啦苹果", "红富士苹果 80mm")));

        // The refresh listener is read from the layout's field and called directly, which runs the
        // same reload a pull-down would.
        SmartRefreshLayout pull = search.findViewById(R.id.srlStore);
        ((OnRefreshListener) ReflectionHelpers.getField(pull, "mRefreshListener")).onRefresh(pull);
        answered();
        assertEquals("a refresh reloads the coupon's products", 2, texts(results, R.id.tvName).size());
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(results));
    }

    @Test
    public void moreOpensTheFrequentlyBoughtPageMostBoughtFirst() throws Exception {
        loggedInAs("13800000001");
        CommoditySearchActivity search = open(CommoditySearchActivity.class, searchIntent(1));
        await("frequently bought", () -> search.findViewById(R.id.clBuy).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.tvMore).performClick();
        PurchaseActivity bought = startedScreen(PurchaseActivity.class);
        RecyclerView list = bought.findViewById(R.id.rvBuy);
        await("the bought products", () -> texts(list, R.id.tvName).size() == 4);
        assertEquals(List.of("红富士苹果 80mm", "库尔勒香梨", "赣南脐橙", "东北长粒香大米 5kg"), texts(list, R.id.tvName));
        // The first and most bought row reports two purchases in tvBuyTime.
        assertEquals("已买2次", texts(list, R.id.tvBuyTime).get(0));
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(list));
    }

    /** What the goods tab's search box hands the search screen for shop 201 at site 101. */
    private static Intent searchIntent(int type) {
        // The tests pass type 1 for the keyword screen and type 2 together with a list extra of
        // SKU codes; every other extra stays fixed.
        return new Intent(RuntimeEnvironment.getApplication(), CommoditySearchActivity.class)
                .putExtra("siteId", 101).putExtra("shopId", 201).putExtra("type", type).putExtra("driver_time", "22:00");
    }
}
