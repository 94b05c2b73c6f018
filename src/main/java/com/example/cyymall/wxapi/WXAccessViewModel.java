/*
 * Runs a WeChat sign-in chain: it trades the authorization code for an access token, fetches the
 * user profile, asks the backend for the phone linked to that openid, and can then log in with
 * that phone. Each step starts the next one from its own success callback, so getAccessToken is
 * the entry point and getUerInfo runs only after it succeeds. Results leave through three LiveData
 * fields that the hosting activity observes, and a failure in any step posts -1. The openid field
 * is shared state, written during the profile step and read later by the caller.
 */
package com.example.cyymall.wxapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.LoginReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.login.LoginBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.HttpCallbackListener;
import com.example.cyymall.utils.HttpUtil;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

public class WXAccessViewModel extends CyyBaseViewModel {

    /**
     * Carries the backend's phone answer and is posted only when getPhone succeeds with a non-null
     * body.
     */
    public MutableLiveData<PhoneBean> phoneBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Only true is ever posted here, and only after login has stored the phone and token.
     */
    public MutableLiveData<Boolean> booleanMutableLiveData = new MutableLiveData<>();
    /**
     * Works as the error channel: every failure path in this class posts -1, and no other value is
     * posted.
     */
    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();
    /**
     * Assigned whenever the profile response parses, even to an empty value, before the emptiness
     * check runs.
     */
    public String openid;

    /**
     * codes is the code WeChat returns after the user authorizes, and it is concatenated into the
     * query unescaped. postValue is used throughout, which LiveData accepts from any thread.
     */
    public void getAccessToken(String codes) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET" +
                "&code=" + codes + "&grant_type=authorization_code";
        HttpUtil.sendHttpRequest(url, new HttpCallbackListener() {
            @Override
            public void onFinish(String response) {
                WXAccessTokenBean wxAccessTokenBean = JsonUtils.toJavaBean(response, WXAccessTokenBean.class);
                // A response that cannot be parsed into a bean ends the chain with -1.
                if (wxAccessTokenBean != null) {
                    getUerInfo(wxAccessTokenBean);
                } else {
                    successLiveData.postValue(-1);
                }
            }

            @Override
            public void onError(Exception e) {
                successLiveData.postValue(-1);
            }
        });
    }

    /**
     * Builds the profile request from the token and openid returned by the first request.
     */
    private void getUerInfo(WXAccessTokenBean wxAccessTokenBean) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                wxAccessTokenBean.getAccess_token() + "&openid=" + wxAccessTokenBean.getOpenid();

        HttpUtil.sendHttpRequest(url, new HttpCallbackListener() {
            @Override
            public void onFinish(String response) {
                WXUserInfoBean wxUserInfoBean = JsonUtils.toJavaBean(response, WXUserInfoBean.class);
                if (wxUserInfoBean != null) {
                    // The openid is stored on the field so the activity can later pass it to the
                    // binding screen.
                    openid = wxUserInfoBean.getOpenid();
                    // An empty openid stops the chain, because the backend lookup needs it.
                    if (!TextUtils.isEmpty(openid)) {
                        getPhone(wxUserInfoBean.getOpenid());
                    } else {
                        successLiveData.postValue(-1);
                    }
                } else {
                    successLiveData.postValue(-1);
                }
            }

            @Override
            public void onError(Exception e) {
                successLiveData.postValue(-1);
            }
        });
    }

    /**
     * Shows loading for the backend call, and each outcome hides it again. A null body on success
     * hides the loader but posts nothing on any LiveData.
     */
    public void getPhone(String openids) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .wxOauthInfo(openids, new BaseObserver<>(new ResponseCallBack<PhoneBean>() {
                    @Override
                    public void onSuccess(PhoneBean phoneBean, int code) {
                        if (phoneBean != null) {
                            phoneBeanMutableLiveData.postValue(phoneBean);
                        }
                        showOrHideLoading(false);
                    }

                    @Override
                    public void onFault(String code, PhoneBean phoneBean, String msg) {
                        // Shows the server's message, then posts -1 so the observer closes the
                        // screen.
                        CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                        successLiveData.postValue(-1);
                    }
                }));
    }

    /**
     * Sends a login flagged as one-key, carrying only the phone and the object code "3".
     */
    public void login(Context context, final String phone) {
        showOrHideLoading(true);
        LoginReq loginReq = new LoginReq();
        loginReq.setOnKeyLoginFlag(true);
        loginReq.setPhone(phone);
        loginReq.setObjectCode("3");
        RetrofitManager.getInstance(context)
                .login(loginReq, new BaseObserver<>(new ResponseCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean, int code) {
                        showOrHideLoading(false);
                        if (loginBean != null) {
                            // The phone and token are written to the "bsm_sp" store before true is
                            // posted, so they are in place when the observer reacts.
                            SPUtils.getInstance("bsm_sp").put("phone", phone);
                            SPUtils.getInstance("bsm_sp").put("appToken", loginBean.getToken());
                            booleanMutableLiveData.postValue(true);
                        }
                    }

                    @Override
                    public void onFault(String code, LoginBean loginBean, String msg) {
                        // A failed login hides the loader, shows the message and reports -1.
                        showOrHideLoading(false);
                        CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                        successLiveData.postValue(-1);
                    }
                }));
    }
}
