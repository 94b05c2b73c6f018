/*
 * Backs the settings screen: reads the saved phone and shop from the "bsm_sp" preferences and runs
 * three network calls, which send a logout SMS code, log out with phone and code, and fetch the
 * latest app version. Each call shows the loading state before the request and hides it in both
 * callbacks. Results reach the UI through LiveData set with postValue, which is safe from a
 * callback thread. getData must run before phone or shopBean is read.
 */
package com.example.cyymall.ui.activity.function.setting;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.LogoutReq;
import com.example.cyymall.nets.request_bean.LogoutSmsReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.version.AppVersionBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

public class SettingViewModel extends CyyBaseViewModel {

    public MutableLiveData<Boolean> sendCodeSuccess = new MutableLiveData<>();
    public MutableLiveData<AppVersionBean> appVersionBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> logoutSuccess = new MutableLiveData<>();

    public boolean isSelect = false;
    /**
     * Null until getData runs, and "" when no phone is saved.
     */
    public String phone;
    public ShopBean shopBean;

    public void getData() {
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        // The shop is parsed from the JSON text stored under "shop".
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
    }

    /**
     * Success posts true and any fault posts false, so the observer learns the outcome either way.
     * The server message is not shown here.
     */
    public void quit(String phone, String code) {
        showOrHideLoading(true);
        LogoutReq logoutReq = new LogoutReq();
        logoutReq.setPhone(phone);
        logoutReq.setCode(code);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).logOut(logoutReq, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                logoutSuccess.postValue(true);
            }

            @Override
            public void onFault(String code, Object errorData, String msg) {
                showOrHideLoading(false);
                logoutSuccess.postValue(false);
            }
        }));
    }

    /**
     * Only success posts to sendCodeSuccess, so it never carries false. A fault shows the server
     * message as an error toast instead.
     */
    public void getCode(String phone) {
        showOrHideLoading(true);
        LogoutSmsReq logoutReq = new LogoutSmsReq();
        logoutReq.setPhone(phone);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).sendLogOutCode(logoutReq, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                sendCodeSuccess.postValue(true);
            }

            @Override
            public void onFault(String code, Object errorData, String msg) {
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));

    }

    /**
     * On failure only the loading state is hidden, and appVersionBeanMutableLiveData keeps its
     * earlier value, null at first. The activity's update button checks for that null.
     */
    public void getVersion() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).findLastAppVersion("az", new BaseObserver<>(new ResponseCallBack<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean data, int code) {
                showOrHideLoading(false);
                appVersionBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, AppVersionBean errorData, String msg) {
                showOrHideLoading(false);
            }
        }));
    }
}
