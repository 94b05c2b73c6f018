/*
 * Walks one partial refund through the app's screens as member 13800000001, then checks what the
 * back end saved. Each screen is reached with next(), which opens the activity the screen before
 * it started, so the steps must run in this order: order detail, popup menu, goods selection,
 * apply form with reason and photo, refund list. The amount, reason and photo are checked twice:
 * once on screen, and once in the first application that queryPage returns for shop 201.
 */
package com.example.cyymall.ui.activity.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.order.OrderTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/** Part of a completed order's goods refunded, with a reason and a photo, then listed. */
public class RefundJobTest extends OrderTestBase {
    /**
     * Bytes written to photo.png in the apply screen's cache dir and handed back as the picked
     * image; imgUrl is later matched against a .png upload path.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void applyForPartOfAnOrder() throws Exception {
        startApp("13800000001");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "O202512010001")
                .putExtra("childId", "O202512010001-1").putExtra("allOrderType", 100));
        // Waits for the completed status in the title, so the detail is loaded before its refund
        // entry is tapped.
        await("detail", () -> text(detail, R.id.tvTitle).equals("已完成"));
        tap(detail.findViewById(R.id.tvOrderType));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup menu's listener is called directly with tab_part, the part-of-the-order
        // choice; RefundRulesTest picks tab_all for the whole order.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.tab_part));

        SelectRefundActivity select = next(detail, SelectRefundActivity.class);
        RecyclerView goods = select.findViewById(R.id.recyclerView);
        await("goods", () -> goods.getAdapter().getItemCount() == 2);
        assertEquals(List.of("红富士苹果 80mm", "东北长粒香大米 5kg"), texts(goods, R.id.tvName));
        // Only row 0 is selected, so the apply screen evaluates that line alone: ¥118, the same
        // 118.0 later read back as refundAmt.
        tap(row(goods, 0));
        tap(select.findViewById(R.id.tvSubmit));

        ApplySalesActivity apply = next(select, ApplySalesActivity.class);
        await("evaluated amount", () -> text(apply, R.id.tvMoney).equals("¥118"));
        tap(apply.findViewById(R.id.llReason));
        // Row 1 of the reason list gives the reason asserted below and later read back as
        // refundReason.
        tap(row(inPopup(R.id.rvYh), 1));
        tap(inPopup(R.id.tvSure));
        assertEquals("未按约定时间发货", text(apply, R.id.tvReason));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(apply.findViewById(R.id.ivImage));
        tap(inPopup(R.id.tvChoose));
        // Choosing a photo starts an ACTION_PICK for result; receiveResult answers it with a file
        // Uri, and the photo list reaching one item marks the upload as done.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(apply.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView photos = apply.findViewById(R.id.imgRecyclerView);
        await("photo uploaded", () -> photos.getAdapter().getItemCount() == 1);

        tap(apply.findViewById(R.id.tvSubmit));
        // Submitting saves the application and finishes the apply screen; the refund list opened
        // next is the activity it started.
        await("saved", apply::isFinishing);
        RefundListActivity refunds = next(apply, RefundListActivity.class);
        RecyclerView list = refunds.findViewById(R.id.recyclerView);
        await("refunds", () -> list.getAdapter().getItemCount() == 1);
        settle(1000);
        assertEquals(List.of("待退款"), texts(list, R.id.tvStatus));
        // The nested list in row 0 shows the refunded line's quantity, 2.
        assertEquals(List.of("x2"), texts(inRow(list, 0, R.id.recyclerView), R.id.tvNum));
        JsonObject saved = call("mall-multishop/afsOrder/queryPage", "{\"shopId\":201,\"pageNum\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(118.0, saved.get("refundAmt").getAsDouble(), 0);
        assertEquals("未按约定时间发货", saved.get("refundReason").getAsString());
        assertTrue(saved.get("imgUrl").getAsString().matches("upload/.+\\.png"));
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(list));
    }
}
