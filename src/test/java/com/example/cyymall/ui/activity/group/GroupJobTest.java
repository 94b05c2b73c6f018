/*
 * Walks the store tab's group management end to end: it opens the groups menu, creates a group,
 * renames it, fills it from another group's products and deletes another group. After each step
 * the test waits for the lists to show the expected names, and at the end it checks that the store
 * tab's own group list has reloaded to match.
 */
package com.example.cyymall.ui.activity.group;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;
import com.example.cyymall.ui.fragment.StoreFragment.StoreFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** From the store tab's groups: create, rename and fill a group, delete another; the store tab follows. */
public class GroupJobTest extends CatalogueTestBase {

    @Test
    public void memberManagesTheGroupsAndTheStoreTabFollows() throws Exception {
        loggedInAs("13800000001");
        View tab = openTab(R.id.tab_store, StoreFragment.class).requireView();
        RecyclerView storeGroups = tab.findViewById(R.id.rvGroupName);
        // The tab strip is filled from the server, so the test waits for its four menus before
        // selecting the fourth, index 3, which lists the groups.
        await("the menus", () -> ((TabLayout) tab.findViewById(R.id.tabMenu)).getTabCount() == 4);
        ((TabLayout) tab.findViewById(R.id.tabMenu)).getTabAt(3).select();
        await("the groups", () -> texts(storeGroups, R.id.tvName).size() == 2);
        tab.findViewById(R.id.tvGroupSetting).performClick();

        GroupSettingActivity setting = startedScreen(GroupSettingActivity.class);
        RecyclerView groups = setting.findViewById(R.id.swipeRecyclerView);
        await("the groups to manage", () -> texts(groups, R.id.tvName).equals(List.of("常买水果", "厨房必备")));
        setting.findViewById(R.id.tvCreate).performClick();
        // A new group is appended under the default name "新建分组1".
        await("the new group", () -> texts(groups, R.id.tvName).equals(List.of("常买水果", "厨房必备", "新建分组1")));

        row(groups, R.id.tvName, "新建分组1").performClick();
        EditGroupActivity edit = startedScreen(EditGroupActivity.class);
        ((EditText) edit.findViewById(R.id.etName)).setText("水果礼盒");
        edit.findViewById(R.id.tvSave).performClick();
        // The rename is confirmed by a toast and needs no screen change.
        await("the rename", () -> "标题修改成功".equals(ShadowToast.getTextOfLatestToast()));

        edit.findViewById(R.id.llAdd).performClick();
        AddGroupCommodityActivity add = startedScreen(AddGroupCommodityActivity.class);
        RecyclerView offered = add.findViewById(R.id.recyclerView);
        // The add screen offers only products from the shop's other groups, here the two in 常买水果.
        await("the other group's products", () -> texts(offered, R.id.tvName).equals(List.of("红富士苹果 80mm", "砀山酥梨")));
        row(offered, R.id.tvName, "红富士苹果 80mm").performClick();
        add.findViewById(R.id.tvSubmit).performClick();
        await("the add screen closed", add::isFinishing);
        // The edit screen is brought back to the foreground so it can reload and show the product
        // just added.
        returnTo(edit);
        await("the group's product", () -> texts(edit.findViewById(R.id.recyclerView), R.id.tvName).equals(List.of("红富士苹果 80mm")));
        // Finishing the edit screen returns to the group settings, where the renamed group now
        // appears as 水果礼盒.
        edit.finish();

        row(groups, R.id.tvName, "厨房必备").findViewById(R.id.tvDelete).performClick();
        // Deletion asks first; tvYes in the dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        await("the group deleted", () -> texts(groups, R.id.tvName).equals(List.of("常买水果", "水果礼盒")));
        setting.onBackPressed();
        // Backing out of settings makes the store tab reload its groups, now in the same order as
        // the settings list.
        await("the store tab's groups", () -> texts(storeGroups, R.id.tvName).equals(List.of("常买水果", "水果礼盒")));
    }
}
