package com.example.cyymall.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers of the catalogue job tests: the main screen's tabs, started screens, popups and what lists show. */
public abstract class CatalogueTestBase extends AppTestBase {

    protected MainActivity main;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens a test opened (they stop their work and leave the event bus). */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
    }

    /** Comes back to a screen once the one opened over it has closed (it is paused and resumed). */
    protected void returnTo(Activity screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) c.pause().resume();
        }
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Starts the app's main screen, taps the bottom tab tabId and returns that tab's fragment once shown. */
    protected <F extends Fragment> F openTab(int tabId, Class<F> tab) {
        main = open(MainActivity.class, null);
        settle(100);
        main.findViewById(tabId).performClick();
        await(tab.getSimpleName(), () -> fragment(tab) != null && fragment(tab).isResumed());
        return fragment(tab);
    }

    protected <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Starts the screen the app asked for last (which must be of class type), as the system would. */
    protected <A extends Activity> A startedScreen(Class<A> type) {
        return open(type, started(type));
    }

    /** The intent of the screen the app asked for last, which must be of class type. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, was " + next);
        }
        return next;
    }

    /** A request to the stand-in as the logged-in member (the token the app holds). */
    protected static JsonObject postAs(String path, String json) {
        try {
            return post(path, json, SPUtils.getInstance("bsm_sp").getString("appToken"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject post(String path, String json, String token) throws IOException {
        Request request = new Request.Builder().url(mall.baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The member's lines in the cart ("cart") or the reservation bag ("reserve") of a shop's site: code/unit x qty. */
    protected static List<String> lines(String bag, int shopId, int siteId) {
        JsonObject reply = postAs("cart".equals(bag) ? "mall-order/app/order/cart" : "mall-order/advance/app/order/cart",
                "{\"shopId\":" + shopId + ",\"siteId\":" + siteId + ",\"cartModel\":\"append\",\"cartItemList\":[]}");
        List<String> out = new ArrayList<>();
        reply.getAsJsonObject("data").getAsJsonArray("cartItemList").forEach(e -> {
            JsonObject l = e.getAsJsonObject();
            out.add(l.get("skuCode").getAsString() + "/" + l.get("skuSaleUnit").getAsString() + " x" + l.get("skuQty").getAsInt());
        });
        return out;
    }

    /** Pulls the list of a SmartRefreshLayout up past its end (load more) and lets it settle back once answered. */
    protected static void pullUp(View refreshLayout) {
        ((com.scwang.smart.refresh.layout.api.RefreshLayout) refreshLayout).autoLoadMore();
        later(1000);
        answered();
        later(1000);
    }

    /** Lets the app's clock run on by millis, so what it posted for later runs. */
    protected static void later(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Whether the popup shown last is still showing and holds a view with the id. */
    protected static boolean popupShows(int id) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing() && w.getContentView().findViewById(id) != null;
    }

    /** The texts of the views with id textId in a layout's children (a flow of chips). */
    protected static List<String> chips(View flow, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((android.view.ViewGroup) flow).getChildCount(); i++) {
            out.add(text(((android.view.ViewGroup) flow).getChildAt(i), textId));
        }
        return out;
    }

    /** The content of the popup shown last. */
    protected static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) throw new AssertionError("no popup showing");
        return w.getContentView();
    }

    /** A view's text without the image badges drawn over placeholder characters. */
    protected static String text(View v) {
        CharSequence s = ((TextView) v).getText();
        if (!(s instanceof Spanned)) return s.toString();
        StringBuilder out = new StringBuilder();
        Spanned sp = (Spanned) s;
        for (int i = 0; i < s.length(); i++) {
            if (sp.getSpans(i, i + 1, ImageSpan.class).length == 0) out.append(s.charAt(i));
        }
        return out.toString().trim();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The texts of the views with id textId shown in the list's laid-out rows, in order. */
    protected static List<String> texts(RecyclerView rv, int textId) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(textId);
            if (v instanceof TextView && shownInRow(v, rv)) out.add(text(v));
        }
        return out;
    }

    /** Whether v and each of its parents below the list are visible. */
    private static boolean shownInRow(View v, RecyclerView rv) {
        for (; v != rv; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** The row whose view textId shows text (laid out first). */
    protected static View row(RecyclerView rv, int textId, String text) {
        texts(rv, textId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(textId);
            if (v instanceof TextView && text.equals(text(v))) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(rv, textId));
    }
}
