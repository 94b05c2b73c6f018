/*
 * Walks the feedback form as a logged-in member. The first test picks 配送问题 as the type, writes a
 * description, uploads a photo and submits. It then checks the stored feedbacks row, the records
 * list and one record's detail. The second test presses submit with the type missing and then with
 * the description missing, checking each toast and that nothing was stored.
 */
package com.example.cyymall.ui.activity.function.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.fragment.MyFragment.MyTabTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Feedback with a type, a description and a photo; the records and one record's detail. */
public class FeedBackJobTest extends MyTabTestBase {

    @Test
    public void submitFeedbackWithPhotoThenSeeItInTheRecords() throws Exception {
        start("13800000001");
        openMyTab();
        tap("意见反馈");
        FeedBackActivity form = next(FeedBackActivity.class);
        tap("请选择");
        tap("配送问题");
        assertEquals("配送问题", ((TextView) form.findViewById(R.id.etName)).getText().toString());
        ((EditText) form.findViewById(R.id.etContent)).setText("今天的香蕉少了一把");
        addPhoto(form, R.id.ivImage);
        await("photo uploaded", () -> "1".contentEquals(((TextView) form.findViewById(R.id.tvNum)).getText()));
        form.findViewById(R.id.tvSubmit).performClick();
        await("submitted", form::isFinishing);
        List<JsonObject> stored = table("feedbacks");
        JsonObject mine = stored.get(stored.size() - 1);
        // The stored row is the last one in the feedbacks table, with 配送问题 saved as type id 2 and
        // the photo saved as a path under upload/.
        assertEquals(2, mine.get("typeId").getAsInt());
        assertTrue(mine.get("img").getAsString(), mine.get("img").getAsString().startsWith("upload/"));

        tap("意见反馈");
        next(FeedBackActivity.class);
        tap("反馈记录");
        FeedBackRecordActivity records = next(FeedBackRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.srvOrdList);
        // The feedbacks table holds one row before any submit (the other test's final count of 1),
        // so the list shows that row plus the new one.
        await("records", () -> list.getAdapter().getItemCount() == 2);
        tap("今天的香蕉少了一把");
        FeedBackDetailActivity detail = next(FeedBackDetailActivity.class);
        assertEquals("配送问题", ((TextView) detail.findViewById(R.id.etName)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvNum)).getText().toString());
    }

    @Test
    public void submitNeedsATypeAndADescription() throws Exception {
        start("13800000001");
        openMyTab();
        tap("意见反馈");
        FeedBackActivity form = next(FeedBackActivity.class);
        form.findViewById(R.id.tvSubmit).performClick();
        // The type is checked before the description, so the first press, with neither set,
        // reports the missing type.
        assertEquals("选择反馈类型", ShadowToast.getTextOfLatestToast());
        tap("请选择");
        tap("商品问题");
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请填写详细描述", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertFalse(form.isFinishing());
        // The table already holds one row, so a count still at 1 means neither refused press
        // stored anything.
        assertEquals(1, table("feedbacks").size());
    }
}
