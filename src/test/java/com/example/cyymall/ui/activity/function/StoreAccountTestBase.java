package com.example.cyymall.ui.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.R;
import com.example.cyymall.ui.activity.login.LunchActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Helpers of the store, account and device job tests. Outside addresses (image
 * hosts, the apk host, AMap's and WeChat's servers) cannot be reached here: while a test runs,
 * every connection to a host other than this machine goes to a closed local port and fails at once.
 */
public abstract class StoreAccountTestBase extends AppTestBase {
    private static final Proxy NOWHERE = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1));
    private ProxySelector before;

    @Before
    public void onlyThisMachine() {
        before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                return List.of("127.0.0.1".equals(host) || "localhost".equals(host) ? Proxy.NO_PROXY : NOWHERE);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void restoreNet() {
        ProxySelector.setDefault(before);
    }

    /** Like await, letting the app's clock run on meanwhile (popups show after a short delay). */
    protected static void until(String what, BooleanSupplier cond) {
        await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    /** A first start: the launcher's consent popup, agreed to (which also registers the app with WeChat). */
    protected static void agreeOnFirstStart() {
        Robolectric.buildActivity(LunchActivity.class).setup();
        until("consent", () -> find("同意并继续") != null);
        tap("同意并继续");
    }

    /** Starts the app logged in and waits until it has chosen the member's shop and site. */
    protected static MainActivity start(String phone) throws IOException {
        loggedInAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("shop and site chosen", () -> !SPUtils.getInstance("bsm_sp").getString("site", "").isEmpty()
                && !SPUtils.getInstance("bsm_sp").getString("userInfo", "").isEmpty());
        answered();
        return main;
    }

    /** Builds the activity the given one started last, which must be of this type. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the newest toast the app showed (its own toast layout or a plain one). */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        return v != null && v.findViewById(R.id.message) != null
                ? ((TextView) v.findViewById(R.id.message)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The shown view with exactly this text in the newest window that has one (popups and dialogs first). */
    protected static TextView find(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView inPopup = popup != null && popup.isShowing() ? find(popup.getContentView(), text) : null;
        if (inPopup != null) return inPopup;
        List<String> names = List.of(WindowManagerGlobal.getInstance().getViewRootNames());
        for (int i = names.size() - 1; i >= 0; i--) {
            TextView v = find(WindowManagerGlobal.getInstance().getRootView(names.get(i)), text);
            if (v != null) return v;
        }
        return null;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view with this id in the newest window that has one (popups and dialogs first). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(int id) {
        View[] found = new View[1];
        until("view " + id + " on screen", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View inPopup = popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
            found[0] = inPopup;
            List<String> names = List.of(WindowManagerGlobal.getInstance().getViewRootNames());
            for (int i = names.size() - 1; i >= 0 && found[0] == null; i--) {
                View v = WindowManagerGlobal.getInstance().getRootView(names.get(i)).findViewById(id);
                found[0] = v != null && v.isShown() ? v : null;
            }
            return found[0] != null;
        });
        return (V) found[0];
    }

    /** Taps the item with this text in a wheel of the region picker. */
    protected static void pick(WheelView wheel, String name) {
        for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
            if (name.equals(wheel.getAdapter().getItem(i))) {
                wheel.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    protected static void tap(String text) {
        TextView v = find(text);
        assertNotNull("no \"" + text + "\" on screen", v);
        v.performClick();
        settle(100);
    }

    /** The data of the stand-in's reply to a request of the given member (logged in apart from the app). */
    protected static JsonElement ask(String phone, String path, String json) throws IOException {
        post("mall-multishop/app/auth/ua/sendCode", "{\"phone\":\"" + phone + "\",\"objectCode\":\"3\"}");
        String token = post("mall-multishop/app/auth/ua/registerMember/v2", "{\"phone\":\"" + phone + "\",\"code\":\""
                + mall.lastSmsCode(phone) + "\"}").getAsJsonObject("data").get("token").getAsString();
        JsonObject reply = call(token, path, json);
        assertEquals(reply.toString(), "00000", reply.get("code").getAsString());
        return reply.get("data");
    }

    /** The stand-in's reply to a request sent with this login token. */
    protected static JsonObject call(String token, String path, String json) throws IOException {
        Request request = new Request.Builder().url(mall.baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
