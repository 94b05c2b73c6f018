/*
 * Tests the phone and SMS-code login, reading the result from the app's "bsm_sp" preferences and
 * the intents the login screen starts. The success test sends a code, takes it from the fake mall
 * server, logs in, then opens main to show that later requests use the stored token. The refusal
 * test covers, in order, a bad phone number, an unticked agreement and a wrong code. Each test
 * starts with the agreement flag set and the login screen open, and all screens are closed
 * afterwards.
 */
package com.example.cyymall.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.Screens;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and SMS code. */
public class LoginActivityTest extends AppTestBase {
    private static final String PHONE = "13800000003";

    private LoginActivity login;
    /**
     * The same preferences file that SPUtils writes under "bsm_sp", read directly to see what the
     * login stored.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("bsm_sp", Context.MODE_PRIVATE);

    @Before
    public void openLogin() {
        // Set before opening, so the launcher's consent step does not apply here.
        SPUtils.getInstance("bsm_sp").put("agreeApp", true);
        login = Screens.open(LoginActivity.class, null);
    }

    @After
    public void closeLogin() {
        Screens.closeAll();
    }

    @Test
    public void smsCodeLoginStoresTheSessionOpensMainAndLaterRequestsCarryTheToken() {
        login.binding.etPhone.setText(PHONE);
        Screens.tap(login.binding.tvSendCode);
        await("countdown", () -> login.binding.tvSendCode.getText().toString().startsWith("重新获取("));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // While the countdown runs, the send button is not clickable.
        assertFalse(login.binding.tvSendCode.isClickable());

        login.binding.etCode.setText(mall.lastSmsCode(PHONE));
        Screens.tap(login.binding.ivAgree);
        Screens.tap(login.binding.btLogin);
        // successLogin becomes 200 only after the server accepts the code.
        await("login", () -> sp.getInt("successLogin", 0) == 200);
        assertEquals(PHONE, sp.getString("phone", ""));
        assertEquals(32, sp.getString("appToken", "").length());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK removes the login screen from the back stack, so back from main
        // does not return to it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());

        Screens.open(MainActivity.class, main);
        // userInfo fills only after main asks the server as the member the stored token belongs
        // to.
        await("the member known by the token", () -> sp.getString("userInfo", "").contains(PHONE));
    }

    @Test
    public void wrongPhoneUntickedAgreementAndWrongCodeAreRefused() {
        login.binding.etPhone.setText("12800000003");
        login.binding.etCode.setText("123456");
        Screens.tap(login.binding.tvSendCode);
        Screens.tap(login.binding.btLogin);
        // Both taps are refused locally for the phone starting with 12, one toast each, before any
        // request is sent.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Gives any request time to arrive, so the null below means no code was ever sent.
        settle(300);
        assertNull("no code sent", mall.lastSmsCode("12800000003"));

        login.binding.etPhone.setText(PHONE);
        Screens.tap(login.binding.tvSendCode);
        await("code sent", () -> mall.lastSmsCode(PHONE) != null);
        String code = mall.lastSmsCode(PHONE);
        // Changes only the last digit, to '1' if it was '0' and to '0' otherwise, so the code
        // always differs: for example 482930 becomes 482931.
        login.binding.etCode.setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        Screens.tap(login.binding.btLogin);
        // The agreement check comes before the server is asked.
        assertEquals("请勾选同意 用户协议与隐私政策", ShadowToast.getTextOfLatestToast());

        // Tapping the agreement text ticks it too, like ivAgree.
        Screens.tap(login.binding.tvAgree);
        Screens.tap(login.binding.btLogin);
        await("the server's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores no token and opens no screen.
        assertEquals("", sp.getString("appToken", ""));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
