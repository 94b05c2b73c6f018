package com.example.cyymall.ui.activity.reserve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the reservation job tests: screens opened from the intents the app starts, rows, dialogs. */
abstract class ReserveTestBase extends AppTestBase {
    static final String SHOP_SITE = "\"shopId\":201,\"siteId\":101";

    /** The app's main screen of member 13800000001 (one shop, site 101 where reservations are open), once it has stored both. */
    protected MainActivity startMain() throws IOException {
        loggedInAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("shop and site stored", () -> SPUtils.getInstance("bsm_sp").getString("site").contains("101"));
        return main;
    }

    /** Opens the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A opened(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The list's row at pos, laid out. */
    protected static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    protected static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The rows an app adapter holds (its empty view aside). */
    protected static int data(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static final Map<Integer, Long> TAPPED = new HashMap<>();

    /** Taps a view; the app drops a second tap of one id within a second (RepeatedClickUtil), so that is waited out. */
    protected static void tap(View v) {
        settle(Math.max(0, TAPPED.getOrDefault(v.getId(), 0L) + 1100 - System.currentTimeMillis()));
        TAPPED.put(v.getId(), System.currentTimeMillis());
        v.performClick();
        settle(100);
    }

    /** The CyyDialog showing last (loading dialogs aside). */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tvYes) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog showing");
    }

    protected static void confirmDialog() {
        tap(dialog().findViewById(R.id.tvYes));
    }

    protected static String dialogMessage() {
        return ((TextView) dialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Puts qty of SKU SP1004 (reservable) in the member's reservation bag, as the spec popup does before its ReserveCartNumEvent. */
    protected static void inBag(int qty) throws IOException {
        call("mall-order/advance/app/order/cart", "{" + SHOP_SITE + ",\"cartModel\":\"append\",\"cartItemList\":"
                + "[{\"skuCode\":\"SP1004\",\"skuSaleUnit\":\"箱\",\"skuQty\":" + qty + ",\"selectFlag\":true}]}");
    }

    /** A request of the logged-in member (with the token the app stored). */
    protected static JsonObject call(String path, String json) throws IOException {
        Request request = new Request.Builder().url(mall.baseUrl() + path).header("token", SPUtils.getInstance("bsm_sp").getString("appToken"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    protected static JsonObject reservations() throws IOException {
        return call("mall-multishop/advance/order/queryAllPage",
                "{\"pageNum\":1,\"pageSize\":50,\"shopIdList\":[\"201\"],\"siteIdList\":[\"101\"]}").getAsJsonObject("data");
    }
}
