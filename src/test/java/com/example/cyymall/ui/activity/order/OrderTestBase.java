package com.example.cyymall.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.fragment.StoreFragment.StoreListActivity;
import com.example.cyymall.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the order, logistics and refund job tests. */
public abstract class OrderTestBase extends AppTestBase {

    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static final Map<Integer, Long> tappedAt = new HashMap<>();
    protected MainActivity main;

    /**
     * Closes this test's screens, so that they no longer take the app's events in later tests, and
     * lets the app's double-tap guard of the last tap pass.
     */
    @After
    public void closeScreens() throws InterruptedException {
        Thread.sleep(Math.max(0, tappedAt.values().stream().mapToLong(t -> t).max().orElse(0) + 1050 - System.currentTimeMillis()));
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed
            }
        }
        screens.clear();
    }

    /** Logs in and starts the app's main screen; a member of several shops picks the first in the shop list. */
    protected void startApp(String phone) throws IOException {
        loggedInAs(phone);
        main = open(MainActivity.class, new Intent());
        await("shop and site or the shop list", () -> !SPUtils.getInstance("bsm_sp").getString("site").isEmpty()
                || shadowOf(main).peekNextStartedActivity() != null);
        if (SPUtils.getInstance("bsm_sp").getString("site").isEmpty()) {
            StoreListActivity shops = next(main, StoreListActivity.class);
            RecyclerView list = shops.findViewById(R.id.srvStoreList);
            await("shops", () -> list.getAdapter().getItemCount() > 0);
            tap(row(list, 0));
            assertEquals("确定要切换店铺吗？", confirm());
            await("site", () -> !SPUtils.getInstance("bsm_sp").getString("site").isEmpty());
        }
    }

    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent);
        screens.add(c);
        return c.setup().get();
    }

    /** Opens the next activity of the given type that the app started (those of other types started before it pass). */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        return open(type, started(from, type));
    }

    protected static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** The order tab's list of the order screen (0 all ... 4 completed), the tab chosen. */
    protected static RecyclerView tab(OrderActivity orders, int type) {
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(type).select();
        await("tab " + type, () -> tabFragment(orders, type) != null && tabFragment(orders, type).getView() != null);
        return tabFragment(orders, type).getView().findViewById(R.id.srvOrdList);
    }

    private static Fragment tabFragment(OrderActivity orders, int type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.getArguments().getInt("type") == 100 + type) return f;
        }
        return null;
    }

    /** The texts of view id in the list's rows, laid out first. */
    protected static List<String> texts(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The list's row at pos, laid out first. */
    protected static View row(RecyclerView rv, int pos) {
        texts(rv, View.NO_ID);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static <V extends View> V inRow(RecyclerView rv, int pos, int id) {
        return row(rv, pos).findViewById(id);
    }

    /** The text of the screen's own view id (not one in a list row). */
    protected static String text(Activity a, int id) {
        return ((TextView) own(a.getWindow().getDecorView(), id)).getText().toString();
    }

    /** Whether the view or one inside it shows the text. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = own(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper's clock on (delayed posts). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view; one tapped less than a second ago is tapped once the app's double-tap guard (1 s, real time) has passed. */
    protected static void tap(View v) {
        long wait = tappedAt.getOrDefault(v.getId(), 0L) + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        tappedAt.put(v.getId(), System.currentTimeMillis());
        v.performClick();
        idleFor(10);
    }

    /** The view id in the popup window shown last. */
    protected static <V extends View> V inPopup(int id) {
        idleFor(50);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) throw new AssertionError("no popup showing");
        return w.getContentView().findViewById(id);
    }

    /** Taps "yes" on the confirmation (CyyDialog) showing last and returns its message. */
    protected static String confirm() {
        Dialog[] shown = new Dialog[1];
        await("a confirmation", () -> (shown[0] = confirmation()) != null);
        String message = ((TextView) shown[0].findViewById(R.id.tvMessage)).getText().toString();
        tap(shown[0].findViewById(R.id.tvYes));
        return message;
    }

    private static Dialog confirmation() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.tvYes) != null) return dialogs.get(i);
        }
        return null;
    }

    /** Calls the back end as the logged-in member. */
    protected static JsonObject call(String path, String json) {
        Request.Builder b = new Request.Builder().url(mall.baseUrl() + path)
                .header("token", SPUtils.getInstance("bsm_sp").getString("appToken"));
        Request request = (json == null ? b.get() : b.post(RequestBody.create(MediaType.parse("application/json"), json))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static String orderStatus(String orderId) {
        return call("mall-multishop/order/queryOrderDetail", "{\"orderId\":\"" + orderId + "\"}")
                .getAsJsonObject("data").get("orderStatus").getAsString();
    }
}
