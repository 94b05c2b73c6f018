/*
 * Checks two rules of group management with synthetic touch and click input: a long-press drag
 * reorders groups and saves the order on the server, and products leave a group only after at
 * least one is ticked and the deletion is confirmed. Each test opens its screen directly with the
 * shop, site and group extras it needs, then waits for the server-backed lists before acting.
 */
package com.example.cyymall.ui.activity.group;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.CatalogueTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Rules of managing groups: dragging sorts them, ticked products are deleted once confirmed. */
public class GroupRulesTest extends CatalogueTestBase {

    @Test
    public void draggingAGroupDownSavesTheNewOrder() throws Exception {
        loggedInAs("13800000001");
        // Opened straight with the shop 201 and site 101 ids the screen would get from the store
        // tab.
        GroupSettingActivity setting = open(GroupSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class)
                .putExtra("shopId", 201).putExtra("siteId", 101).putExtra("groupId", 1));
        RecyclerView groups = setting.findViewById(R.id.swipeRecyclerView);
        await("the groups", () -> texts(groups, R.id.tvName).equals(List.of("常买水果", "厨房必备")));

        View from = row(groups, R.id.tvName, "常买水果");
        View to = row(groups, R.id.tvName, "厨房必备");
        // Ten pixels in from the row's left edge, so the touch lands inside the first row.
        float x = from.getX() + 10;
        long down = SystemClock.uptimeMillis();
        groups.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from.getY() + 5, 0));
        // Holding past the long-press timeout starts the drag; moves sent sooner would only
        // scroll.
        later(ViewConfiguration.getLongPressTimeout() + 100);
        // Moves in 10-pixel steps from the first row down to the bottom edge of the second, with a
        // short pause each step so the drag helper can swap the rows.
        for (float y = from.getY() + 5; y <= to.getY() + to.getHeight(); y += 10) {
            groups.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            later(20);
        }
        groups.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to.getY() + to.getHeight(), 0));
        // Gives the drop animation and the save request time to finish.
        later(1000);

        // The order is checked on the server: its first group must now be 厨房必备.
        await("the saved order", () -> postAs("mall-product/app/product/group/list", "{\"shopId\":201,\"siteId\":101}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("groupName").getAsString().equals("厨房必备"));
        assertEquals(List.of("厨房必备", "常买水果"), texts(groups, R.id.tvName));
    }

    @Test
    public void tickedProductsAreDeletedFromTheGroupOnceConfirmed() throws Exception {
        loggedInAs("13800000001");
        EditGroupActivity edit = open(EditGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditGroupActivity.class)
                .putExtra("shopId", 201).putExtra("siteId", 101).putExtra("id", 1).putExtra("groupId", 2).putExtra("name", "厨房必备"));
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        await("the group's products", () -> texts(list, R.id.tvName).equals(List.of("东北长粒香大米 5kg", "压榨花生油 5L")));

        edit.findViewById(R.id.tvSubmit).performClick();
        // With nothing ticked, delete only shows a toast and no dialog.
        assertEquals("请勾选要删除的商品", ShadowToast.getTextOfLatestToast());
        // Tapping a row ticks it for deletion.
        row(list, R.id.tvName, "压榨花生油 5L").performClick();
        edit.findViewById(R.id.tvSubmit).performClick();
        assertEquals("确认删除吗？", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        await("the product gone", () -> texts(list, R.id.tvName).equals(List.of("东北长粒香大米 5kg")));
    }
}
