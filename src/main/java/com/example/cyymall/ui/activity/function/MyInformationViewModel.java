/*
 * Holds the profile screen's state and calls the backend through RetrofitManager, reporting
 * results on LiveData that the activity observes. getAllData reads the cached user, shop and site
 * JSON from the bsm_sp preferences. upload posts the returned image URL, editInformation flags
 * success, and getUser refreshes and re-caches the user. Each network call turns the loading
 * indicator on before the request and off again in both callbacks. Failures show the server
 * message as an error toast, except in getUser, which fails silently.
 */
package com.example.cyymall.ui.activity.function;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.InformationReq;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopListBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInformationViewModel extends CyyBaseViewModel {
    public MutableLiveData<UserBean> userLiveData=new MutableLiveData<>();
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<String> urlString=new MutableLiveData<>();
    public MutableLiveData<Boolean >success = new MutableLiveData<>();
    public  MutableLiveData<List<ShopListBean >> shopListLiveData = new MutableLiveData<>();
    public String phone;
    public int pageNum=1;
    public SiteBean siteBean;
    /**
     * shopId and siteId stay 0 unless getAllData finds a cached shop or site.
     */
    public int shopId;
    public int siteId;
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    public void getAllData(){
        UserBean userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"),UserBean.class);
        // postValue hands the value to observers later on the main thread; a null bean is skipped
        // by the activity's observer.
        userLiveData.postValue(userBean);
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"),ShopBean.class);
        shopBeanLiveData.postValue(shopBean);
        if (shopBean != null){
            shopId = shopBean.getId();
        }
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"),SiteBean.class);
        if (siteBean != null){
            siteId = siteBean.getId();
        }
    }

    public void upload(String key, String filePath){
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).uploadImage(key, filePath, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                // An empty URL is not posted, so no profile edit follows a blank upload response.
                if (!TextUtils.isEmpty(data)){
                    urlString.postValue(data);
                }
            }

            @Override
            public void onFault(String errCode, String data, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    public void contractPhone(String username){
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).contractPhone(username, new BaseObserver<>(new ResponseCallBack<List<ShopListBean>>() {
            @Override
            public void onSuccess(List<ShopListBean> data, int code) {
                showOrHideLoading(false);
                // A null list is replaced with an empty one, so observers receive a list rather
                // than null.
                if (data != null){
                    shopListLiveData.postValue(data);
                }else {
                    shopListLiveData.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String errCode, List<ShopListBean> data, String msg) {
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void editInformation(String nickName,String headImg){
        showOrHideLoading(true);
        InformationReq req = new InformationReq();
        req.setMemberNick(nickName);
        req.setHeaderImg(headImg);
        // A raw ResponseCallBack is used because the response body is ignored; only success
        // matters.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).modifyInfo(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                // The activity reacts to this flag by calling getUser.
                isSuccess.postValue(true);
            }

            @Override
            public void onFault(String errCode, Object data, String msg) {
                CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void getUser() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getUser(new BaseObserver<>(new ResponseCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data, int code) {
                showOrHideLoading(false);
                // The bean is posted even when null, but only a non-null one overwrites the cached
                // userInfo JSON.
                userLiveData.postValue(data);
                if (data != null){
                    SPUtils.getInstance("bsm_sp").put("userInfo",JsonUtils.toJsonString(data));
                }
            }
            @Override
            public void onFault(String errCode, UserBean data, String msg) {
                showOrHideLoading(false);
            }
        }));
    }
}
