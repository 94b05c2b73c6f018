/*
 * Drives the store tab as a logged-in member: it opens the tab, waits for the first menu's five
 * products, then checks the menu titles, shop name, ranking title and banner. It then adds a
 * product to the cart through the spec popup and switches to the group menu. Each step waits on
 * what the screen shows before asserting, since the lists fill in after the tab opens.
 */
package com.example.cyymall.ui.fragment.StoreFragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The store tab's menus, banner, ranking title and favourite groups; add to cart from a menu. */
public class StoreTabJobTest extends CatalogueTestBase {

    @Test
    public void memberSeesTheMenusAndGroupsAndAddsAMenuProductToTheCart() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_store, StoreFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvCommodity);
        TabLayout menus = tab.findViewById(R.id.tabMenu);
        // Waiting for exactly five names, not just any names, keeps the asserts below from running
        // on a half-filled list.
        await("the first menu's products", () -> texts(list, R.id.tvName).size() == 5);
        answered();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menus.getTabCount(); i++) names.add(String.valueOf(menus.getTabAt(i).getText()));
        assertEquals(List.of("本店推荐", "粮油专区", "热销榜", "我的分组"), names);
        assertEquals("鲜果便利店", text(tab, R.id.tvStoreName));
        assertEquals("浙江省热销榜", text(tab, R.id.tvRankName));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.banner).getVisibility());
        assertEquals(List.of("红富士苹果 80mm", "赣南脐橙", "东北长粒香大米 5kg", "压榨花生油 5L", "砀山酥梨"), texts(list, R.id.tvName));

        row(list, R.id.tvName, "红富士苹果 80mm").findViewById(R.id.ivBuy).performClick();
        await("the spec popup", () -> popupShows(R.id.tvAdd) && "1".equals(text(popup(), R.id.tvNum)));
        popup().findViewById(R.id.tvAdd).performClick();
        // A single line SP1001/斤 x1 for shop 201 at site 101 means the popup kept its default spec
        // and its quantity of 1, which was checked above.
        await("the line in the cart", () -> lines("cart", 201, 101).equals(List.of("SP1001/斤 x1")));

        // Index 3 is 我的分组, the fourth title asserted above; selecting it shows the group list and
        // the first group's products.
        menus.getTabAt(3).select();
        await("the first group's products", () -> texts(list, R.id.tvName).equals(List.of("红富士苹果 80mm", "砀山酥梨")));
        RecyclerView groups = tab.findViewById(R.id.rvGroupName);
        assertEquals(List.of("常买水果", "厨房必备"), texts(groups, R.id.tvName));
        // Tapping the second group swaps the product list to that group's two items.
        row(groups, R.id.tvName, "厨房必备").performClick();
        await("the other group's products", () -> texts(list, R.id.tvName).equals(List.of("东北长粒香大米 5kg", "压榨花生油 5L")));
    }
}
