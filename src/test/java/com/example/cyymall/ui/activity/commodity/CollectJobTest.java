/*
 * A logged-in member collects product 1005 on its detail screen and then files it into a group
 * created from the chooser popup. Each step is checked on screen and also against the back end
 * through postAs. Most waits poll because the banner text and the popups change only after their
 * requests answer. detailOf builds the detail intent, and DetailRulesTest uses it too.
 */
package com.example.cyymall.ui.activity.commodity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Collecting a product, then file it in a new group made from the group chooser. */
public class CollectJobTest extends CatalogueTestBase {

    @Test
    public void memberCollectsAProductAndFilesItInANewGroup() throws Exception {
        loggedInAs("13800000001");
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, detailOf("1005"));
        await("the detail", () -> "嘎啦苹果".equals(text(detail.findViewById(R.id.tvName))));

        detail.findViewById(R.id.rlCollection).performClick();
        await("the collected banner", () -> detail.findViewById(R.id.llCollection).getVisibility() == View.VISIBLE);
        assertEquals("收藏成功", text(detail.findViewById(R.id.tvScCg)));
        // The server's record is checked as well: after collecting, getDetail reports isMenu 0 for
        // this sku.
        assertEquals(0, postAs("mall-product/app/product/getDetail", "{\"shopId\":201,\"siteId\":101,\"skuId\":\"1005\"}")
                .getAsJsonObject("data").get("isMenu").getAsInt());

        detail.findViewById(R.id.llCollection).performClick();
        // Tapping the collected banner opens the chooser. The wait asks for the popup that holds
        // rvGroup, not just any popup.
        await("the group chooser", () -> popupShows(R.id.rvGroup));
        View chooser = popup();
        RecyclerView groups = chooser.findViewById(R.id.rvGroup);
        await("the groups", () -> texts(groups, R.id.tvName).equals(List.of("常买水果", "厨房必备")));
        // Creating a group opens a second popup with the name box. From here on, popup() returns
        // that latest popup, while groups still points at the chooser's list.
        chooser.findViewById(R.id.tvCreate).performClick();
        await("the new group's name box", () -> popupShows(R.id.etName));
        ((EditText) popup().findViewById(R.id.etName)).setText("新品尝鲜");
        popup().findViewById(R.id.tvSure).performClick();
        // texts lays the list out again on each poll, so the new group shows up as a third row
        // after the two that already existed.
        await("the new group in the chooser", () -> texts(groups, R.id.tvName).equals(List.of("常买水果", "厨房必备", "新品尝鲜")));

        row(groups, R.id.tvName, "新品尝鲜").performClick();
        // Once a group is picked, the banner text names that group.
        await("the filed banner", () -> "已加入“新品尝鲜”".equals(text(detail.findViewById(R.id.tvScCg))));
        // Reads page 1 of group id 3 and expects the collected product as its first entry.
        assertEquals("嘎啦苹果", postAs("mall-product/app/product/getListByGroup", "{\"shopId\":201,\"siteId\":101,\"id\":\"3\",\"pageNum\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("spuName").getAsString());
    }

    /** What a list's tap hands the detail screen (CommodityDetailActivity.intoCommodityDetail) for shop 201 at site 101. */
    static Intent detailOf(String skuId) {
        // Builds the extras a list tap hands the detail screen. Callers can overwrite shopId and
        // siteId afterwards, as DetailRulesTest does with 0.
        return new Intent(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class)
                .putExtra("skuId", skuId).putExtra("shopId", 201).putExtra("siteId", 101).putExtra("driver_time", "22:00");
    }
}
