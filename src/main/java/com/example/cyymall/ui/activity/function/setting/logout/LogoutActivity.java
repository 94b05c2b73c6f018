/*
 * Runs the final step of account cancellation: it shows the masked phone number, asks the server
 * for a verification code, and sends that code with the phone to cancel the account. Requests go
 * through SettingViewModel. Its sendCodeSuccess and logoutSuccess values drive the screen: a sent
 * code starts a one-second countdown timer that locks the resend button. A successful cancellation
 * wipes the stored session data and restarts at the login screen. The timer is created once and
 * cancelled in onDestroy.
 */
package com.example.cyymall.ui.activity.function.setting.logout;

import android.content.Intent;
import android.text.TextUtils;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityLogoutBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.function.setting.SettingViewModel;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LogoutActivity extends CyyBaseVMActivity<ActivityLogoutBinding, SettingViewModel> {

    /**
     * Created once by startTimer and kept until onDestroy; the null check in startTimer stops a
     * second timer from being scheduled.
     */
    private Timer sendCodeTimer = null;
    /**
     * Seconds left in the resend countdown; each timer tick lowers it by one, and tapping send
     * resets it to 60 so a timer that is already running counts down again.
     */
    private int countMax = 60;

    @Override
    public ActivityLogoutBinding getViewBinding() {
        return ActivityLogoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Runs before initListener, which reads viewModel.phone straight afterwards.
        viewModel.getData();
        initListener();
    }

    private void initListener() {
        binding.titleBar.setBackListener(view -> finish()).build();
        binding.tvPhone.setText("请验证手机号 " + DataUtils.hideMiddleFourNumbers(viewModel.phone));
        // With no stored phone there is no account to verify, so the screen warns and closes.
        if (TextUtils.isEmpty(viewModel.phone)) {
            CyyIconToast.show("您暂未登录此APP，无法使用注销功能", 0, CyyIconToast.LEVEL_WARN);
            finish();
        }
        binding.tvSendCode.setOnClickListener(view -> {
            countMax = 60;
            viewModel.getCode(viewModel.phone);
        });
        binding.tvSure.setOnClickListener(view -> {
            // Sends the phone and whatever code was typed; the outcome comes back through
            // logoutSuccess.
            viewModel.quit(viewModel.phone, binding.etCode.getText().toString());
        });
    }

    private void startTimer() {
        if (null == sendCodeTimer) {
            sendCodeTimer = new Timer();
            // The first tick comes after one second, then one every second. Starting from 60, the
            // first tick shows 59s and disables the button. After 60 ticks countMax is 0, and the
            // next tick re-enables the button and restores the default label. The timer keeps
            // ticking after that but changes nothing until countMax is reset.
            sendCodeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on a background thread, so the view updates are posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countMax > 0) {
                                countMax -= 1;
                                binding.tvSendCode.setText("重新获取" + "(" + countMax + "s)");
                                binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.W4));
                                binding.tvSendCode.setClickable(false);
                            } else {
                                binding.tvSendCode.setClickable(true);
                                binding.tvSendCode.setText(getString(R.string.cyy_login_code));
                                binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.M0));
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    @Override
    protected Class<SettingViewModel> getViewModelClass() {
        return SettingViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.sendCodeSuccess.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                CyyIconToast.show("验证码已发送", 0, CyyIconToast.LEVEL_INFO);
                // The countdown starts only after the server confirms the code was sent.
                startTimer();
            }
        });

        viewModel.logoutSuccess.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                CyyIconToast.show("注销成功", 0, CyyIconToast.LEVEL_INFO);
                // Clears the stored session, shop and phone data, sets the three popup flags back
                // to true, and stores an empty JSON list as the search history.
                SPUtils.getInstance("bsm_sp").put("site", "");
                SPUtils.getInstance("bsm_sp").put("shop", "");
                SPUtils.getInstance("bsm_sp").put("userInfo", "");
                SPUtils.getInstance("bsm_sp").put("noShop", 0);
                SPUtils.getInstance("bsm_sp").put("successLogin", 0);
                SPUtils.getInstance("bsm_sp").put("phone", "");
                SPUtils.getInstance("bsm_sp").put("appToken", "");
                SPUtils.getInstance("bsm_sp").put("siteList", "");
                SPUtils.getInstance("bsm_sp").put("close_shop_popup", true);
                SPUtils.getInstance("bsm_sp").put("close_commodity_popup", true);
                SPUtils.getInstance("bsm_sp").put("close_my_popup", true);
                SPUtils.getInstance("bsm_sp").put("searchHistory", JsonUtils.ListToJsonString(new ArrayList<>()));
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the current task, so back navigation
                // cannot return to screens of the cancelled account.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel the timer so its thread stops posting updates to this destroyed activity.
        if (null != sendCodeTimer) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }
}
