package com.example.cyymall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mallstub.MallServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Job tests run the app's own screens against the back-end stand-in, started once on 127.0.0.1
 * and reset to its seed before each test; the app's base-URL setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static MallServer mall;

    /**
     * The app's statics outlive a test, as a process would not: screens of earlier tests would still
     * receive this test's events, and a first tap could count as a repeat of the last test's. Each
     * test gets a new EventBus and a fresh repeated-click guard.
     */
    @Before
    public void freshProcessState() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field lastClick = RepeatedClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final AtomicInteger requests = new AtomicInteger();

    /** The app's requests run on Rx's IO scheduler: here on threads that count them while they run. */
    @Before
    public void countRequests() {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            requests.incrementAndGet();
            IO.execute(() -> {
                try {
                    task.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        }));
    }

    /** A test's requests are answered within it, so no late answer reaches the next test. */
    @After
    public void answerOutstandingRequests() {
        long end = System.currentTimeMillis() + 5000;
        while (requests.get() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Waits until the app has no request on its way and has handled the answers. */
    protected static void answered() {
        await("the app's requests", () -> requests.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startMall() throws IOException {
        if (mall == null) {
            mall = MallServer.start(0);
            System.setProperty("cyymall.baseUrl", mall.baseUrl());
        } else {
            mall.reset();
        }
    }

    /** Runs the main looper until cond holds; requests finish on Rx's IO threads meanwhile. */
    protected static void await(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests answer and the main looper run for a while. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await("settle", () -> System.currentTimeMillis() >= end);
    }

    /**
     * Drags the refresh layout holding the list down and lets go, as a user pulls to refresh, after
     * the session has ended here so that the reload is refused; tells whether the pull then ends.
     */
    protected static boolean refusedRefreshEnds(View list) throws IOException {
        while (!(list instanceof SmartRefreshLayout)) list = (View) list.getParent();
        mall.reset();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return !((SmartRefreshLayout) list).isRefreshing();
    }

    /** What the app stores after a login by SMS code (LoginViewModel), done against the stand-in. */
    protected static void loggedInAs(String phone) throws IOException {
        post("mall-multishop/app/auth/ua/sendCode", "{\"phone\":\"" + phone + "\",\"objectCode\":\"3\"}");
        JsonObject reply = post("mall-multishop/app/auth/ua/registerMember/v2",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + mall.lastSmsCode(phone) + "\"}");
        SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        SPUtils.getInstance("bsm_sp").put("phone", phone);
        SPUtils.getInstance("bsm_sp").put("appToken", reply.getAsJsonObject("data").get("token").getAsString());
    }

    protected static JsonObject post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(mall.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
