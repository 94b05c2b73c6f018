/*
 * Drives the member's account screens: profile edits and log out, the settings entries, account
 * cancellation, and the app version check. release rewrites the first appVersions entry of the
 * seed into a temporary file, and points mallstub.seed at it only around mall.reset. That lets
 * each version test publish a release before main() builds the main screen. installedVersion sets
 * the version code the package manager reports for the app. versionDialog returns a showing
 * AppVersionDialog or null, and notificationText reads the text of notification 1011.
 */
package com.example.cyymall.ui.activity.function.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.function.MyInformationActivity;
import com.example.cyymall.ui.activity.function.StoreAccountTestBase;
import com.example.cyymall.ui.activity.function.setting.logout.LogoutActivity;
import com.example.cyymall.ui.activity.function.setting.logout.LogoutExplainActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.login.WebViewActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.custom_view.AppVersionDialog;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** Profile and log out, settings and account cancellation, version update; the version rules. */
public class AccountJobsTest extends StoreAccountTestBase {

    /** The operator publishes an Android release (the stand-in restarts from a seed holding it). */
    private static void release(String newVersion, boolean pop, boolean force) throws Exception {
        // The seed path is relative, so it resolves against the working directory, which must
        // contain stubs/backend.
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first appVersions entry is edited; its remark is the text the version dialog
        // later shows in tvContent.
        JsonObject v = seed.getAsJsonArray("appVersions").get(0).getAsJsonObject();
        v.addProperty("newVersion", newVersion);
        v.addProperty("popFlag", pop);
        v.addProperty("forceFlag", force);
        v.addProperty("remark", "修复若干问题");
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        System.setProperty("mallstub.seed", file.toString());
        try {
            mall.reset();
        } finally {
            // Clearing the property and deleting the file in finally keeps the edited seed from
            // outliving this reset, even when reset throws.
            System.clearProperty("mallstub.seed");
            Files.delete(file);
        }
    }

