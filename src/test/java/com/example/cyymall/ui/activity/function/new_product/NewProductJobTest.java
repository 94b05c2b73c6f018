/*
 * Covers the new product report screen reached from the My tab. list waits for a given page
 * fragment to have a view and returns its list. rows turns the attached rows into name:like text
 * so whole lists can be compared at once. The first test likes a report, submits a new one with a
 * photo, and opens it from the member's own list. The second filters the shared list by liked and
 * not liked, and checks that liking a report moves it between those filters.
 */
package com.example.cyymall.ui.activity.function.new_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.fragment.MyFragment.MyTabTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** New product reports: the lists, liking one, submitting one with a photo, viewing one. */
public class NewProductJobTest extends MyTabTestBase {

    @Test
    public void likeAReportSubmitOneWithPhotoAndViewIt() throws Exception {
        SubmitNewProduceActivity reports = openReports();
        RecyclerView selected = list(reports, SelectedReportFragment.class);
        // Two reports exist at start: 小包装大米, which this member has not liked, and 希望上架蓝莓, which
        // the member already liked.
        await("all reports", () -> rows(selected).equals(List.of("小包装大米:想要", "希望上架蓝莓:已赞")));
        selected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLike).performClick();
        await("liked", () -> rows(selected).equals(List.of("小包装大米:已赞", "希望上架蓝莓:已赞")));
        // The like is stored on proposes row 1, and the check only looks for the character 1
        // anywhere in its likedBy text.
        assertTrue(table("proposes").get(1).getAsJsonArray("likedBy").toString().contains("1"));

        tap("我要提报");
        ReportDetailActivity form = next(ReportDetailActivity.class);
        ((EditText) form.findViewById(R.id.etName)).setText("冰糖心苹果");
        ((EditText) form.findViewById(R.id.etContent)).setText("新疆阿克苏的");
        addPhoto(form, R.id.ivImage);
        await("photo uploaded", () -> "1".contentEquals(((TextView) form.findViewById(R.id.tvNum)).getText()));
        form.findViewById(R.id.tvSubmit).performClick();
        await("submitted", form::isFinishing);

        reports.findViewById(R.id.clAlready).performClick();
        RecyclerView mine = list(reports, MyReportFragment.class);
        // The member's own list shows the new report first, then 小包装大米; no like button shows
        // there, so the part after the colon is empty.
        await("my reports", () -> rows(mine).equals(List.of("冰糖心苹果:", "小包装大米:")));
        // Opened from the member's own list, ReportDetailActivity only displays the report: status
        // text, a photo count of 1, and no submit button.
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        ReportDetailActivity view = next(ReportDetailActivity.class);
        assertEquals("新品暂未上架，请耐心等待～", ((TextView) view.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("1", ((TextView) view.findViewById(R.id.tvNum)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tvSubmit).getVisibility());
        // The new report is the third proposes row, after the two present at start.
        JsonObject stored = table("proposes").get(2);
        assertTrue(stored.get("proposeUrl").getAsString().startsWith("upload/"));
    }

    @Test
    public void likedAndNotLikedListsFollowTheMembersLikes() throws Exception {
        SubmitNewProduceActivity reports = openReports();
        RecyclerView selected = list(reports, SelectedReportFragment.class);
        tap("我想要的");
        await("liked", () -> rows(selected).equals(List.of("希望上架蓝莓:已赞")));
        tap("我没想要的");
        await("not liked", () -> rows(selected).equals(List.of("小包装大米:想要")));
        // In the not liked filter, the liked row stays shown as 已赞 until the filter is chosen
        // again; the reload then leaves the list empty.
        selected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLike).performClick();
        await("liked now", () -> rows(selected).equals(List.of("小包装大米:已赞")));
        tap("我没想要的");
        await("none left", () -> find("暂无订单") != null);
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(selected));
    }

    private SubmitNewProduceActivity openReports() throws Exception {
        start("13800000001");
        openMyTab();
        tap("新品提报");
        return next(SubmitNewProduceActivity.class);
    }

    private static RecyclerView list(SubmitNewProduceActivity a, Class<? extends Fragment> page) {
        // The page fragment may exist before its view does, so this waits for a view; findFirst
        // then takes the first fragment of that type.
        await(page.getSimpleName(), () -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> page.isInstance(f) && f.getView() != null));
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        return f.requireView().findViewById(R.id.srvOrdList);
    }

    /** The rows a list shows, as name:like button (empty where it is hidden). */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Only attached child views are read, so rows scrolled out of view are not included;
        // children without a tvName are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvName);
            TextView like = rv.getChildAt(i).findViewById(R.id.tvLike);
            if (name != null) out.add(name.getText() + ":" + (like.getVisibility() == View.VISIBLE ? like.getText() : ""));
        }
        return out;
    }
}
