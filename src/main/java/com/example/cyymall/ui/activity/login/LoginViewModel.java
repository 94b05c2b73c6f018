/*
 * Sends the login and SMS-code requests through RetrofitManager and reports results to the login
 * screen through LiveData. Each request shows the loading indicator first and hides it in both the
 * success and the fault callback. After a successful login, the phone number and returned token
 * are saved in the bsm_sp preferences before loginSuccess becomes true.
 */
package com.example.cyymall.ui.activity.login;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.LoginReq;
import com.example.cyymall.nets.request_bean.LoginSmsReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.login.LoginBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.SPUtils;

public class LoginViewModel extends CyyBaseViewModel {

    /**
     * postValue can be called from any thread, and observers receive the value on the main thread.
     */
    public MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> sendCodeSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> registerSuccess = new MutableLiveData<>();

    public String openid;//微信openid
    /**
     * Agreement-checkbox state; the login screen toggles it and requires it before either login
     * path proceeds.
     */
    public boolean isSelect = false;

    public void getData(Intent intent) {
        // A null intent leaves openid unchanged.
        if (intent != null) {
            openid = intent.getStringExtra("openid");
        }
    }

    public void login(Context context, String phone, String code) {
        showOrHideLoading(true);
        LoginReq req = new LoginReq();
        req.setPhone(phone);
        req.setCode(code);
        req.setOnKeyLoginFlag(false);
        req.setObjectCode("3");

        RetrofitManager.getInstance(context).login(req, new BaseObserver<>(new ResponseCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean, int resultCode) {
                showOrHideLoading(false);

                // A null body still hides the loading indicator but posts nothing, so the screen
                // stays unchanged and shows no toast.
                if (loginBean != null) {
                    SPUtils.getInstance("bsm_sp").put("phone", phone);
                    SPUtils.getInstance("bsm_sp").put("appToken", loginBean.getToken());

                    loginSuccess.postValue(true);
                }
            }

            @Override
            public void onFault(String errorCode, LoginBean errorData, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                // Posting false gives the observer a definite result; the message toast appears
                // first.
                loginSuccess.postValue(false);
            }
        }));
    }

    public void getCode(Context context, String phone) {
        showOrHideLoading(true);
        LoginSmsReq req = new LoginSmsReq();
        req.setPhone(phone);
        req.setObjectCode("3");

        RetrofitManager.getInstance(context).sendCode(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object o, int resultCode) {
                showOrHideLoading(false);

                // Only success is posted. On a fault sendCodeSuccess stays unchanged, so the
                // countdown never starts.
                sendCodeSuccess.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object errorData, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Same request and success handling as login, plus the WeChat openid. It takes no context and
     * uses the application from GlobalUtils instead.
     */
    public void registerMember(String phone, String code, String openid) {
        showOrHideLoading(true);
        LoginReq req = new LoginReq();
        req.setPhone(phone);
        req.setCode(code);
        req.setWxOpenid(openid);
        req.setOnKeyLoginFlag(false);
        req.setObjectCode("3");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).login(req, new BaseObserver<>(new ResponseCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean, int resultCode) {
                showOrHideLoading(false);

                if (loginBean != null) {
                    SPUtils.getInstance("bsm_sp").put("phone", phone);
                    SPUtils.getInstance("bsm_sp").put("appToken", loginBean.getToken());

                    loginSuccess.postValue(true);
                }
            }

            @Override
            public void onFault(String errorCode, LoginBean errorData, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                loginSuccess.postValue(false);
            }
        }));
    }

}