    private static void installedVersion(int code) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the versionCode the shadow package manager reports for this app; with a code of 2,
        // a release of 2 is no longer offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
    }

    private static AppVersionDialog versionDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AppVersionDialog && d.isShowing()) return (AppVersionDialog) d;
        }
        return null;
    }

    private static MainActivity main() {
        // agreeApp is stored as true before the main screen is built, and the settle gives the
        // version check time to answer before tests look for its dialog.
        SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(1500);
        return main;
    }

    private static String notificationText() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The tests follow the apk download through notification 1011; null means none was posted.
        Notification n = shadowOf(nm).getNotification(1011);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void changeNicknameAndAvatarThenLogOut() throws Exception {
        start("13800000001");
        MyInformationActivity me = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        // start stored the member's login, so the profile loads that member's nickname; the await
        // covers the request's round trip.
        await("profile", () -> "王店长".equals(me.binding.tvName.getText().toString()));

        me.binding.llName.performClick();
        ((EditText) view(R.id.etContent)).setText("王老板");
        view(R.id.tvSure).performClick();
        await("nickname", () -> "王老板".equals(me.binding.tvName.getText().toString())
                && SPUtils.getInstance("bsm_sp").getString("userInfo").contains("王老板"));

        shadowOf(me.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        me.binding.llHead.performClick();
        view(R.id.tvChoose).performClick();
        Intent album = shadowOf(me).getNextStartedActivityForResult().intent;
        File photo = new File(me.getCacheDir(), "head.png");
        // An 8 by 8 PNG written to the cache is handed back through the album request's result as
        // the picked photo.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(me).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The avatar is done once userInfo holds an upload/ path. The nickname is then read
        // through ask, which logs in on its own, so it shows the server kept the change.
        await("avatar", () -> SPUtils.getInstance("bsm_sp").getString("userInfo").contains("upload/"));
        assertEquals("王老板", ask("13800000001", "mall-multishop/member/getInfo/V2", "").getAsJsonObject().get("memberNick").getAsString());

        me.binding.tvQuit.performClick();
        tap("确定");
        // Log out sets appToken and shop to empty strings and starts the login screen with
        // NEW_TASK and CLEAR_TASK, so the earlier screens leave the back stack.
        assertEquals("", SPUtils.getInstance("bsm_sp").getString("appToken"));
        assertEquals("", SPUtils.getInstance("bsm_sp").getString("shop"));
        Intent login = shadowOf(me).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void settingsPagesAndAccountCancellation() throws Exception {
        start("13800000001");
        // The token is kept before cancelling so that, afterwards, it can be sent directly with
        // call and shown to be refused.
        String token = SPUtils.getInstance("bsm_sp").getString("appToken");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals("v1.0.0", settings.binding.tvVersion.getText().toString());
        await("version line", () -> "已是最新版本".equals(settings.binding.tvTip.getText().toString()));
        settings.binding.llSetting.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        settings.binding.llSdk.performClick();
        // llSdk opens the cyyApp2 protocol page in WebViewActivity; llQd opens the personal info
        // page for the member's phone in PayActivity.
        assertTrue(next(settings, WebViewActivity.class).getIntent().getStringExtra("url").endsWith("#/protocal?type=cyyApp2"));
        settings.binding.llQd.performClick();
        Intent info = shadowOf(settings).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("url").endsWith("#/personalInfo?phone=13800000001"));

        settings.binding.llCancel.performClick();
        LogoutExplainActivity explain = next(settings, LogoutExplainActivity.class);
        explain.binding.tvContinue.performClick();
        // Continue is refused with a toast until ivAgree is ticked; the second press then opens
        // LogoutActivity.
        assertEquals("请勾选同意", toast());
        explain.binding.ivAgree.performClick();
        explain.binding.tvContinue.performClick();
        LogoutActivity logout = next(explain, LogoutActivity.class);
        // The phone is shown masked, keeping only its first three and last four digits.
        assertEquals("请验证手机号 138****0001", logout.binding.tvPhone.getText().toString());
        logout.binding.tvSendCode.performClick();
        await("code sent", () -> "验证码已发送".equals(toast()));
        // The code the backend recorded for this phone is typed in, as a member would from the
        // SMS.
        logout.binding.etCode.setText(mall.lastSmsCode("13800000001"));
        logout.binding.tvSure.performClick();
        await("cancelled", () -> "".equals(SPUtils.getInstance("bsm_sp").getString("appToken")));
        assertEquals("注销成功", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
        // After cancellation, the backend answers the kept token with code A00004 instead of
        // 00000.
        assertEquals("A00004", call(token, "mall-multishop/member/getInfo/V2", "").get("code").getAsString());
    }

    @Test
    public void aForcedUpdateOffersOnlyTheDownload() throws Exception {
        // Release 2 has both popFlag and forceFlag set, so the dialog hides tvCancel and leaves
        // only tvUpdate.
        release("2", true, true);
        MainActivity main = main();
        AppVersionDialog dialog = versionDialog();
        assertEquals("修复若干问题", ((android.widget.TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvCancel).getVisibility());
        dialog.findViewById(R.id.tvUpdate).performClick();
        // Update posts 正在下载 at once. Outside hosts cannot be reached in these tests, so the
        // download fails, the notification turns to 下载失败, and the dialog is gone.
        assertEquals("正在下载", notificationText());
        await("apk host not reachable here", () -> "下载失败".equals(notificationText()));
        assertNull(versionDialog());

        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // While the newer release is still not installed, settings shows 待更新 and a visible update
        // button.
        await("version line", () -> "待更新".equals(settings.binding.tvTip.getText().toString()));
        assertEquals(View.VISIBLE, settings.binding.tvUpdate.getVisibility());
    }

    @Test
    public void versionRulesNewerPopFlagAndFormat() throws Exception {
        // Without popFlag, a newer release opens no dialog. With popFlag but no forceFlag, the
        // dialog offers cancel, and cancelling posts no download notification.
        release("2", false, false);
        main();
        assertNull(versionDialog());

        release("2", true, false);
        main();
        AppVersionDialog offer = versionDialog();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.tvCancel).getVisibility());
        offer.findViewById(R.id.tvCancel).performClick();
        assertNull(versionDialog());
        assertNull(notificationText());

        // Once the installed code equals the release, no dialog shows, and settings reports 已是最新版本
        // with the update button gone.
        installedVersion(2);
        main();
        assertNull(versionDialog());
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        await("version line", () -> "已是最新版本".equals(settings.binding.tvTip.getText().toString()));
        assertEquals(View.GONE, settings.binding.tvUpdate.getVisibility());

        // A dotted newVersion such as 1.0.5 makes the check toast 后台版本号设置格式异常 instead of opening a
        // dialog.
        release("1.0.5", true, true);
        main();
        assertEquals("后台版本号设置格式异常", toast());
        assertNull(versionDialog());
    }
}
