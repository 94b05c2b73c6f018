/*
 * Opens the goods tab of the main screen, waits for its sections and taps one product's row. The
 * detail screen is then started from the intent the app asked for. The test checks the price, the
 * old price, the brand, the code text, the page counter, the promotion block and the freight rule,
 * and also the promotions popup. Last, it calls the H5 part's "getDataType" handler as the page
 * would and collects the answer through a callback.
 */
package com.example.cyymall.ui.activity.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.ui.fragment.CommodityFragment.CommodityFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;

import java.util.List;

/** A product's detail from the goods tab: prices, promotions, freight rule, pages and the H5 part's bridge. */
public class DetailJobTest extends CatalogueTestBase {

    @Test
    public void memberOpensAProductAndSeesItsPricesPromotionsAndFreight() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        // Three "more" labels mean the sections have bound, so the product's row can now be found.
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);
        row(list, R.id.tvName, "砀山酥梨").performClick();
        // startedScreen fails unless the app's last start request targets CommodityDetailActivity,
        // and only then starts it.
        CommodityDetailActivity detail = startedScreen(CommodityDetailActivity.class);
        await("the detail", () -> "砀山酥梨".equals(text(detail.findViewById(R.id.tvName))));

        assertEquals("¥4.5/斤", text(detail.findViewById(R.id.tvPrice)));
        assertEquals("¥5.2", text(detail.findViewById(R.id.tvPrePrice)));
        assertEquals("安徽砀山", text(detail.findViewById(R.id.tvBrand)));
        assertEquals("6901000001003", text(detail.findViewById(R.id.tvDescribe)));
        // The counter shows the first of two pages.
        assertEquals("1/2", text(detail.findViewById(R.id.tvNum)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llMjHd).getVisibility());
        assertEquals("满199元免运费，不足收取运费10元", text(detail.findViewById(R.id.tvFreight)));

        detail.findViewById(R.id.llMj).performClick();
        await("the promotions", () -> popupShows(R.id.rvYh));
        // Each row of the popup's list carries a name and a rule text, and both are checked for
        // the one promotion.
        assertEquals(List.of("满减"), texts(popup().findViewById(R.id.rvYh), R.id.tvName));
        assertEquals(List.of("梨类满100元减10元"), texts(popup().findViewById(R.id.rvYh), R.id.tvPrice));

        StringBuilder answer = new StringBuilder();
        // The StringBuilder gathers whatever the handler answers, and the next line checks that it
        // holds the product's description.
        assertTrue(((BridgeWebView) detail.findViewById(R.id.webView)).callHandlerFromPage("getDataType", "{\"type\":\"A1001\"}", answer::append));
        assertTrue(answer.toString(), answer.toString().contains("砀山酥梨，安徽砀山，正品保障"));
    }
}
