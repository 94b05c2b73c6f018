/*
 * Follows a logged-in member from the goods tab's search box into CommoditySearchActivity. Once
 * the screen has loaded its hint, three hot words and the frequently bought list, the test runs a
 * keyword search and checks the results and the saved history.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.utils.SPUtils;

import org.junit.Test;

import java.util.List;

/** From the goods tab's search box: hint, hot words, frequently bought, a keyword search kept in the history. */
public class SearchJobTest extends CatalogueTestBase {

    @Test
    public void memberSearchesAKeywordAndItIsKeptInTheHistory() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        // The tab must finish loading its site before the search box is tapped.
        await("the site", () -> texts(tab.findViewById(R.id.rvGroupDetail), R.id.tvMore).size() == 3);
        tab.findViewById(R.id.etSearch).performClick();
        CommoditySearchActivity search = startedScreen(CommoditySearchActivity.class);
        EditText box = search.findViewById(R.id.etSearch);
        // The three parts of the screen fill in separately, so one wait covers the hint, the
        // hot-word chips and the bought list together.
        await("hint, hot words and frequently bought", () -> chips(search.findViewById(R.id.flHotSearch), R.id.tvName).size() == 3
                && !texts(search.findViewById(R.id.rvBuy), R.id.tvName).isEmpty() && "苹果".contentEquals(box.getHint()));
        assertEquals("苹果", box.getHint().toString());
        assertEquals(List.of("苹果", "脐橙", "花生油"), chips(search.findViewById(R.id.flHotSearch), R.id.tvName));
        assertEquals(List.of("红富士苹果 80mm", "库尔勒香梨", "赣南脐橙", "东北长粒香大米 5kg"), texts(search.findViewById(R.id.rvBuy), R.id.tvName));

        box.setText("梨");
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        await("the results", () -> !texts(results, R.id.tvName).isEmpty());
        assertEquals(List.of("砀山酥梨", "库尔勒香梨", "黄金梨", "水晶梨", "南果梨"), texts(results, R.id.tvName));
        // The history is kept in bsm_sp under searchHistory as a JSON array string, here holding
        // only the one word searched.
        assertEquals("[\"梨\"]", SPUtils.getInstance("bsm_sp").getString("searchHistory"));
        assertEquals(List.of("梨"), chips(search.findViewById(R.id.flHistory), R.id.tvName));
    }
}
