/*
 * Tests WeChat sign-in end to end under Robolectric. The test builds the authorization answer
 * WeChat would return and sends it through the SDK's message channel, which starts
 * WXEntryActivity. The first sign-in of an unknown openid leads to BindingActivity, where a phone
 * must pass the check, receive a code and be bound before the member is logged in. A second
 * sign-in with the same openid logs in at once and opens MainActivity as a new task. The
 * cyymall.wxApiBase property points the app's WeChat calls at the local mall server for the test
 * and is cleared after it.
 */
package com.example.cyymall.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.example.cyymall.ui.activity.function.StoreAccountTestBase;
import com.example.cyymall.ui.activity.login.BindingActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in with WeChat. The WeChat app cannot be had here, so the test delivers the answer
 * WeChat sends after the user allows the sign-in, through the SDK's own message channel; the app's
 * token and user-info calls go to the stand-in of WeChat's sign-in service (cyymall.wxApiBase).
 */
public class WeChatLoginTest extends StoreAccountTestBase {

    @After
    public void noSignInService() {
        // Cleared after each test so the address set in one test does not carry into the next.
        System.clearProperty("cyymall.wxApiBase");
    }

    /** WeChat hands the app the user's one-time code: WXEntryActivity opened as the SDK's channel opens it. */
    private static WXEntryActivity weChatAnswers(String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The code is tied to the openid, so a second answer with the same openid reaches the same
        // user.
        resp.code = mall.wxAuthCode(openid);
        resp.state = "Moke";
        Bundle bundle = new Bundle();
        // The response travels as a bundle, with the channel's token key added beside its fields.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts an activity in the target package rather than calling it directly, so the
        // started intent is read back and WXEntryActivity is built from it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void signInWithWeChatBindingAPhoneTheFirstTime() throws Exception {
        System.setProperty("cyymall.wxApiBase", mall.baseUrl().replaceFirst("/$", ""));
        agreeOnFirstStart();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.ivAgree.performClick();
        login.binding.ivWx.performClick();
        // With no WeChat app present the button only shows a toast, so the answer is delivered by
        // hand below.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = weChatAnswers("o-wx-new-user");
        // For an unknown openid the entry screen finishes after handing the user over to binding.
        await("new WeChat user", entry::isFinishing);
        BindingActivity binding = next(entry, BindingActivity.class);
        assertEquals("获取验证码", binding.binding.tvSendCode.getText().toString());
        // Ten digits: the code request is refused inside the app, which is shown by no code being
        // recorded for that number.
        binding.binding.etPhone.setText("1390000007");
        binding.binding.tvSendCode.performClick();
        settle(300);
        assertNull("a wrong phone is refused before any request", mall.lastSmsCode("1390000007"));
        binding.binding.etPhone.setText("13900000077");
        binding.binding.tvSendCode.performClick();
        await("code sent", () -> mall.lastSmsCode("13900000077") != null);
        binding.binding.etCode.setText(mall.lastSmsCode("13900000077"));
        binding.binding.btBinding.performClick();
        // Login is judged by the phone saved in bsm_sp.
        await("logged in", () -> "13900000077".equals(SPUtils.getInstance("bsm_sp").getString("phone")));
        assertEquals(MainActivity.class.getName(), shadowOf(binding).getNextStartedActivity().getComponent().getClassName());

        // Clearing the phone and the token logs the user out, so the second answer has to sign in
        // again through WeChat.
        SPUtils.getInstance("bsm_sp").put("phone", "");
        SPUtils.getInstance("bsm_sp").put("appToken", "");
        WXEntryActivity again = weChatAnswers("o-wx-new-user");
        await("logged in by WeChat", () -> "13900000077".equals(SPUtils.getInstance("bsm_sp").getString("phone")));
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen starts as a fresh task, which clears the sign-in screens behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
