/*
 * Drives the goods tab for a logged-in member from start to finish. It opens the tab and waits
 * until the default all-zone list shows three sections. It then checks the category, group and
 * zone-tag strips, the list contents and the site notice, taps one zone tag and checks that the
 * list narrows to that tag.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;

import org.junit.Test;

import java.util.List;

/** A member browses the goods tab, categories → groups → zone tags → products. */
public class BrowseJobTest extends CatalogueTestBase {

    @Test
    public void memberSeesTheGroupsZonesAndSectionsThenPicksOneTag() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_commodity, CommodityFragment.class).requireView();
        RecyclerView list = tab.findViewById(R.id.rvGroupDetail);
        // Three tvMore cells mean three sections, so the list then holds 11 names: the headers 热销,
        // 新品 and 特价 plus 4, 2 and 2 products.
        await("the all-zone sections", () -> texts(list, R.id.tvMore).size() == 3);

        assertEquals(List.of("水果", "蔬菜", "粮油", "肉禽蛋", "乳品饮料", "调味品"), texts(tab.findViewById(R.id.recyclerCategory), R.id.tvName));
        assertEquals(List.of("苹果梨", "柑橘橙柚"), texts(tab.findViewById(R.id.rvGroupName), R.id.tvName));
        assertEquals(List.of("全部", "热销", "新品", "特价", "进口"), texts(tab.findViewById(R.id.rvZoneTag), R.id.tvName));
        assertEquals(List.of("热销", "红富士苹果 80mm", "阿克苏冰糖心苹果", "砀山酥梨", "库尔勒香梨",
                "新品", "红富士苹果 80mm", "嘎啦苹果", "特价", "砀山酥梨", "丑苹果"), texts(list, R.id.tvName));
        assertEquals("城东站每日22:00截单，次日中午12点前送达", text(tab, R.id.tvNotice));

        row(tab.findViewById(R.id.rvZoneTag), R.id.tvName, "特价").performClick();
        answered();
        // The tag's header row plus its two products make 3 names.
        assertEquals(List.of("特价", "砀山酥梨", "丑苹果"), texts(list, R.id.tvName));
    }
}
