/*
 * Binds a phone number with an SMS code. initData loads the intent data into LoginViewModel and
 * then wires the send-code and bind buttons, which check the input before calling the view model.
 * Results come back through LiveData. A sent code starts the resend countdown, and a successful
 * bind stores a login flag and restarts the app at MainActivity in a fresh task. One timer serves
 * every send and is cancelled only in onDestroy.
 */
package com.example.cyymall.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityBindingBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Binds a phone number to a WeChat account that has none yet: phone plus SMS code, sent together
 * with the openid WXEntryActivity passes in. A successful bind logs in like LoginActivity.
 */
public class BindingActivity extends CyyBaseVMActivity<ActivityBindingBinding, LoginViewModel> {
    /**
     * Created on the first successful send and then kept running. Later sends only reset countMax.
     */
    private Timer sendCodeTimer = null;
    /**
     * Seconds left before another code may be requested. Each tick counts it down to 0, and the
     * button becomes usable again at 0.
     */
    private int countMax = 60;

    /**
     * The openid extra is read back by viewModel.getData in initData.
     */
    public static void IntoBindingActivity(Context context, String openid) {
        Intent intent = new Intent();
        intent.putExtra("openid", openid);
        intent.setClass(context, BindingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityBindingBinding getViewBinding() {
        return ActivityBindingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Must run before the buttons are used, because the bind request sends viewModel.openid.
        viewModel.getData(getIntent());
        initListener();
    }

    private void initListener() {
        binding.titleBar.setCenterText("绑定手机号").setBackListener(view -> finish()).build();

        binding.tvSendCode.setOnClickListener(view -> {
            String phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                CyyIconToast.show("请输入手机号", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if (!DataUtils.validatePhoneNumber(phone)) {
                CyyIconToast.show("请输入正确的手机号", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            // Reset before the request. A timer left from an earlier send keeps ticking, so it
            // counts down from 60 again on its next tick.
            countMax = 60;
            // The result arrives in sendCodeSuccess, which startObserver observes.
            viewModel.getCode(mContext, phone);
        });

        binding.btBinding.setOnClickListener(view -> {
            String phone = binding.etPhone.getText().toString().trim();
            String code = binding.etCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                CyyIconToast.show("请输入手机号", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if (!DataUtils.validatePhoneNumber(phone)) {
                CyyIconToast.show("请输入正确的手机号", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                CyyIconToast.show("请输入验证码", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            // The outcome arrives in loginSuccess, and only true leads on to MainActivity.
            viewModel.registerMember(phone, code, viewModel.openid);
        });
    }

    /**
     * Same resend countdown as the login screen: one timer, restarted by resetting countMax.
     */
    private void startTimer() {
        // Only the first call creates the timer. Example: with countMax at 60, the button reads
        // 59s one second after scheduling and is re-enabled after 60 ticks.
        if (sendCodeTimer == null) {
            sendCodeTimer = new Timer();
            // The first tick comes after 1000 ms and then every 1000 ms, on the Timer's own
            // background thread.
            sendCodeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Views may be touched only on the main thread, so each tick posts its work
                    // there.
                    runOnUiThread(() -> {
                        if (countMax > 0) {
                            countMax--;
                            binding.tvSendCode.setText("重新获取(" + countMax + "s)");
                            binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.W4));
                            binding.tvSendCode.setClickable(false);
                        } else {
                            // At 0 the task keeps running and rewrites this idle state every
                            // second.
                            binding.tvSendCode.setClickable(true);
                            binding.tvSendCode.setText(getString(R.string.cyy_login_code));
                            binding.tvSendCode.setTextColor(CyyColorUtil.getColor(R.color.M0));
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    @Override
    protected Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.loginSuccess.observe(this, success -> {
            if (success == null || !success) return;
            // Written to the "bsm_sp" preferences before navigating, so the flag is in place when
            // MainActivity starts.
            SPUtils.getInstance("bsm_sp").put("successLogin", 200);
            Intent intent = new Intent(mContext, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes every screen in the current task, so
            // pressing back in MainActivity does not return here or to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        viewModel.sendCodeSuccess.observe(this, success -> {
            // A null or false value means the send failed, and no countdown starts.
            if (success == null || !success) return;
            CyyIconToast.show("验证码已发送", 0, CyyIconToast.LEVEL_INFO);
            startTimer();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the background thread, so no further ticks are posted to this destroyed
        // screen's views.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }
}
