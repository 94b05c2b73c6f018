/*
 * Exercises the message center for member 13800000001 and the screens opened by push
 * notifications. openCenter reaches MessageActivity from the store tab's message icon, and
 * categories reads each visible row as its name and unread badge. Tests open a category, tap a
 * message, and check the screen it starts and the 已读 mark. Others read one message and then all of
 * them, checking the badges and the messages table. The last sends typed pushes through push and
 * matches each opened intent's class and extras against a table of cases.
 */
package com.example.cyymall.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.balance.BalanceActivity;
import com.example.cyymall.ui.activity.coupon.MyCouponActivity;
import com.example.cyymall.ui.activity.logistics.LogisticsActivity;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.fragment.CommodityFragment.CommoditySearchActivity;
import com.example.cyymall.ui.fragment.MyFragment.MyTabTestBase;
import com.example.cyymall.ui.webView.PayActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The message center, a category's messages, reading, and routing by template type. */
public class MessageJobTest extends MyTabTestBase {

    @Test
    public void categoriesWithUnreadCountsAndReadingOneOpensItsScreen() throws Exception {
        MessageActivity center = openCenter().get();
        // The 系统消息 row has no visible badge, so its entry ends with an empty count.
        assertEquals(List.of("订单消息:1", "优惠消息:1", "系统消息:"), categories(center));

        tap("订单消息");
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        assertEquals("订单消息", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        tap("订单已发货");
        assertEquals("O202512080002", nextIntent(LogisticsActivity.class).getStringExtra("orderId"));
        see("已读");
        assertTrue("a refused reload ends the pull", refusedRefreshEnds(detail.findViewById(R.id.srvMsgList)));
    }

    @Test
    public void unreadCountsFollowReadingOneAndReadingAll() throws Exception {
        ActivityController<MessageActivity> center = openCenter();
        tap("优惠消息");
        next(MessageDetailActivity.class);
        tap("优惠券到账");
        nextIntent(MyCouponActivity.class);
        see("已读");
        // Pausing and resuming the center makes it show the counts again after the coupon message
        // was read.
        center.pause().resume();
        await("coupon category read", () -> categories(center.get()).equals(List.of("订单消息:1", "优惠消息:", "系统消息:")));

        center.get().findViewById(R.id.tvRead).performClick();
        // Confirms the read-all dialog with its 保存 button.
        tap("保存");
        await("all read", () -> categories(center.get()).equals(List.of("订单消息:", "优惠消息:", "系统消息:")));
        // After read-all, every message belonging to member 1 is read and every other member's
        // message stays unread.
        for (JsonObject m : table("messages")) {
            assertEquals(m.get("memberId").getAsInt() == 1 ? "1" : "0", m.get("isRead").getAsString());
        }
    }

    @Test
    public void pushTypeOpensTheScreenOfItsTemplate() throws Exception {
        start("13800000001");
        // Each case row holds a template type, the expected activity class, and a key=value
        // fragment that must appear in the extras. An empty fragment skips the extras check.
        String[][] cases = {
                {"coupon.expire", MyCouponActivity.class.getName(), ""},
                {"order.price.adjust", OrderActivity.class.getName(), "type=1"},
                {"order.delivery.complete", LogisticsActivity.class.getName(), "orderId=O202512080002"},
                {"news.ground", CommoditySearchActivity.class.getName(), "kewWord=苹果"},
                {"goods.short", OrderDetailActivity.class.getName(), "orderId=O202512080002"},
                {"balance.use", BalanceActivity.class.getName(), "type=1"},
                {"point.recharge", BalanceActivity.class.getName(), "type=2"},
                {"integral.use", PayActivity.class.getName(), "#/integral?phone=13800000001"},
                {"coupon.delete", PayActivity.class.getName(), "#/customerService?phone=13800000001&shopId=201"},
                {"promotion", MessageActivity.class.getName(), "shopId=201"},
                {"reserve.goods.take", ReserveActivity.class.getName(), "status=1"},
        };
        for (String[] k : cases) {
            // Every push carries the same orderId and skuName, which is what the cases read back;
            // for example, skuName 苹果 turns into kewWord=苹果 for news.ground.
            Intent opened = push("{\"templateType\":\"" + k[0] + "\",\"orderId\":\"O202512080002\",\"skuName\":\"苹果\"}");
            assertEquals(k[0], k[1], opened.getComponent().getClassName());
            // The fragment is searched in the extras rendered as key=value pairs. On failure the
            // message shows the type and the full extras.
            assertTrue(k[0] + " " + opened.getExtras(), k[2].isEmpty() || extras(opened).contains(k[2]));
        }
        // Moves to the my tab first, so the return to tab_commodity can only come from the
        // shop.apply.result push.
        main.findViewById(R.id.tab_my).performClick();
        push("{\"templateType\":\"shop.apply.result\",\"verifyResult\":\"ok\"}");
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigator);
        await("goods tab", () -> nav.getSelectedItemId() == R.id.tab_commodity);
    }

    /** Delivers a notification's type extra to the running app (onNewIntent reloads after 500 ms). */
    private Intent push(String type) {
        mainController.newIntent(new Intent().putExtra("type", type));
        // Runs the main looper 600 ms ahead, past the 500 ms reload, then settles a little longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(100);
        // Takes the application's next started intent, so each push consumes one intent.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Flattens every extra into "key=value " pairs, such as "type=1 shopId=201 ", so cases can
     * test with contains.
     */
    private static String extras(Intent i) {
        StringBuilder b = new StringBuilder();
        for (String k : i.getExtras().keySet()) {
            b.append(k).append('=').append(i.getExtras().get(k)).append(' ');
        }
        return b.toString();
    }

    /** From the store tab's message icon. */
    private ActivityController<MessageActivity> openCenter() throws Exception {
        start("13800000001");
        main.findViewById(R.id.tab_store).performClick();
        // Waits until the message icon exists and is actually shown on the store tab before it is
        // clicked.
        await("store tab", () -> main.findViewById(R.id.flMessage) != null && main.findViewById(R.id.flMessage).isShown());
        settle(500);
        main.findViewById(R.id.flMessage).performClick();
        ActivityController<MessageActivity> center = open(MessageActivity.class);
        // Three categories are expected, so this waits until all three rows are laid out.
        await("categories", () -> categories(center.get()).size() == 3);
        return center;
    }

    /** The categories the center lists, as name:unread badge. */
    private static List<String> categories(MessageActivity center) {
        RecyclerView rv = center.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Walks the laid-out child views, not the adapter items, so only rows currently attached
        // to the list are read.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView num = row.findViewById(R.id.tvNum);
            // A badge that is not visible counts as no unread messages, which gives entries like
            // 系统消息:.
            out.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + ":" + (num.getVisibility() == View.VISIBLE ? num.getText() : ""));
        }
        return out;
    }
}
