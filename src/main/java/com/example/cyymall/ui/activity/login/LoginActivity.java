/*
 * Phone-number login screen with an SMS-code countdown, agreement gating and a WeChat sign-in
 * button. Input is checked in the activity and then handed to LoginViewModel. Its LiveData results
 * come back through startObserver, which either starts the countdown or opens MainActivity. The
 * agreement checkbox state lives in viewModel.isSelect, and both phone and WeChat login check it
 * first. A consent popup appears when the stored agreeApp flag is false, and refusing it leads to
 * a dialog that either closes the screen or reopens the popup.
 */
package com.example.cyymall.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityLoginBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.MyApplication;
import com.example.cyymall.ui.activity.main.MainActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.FirstUserPopup;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyStatusBarUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends CyyBaseVMActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Created by startTimer on the first successful code send and kept running until onDestroy
     * cancels it; later sends reuse the same timer.
     */
    private Timer sendCodeTimer = null;
    /**
     * Seconds left in the resend countdown; each timer tick decrements it and the send button
     * resets it to 60.
     */
    private int countMax = 60;

    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        CyyStatusBarUtil.showStatusBar(this, false);

        initListener();

        // The popup must exist before the agreeApp check below, because showPopup calls isShowing
        // on it.
        initPopup();

        // A missing key reads as false, so a first launch shows the popup; only a stored true
        // skips it.
        if (!SPUtils.getInstance("bsm_sp").getBoolean("agreeApp", false)) {
            showPopup();
        }

    }

    private FirstUserPopup popup;

    private void initPopup() {

        popup = new FirstUserPopup(mContext);

        popup.setAgreeListener(new FirstUserPopup.AgreeListener() {
            @Override
            public void agree() {
                // Agreeing only records the flag here; the screen stays open for login.
                popup.dismiss();

                SPUtils.getInstance("bsm_sp").put("agreeApp", true);
            }

            @Override
            public void disAgree() {
                popup.dismiss();

                // Refusing replaces the popup with a dialog whose buttons either finish this
                // activity or reopen the popup.
                initDialog();
            }
        });

    }

    private CyyDialog dialog;


    private void initDialog() {
        // Each call builds a new dialog and stores it in the field, so the button lambdas dismiss
        // the latest one.
        dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        dialog.setMessageStyle("您需要同意示例商店《用户协议》与《隐私政策》，才可以继续使用我们的服务哦", 16, CyyColorUtil.getColor(R.color.W1), true);

        dialog.setNoOnclickListener("暂不", () -> {
            // Declining closes the login screen entirely.
            finish();
            dialog.dismiss();
        }).setYesOnclickListener("去同意", () -> {
            showPopup();
            dialog.dismiss();
        }).show();

        dialog.setTitleVisibleOrGone(1);
    }

    private void showPopup() {
        // The isShowing check makes a repeated call harmless while the popup is already on screen.
        if (!popup.isShowing()) popup.showPopupWindow();
    }


    private void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etPhone.setText("");
                binding.ivClose.setVisibility(View.GONE);
            }
        });

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // The clear icon shows only while the phone field holds at least one character,
                // spaces included.
                if (!TextUtils.isEmpty(text)) {
                    binding.ivClose.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.tvYH.setOnClickListener(view -> WebViewActivity.IntoWebViewActivity(mContext, "用户协议", "https://mall.example/H5/#/protocal?type=cyyservice"));
        binding.tvYs.setOnClickListener(view -> WebViewActivity.IntoWebViewActivity(mContext, "隐私政策", "https://mall.example/H5/#/protocal?type=cyyAppPrivacy"));

        binding.btLogin.setOnClickListener(view -> {
            // Checks run in order: empty phone, phone format, empty code, then agreement. The
            // first failure shows an error toast and returns. The emptiness checks look at the raw
            // text, while the format check and the request use the trimmed text.
            if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                CyyIconToast.show("请输入手机号", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if (!DataUtils.validatePhoneNumber(binding.etPhone.getText().toString().trim())) {
                CyyIconToast.show("请输入正确的手机号", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
                CyyIconToast.show("请输入验证码", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            if (!viewModel.isSelect) {
                CyyIconToast.show("请勾选同意 用户协议与隐私政策", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            viewModel.login(mContext, binding.etPhone.getText().toString().trim(), binding.etCode.getText().toString().trim());
        });

        binding.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
                    CyyIconToast.show("请输入手机号", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                if (!DataUtils.validatePhoneNumber(binding.etPhone.getText().toString().trim())) {
                    CyyIconToast.show("请输入正确的手机号", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                // The countdown is reset before the request. If a timer already exists from an
                // earlier send, its next tick counts down from 60 again. A new timer starts only
                // once sendCodeSuccess reports true.
                countMax = 60;
                viewModel.getCode(mContext, binding.etPhone.getText().toString().trim());
            }
        });

        binding.ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and its label share this toggle, so tapping either one flips isSelect
                // and swaps the image between the selected and unselected states.
                viewModel.isSelect = !viewModel.isSelect;
                if (viewModel.isSelect) {
                    binding.ivAgree.setImageResource(R.mipmap.ic_cart_selected);
                } else {
                    binding.ivAgree.setImageResource(R.mipmap.login_dis_agree);
                }


            }
        });

        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.isSelect = !viewModel.isSelect;
                if (viewModel.isSelect) {
                    binding.ivAgree.setImageResource(R.mipmap.ic_cart_selected);
                } else {
                    binding.ivAgree.setImageResource(R.mipmap.login_dis_agree);
                }
            }
        });

        binding.ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // WeChat login requires the same agreement tick as phone login, but no phone
                // number or code.
                if (!viewModel.isSelect) {
                    CyyIconToast.show("请勾选同意 用户协议与隐私政策", 0, CyyIconToast.LEVEL_ERROR);
                    return;
                }
                wcLogin();
            }
        });
    }

    /**
     * Requests WeChat authorization through the shared MyApplication.api; if the WeChat app is not
     * installed, it only shows a toast.
     */
    private void wcLogin() {
        if (!MyApplication.api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            //发送授权请求
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for user-info authorization; the SDK returns the state string
            // unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "Moke";
            MyApplication.api.sendReq(req);
        }
    }

    private void startTimer() {
        // The null check keeps a single timer alive, so repeat sends rely on resetting countMax
        // instead of scheduling another task.
        if (sendCodeTimer == null) {
            sendCodeTimer = new Timer();
            // The first tick comes after one second, then one every second. TimerTask runs on the
            // timer's background thread, so view updates go through runOnUiThread.
            sendCodeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // Example: with countMax at 60, the first tick shows 59s and the 60th
                            // shows 0s, with the button still unclickable. The 61st tick takes the
                            // else branch and restores the clickable label, and every later tick
                            // repeats that until countMax is reset.
                            if (countMax > 0) {

                                countMax--;

                                binding.tvSendCode.setText("重新获取(" + countMax + "s)");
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
    public void initData() {

    }

    @Override
    protected Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void startObserver() {
        // A null value is skipped. False needs no action here because the view model has already
        // shown the error toast.
        viewModel.loginSuccess.observe(this, success -> {
            if (success == null) return;
            if (success) {
                SPUtils.getInstance("bsm_sp").put("successLogin", 200);

                Intent intent = new Intent(mContext, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, this activity
                // included, so Back from MainActivity does not return to login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
            }
        });

        viewModel.sendCodeSuccess.observe(this, success -> {
            if (success == null) return;
            if (success) {
                CyyIconToast.show("验证码已发送", 0, CyyIconToast.LEVEL_INFO);
                // Only a successful send starts the countdown; a failed send leaves the button as
                // it was.
                startTimer();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops later ticks from touching the views of a destroyed activity.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer = null;
        }
    }
}
