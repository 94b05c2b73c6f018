/*
 * Checks refund rules through the apply screen and the back end. It covers the evaluated amount of
 * whole orders with and without freight, the required reason, an open application blocking a new
 * one until it is cancelled, and editing then cancelling an application. Every test first logs in
 * with startApp, since call() sends the token that login stores. detail() and refundWholeOrder()
 * move through the screens, while applyForRow1() and refunds() make and read applications straight
 * through the back end, so a test can start from an existing application.
 */
package com.example.cyymall.ui.activity.refund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.order.OrderTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The refund rules: the amount, the reason required, an open application blocking another, edit and cancel. */
public class RefundRulesTest extends OrderTestBase {

    /**
     * Waits until the order id text begins with the requested id, which shows the screen holds
     * that order's data.
     */
    private static OrderDetailActivity detail(String orderId) {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("childId", orderId + "-1").putExtra("allOrderType", 100));
        await("detail", () -> text(detail, R.id.tvOrderId).startsWith(orderId));
        return detail;
    }

    private static ApplySalesActivity refundWholeOrder(OrderDetailActivity detail) {
        tap(detail.findViewById(R.id.tvOrderType));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Precondition: the order has no open application; otherwise the tap brings up a
        // confirmation instead of this menu, as anOpenApplicationBlocksAnotherUntilCancelled
        // shows.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.tab_all));
        return next(detail, ApplySalesActivity.class);
    }

    /** An application for row 1 of order 0001, made as the refund screen makes it. */
    private static String applyForRow1() {
        // The line is evaluated before it is saved; 118.0 matches the amount RefundJobTest sees
        // for this same line.
        call("mall-multishop/afsOrder/evalRefundOrder", "{\"orderId\":\"O202512010001\",\"refundItemList\":[{\"rowNum\":1,\"skuQty\":2}]}");
        call("mall-multishop/afsOrder/save", "{\"orderId\":\"O202512010001\",\"childId\":\"O202512010001-1\",\"refundReason\":\"协商一致退款\","
                + "\"refundRemark\":\"\",\"imgUrl\":\"\",\"refundType\":\"1\",\"refundAmt\":118.0}");
        // The new application's id is taken from the first listed entry, which holds while it is
        // the shop's only one.
        return refunds().get(0).getAsJsonObject().get("id").getAsString();
    }

    private static JsonArray refunds() {
        return call("mall-multishop/afsOrder/queryPage", "{\"shopId\":201,\"pageNum\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void theWholeOrderGetsItsFreightBackAndADiscountedOrderWhatWasPaid() throws Exception {
        startApp("13800000002");
        ApplySalesActivity whole = refundWholeOrder(detail("O202512140004"));
        // Order 0004 of member 13800000002 refunds in whole at ¥71, which includes ¥8 of freight.
        await("evaluated", () -> text(whole, R.id.tvMoney).equals("¥71"));
        assertEquals("(含运费¥8.00)", text(whole, R.id.tvDetail));

        OrderDetailActivity discounted = detail("O202512100007");
        // For this order the tap opens the apply screen straight away, with no menu, so next()
        // follows the tap directly.
        tap(discounted.findViewById(R.id.tvOrderType));
        ApplySalesActivity one = next(discounted, ApplySalesActivity.class);
        await("evaluated", () -> text(one, R.id.tvMoney).equals("¥182"));
        // The discounted order's ¥182 comes with no freight line: tvDetail is gone.
        assertEquals(View.GONE, one.findViewById(R.id.tvDetail).getVisibility());
    }

    @Test
    public void anApplicationNeedsAReason() throws Exception {
        startApp("13800000001");
        ApplySalesActivity apply = refundWholeOrder(detail("O202512010001"));
        await("evaluated", () -> text(apply, R.id.tvMoney).equals("¥163"));
        // Submitting with no reason chosen shows a toast and saves nothing, so queryPage then
        // lists no application.
        tap(apply.findViewById(R.id.tvSubmit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, refunds().size());
    }

    @Test
    public void anOpenApplicationBlocksAnotherUntilCancelled() throws Exception {
        startApp("13800000001");
        String id = applyForRow1();
        OrderDetailActivity detail = detail("O202512010001");
        tap(detail.findViewById(R.id.tvOrderType));
        // With row 1 already under refund, the same tap asks to go to the refund list instead;
        // confirm() taps yes, after which the detail must have started RefundListActivity.
        assertEquals("您目前有正在退款中的商品，等退款成功或撤销退款申请后才可再次提交。是否跳转售后列表进行查看?", confirm());
        started(detail, RefundListActivity.class);

        // Once the application is cancelled through the back end, a fresh detail offers the whole
        // order again at ¥163, both lines.
        call("mall-multishop/afsOrder/cancel", "{\"id\":\"" + id + "\"}");
        ApplySalesActivity apply = refundWholeOrder(detail("O202512010001"));
        await("both lines again", () -> text(apply, R.id.tvMoney).equals("¥163"));
    }

    @Test
    public void anApplicationIsEditedThenCancelled() throws Exception {
        startApp("13800000001");
        applyForRow1();
        RefundListActivity list = open(RefundListActivity.class, new Intent().putExtra("shopId", 201));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await("applications", () -> rows.getAdapter().getItemCount() == 1);
        // tvPay in the list row opens the application's detail screen.
        tap(inRow(rows, 0, R.id.tvPay));
        RefundDetailActivity detail = next(list, RefundDetailActivity.class);
        await("detail", () -> text(detail, R.id.tvStatus).equals("待退款"));
        assertEquals("协商一致退款", text(detail, R.id.tvReason));

        tap(detail.findViewById(R.id.tvEdit));
        ApplySalesActivity edit = next(detail, ApplySalesActivity.class);
        await("loaded", () -> text(edit, R.id.tvReason).equals("协商一致退款"));
        tap(edit.findViewById(R.id.llReason));
        // Row 4 of the reason list is 其他, as the saved refundReason shows below.
        tap(row(inPopup(R.id.rvYh), 4));
        tap(inPopup(R.id.tvSure));
        tap(edit.findViewById(R.id.tvSubmit));
        await("updated", edit::isFinishing);
        JsonObject updated = refunds().get(0).getAsJsonObject();
        assertEquals("其他", updated.get("refundReason").getAsString());
        assertEquals("apply.for.handle", updated.get("refundStatus").getAsString());

        // The application id is passed under the orderId extra.
        RefundDetailActivity reopened = open(RefundDetailActivity.class, new Intent().putExtra("orderId", updated.get("id").getAsString()));
        await("detail", () -> text(reopened, R.id.tvReason).equals("其他"));
        tap(reopened.findViewById(R.id.tvCancel));
        assertEquals("确定撤销本次售后申请吗?", confirm());
        await("cancelled", reopened::isFinishing);
        assertEquals("afs.close", refunds().get(0).getAsJsonObject().get("refundStatus").getAsString());
        // The list screen opened earlier is still live and must update its row to 已关闭 by itself,
        // hence the wait.
        await("list shows it closed", () -> texts(rows, R.id.tvStatus).equals(List.of("已关闭")));
    }
}
