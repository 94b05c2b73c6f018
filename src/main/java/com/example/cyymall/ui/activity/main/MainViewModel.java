/*
 * Holds the main screen's state and network calls. initData reads the saved user, phone, shop and
 * site from the "bsm_sp" preferences, and requests the cart and unread count when both a shop and
 * a site are saved. getData reads launch extras and asks for version info. Each request goes
 * through RetrofitManager and posts its result to a LiveData for the UI to observe. initData must
 * run before getData, because phone is set only in initData and getData sends the device record
 * only when phone is non-empty.
 */
package com.example.cyymall.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.CartReq;
import com.example.cyymall.nets.request_bean.DeviceRecordReq;
import com.example.cyymall.nets.request_bean.GetShopReq;
import com.example.cyymall.nets.request_bean.MessageReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.bean.version.AppVersionBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.fragment.CartFragment.CartFragment;
import com.example.cyymall.ui.fragment.CommodityFragment.CommodityFragment;
import com.example.cyymall.ui.fragment.MyFragment.MyFragment;
import com.example.cyymall.ui.fragment.StoreFragment.StoreFragment;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends CyyBaseViewModel {

    /**
     * Filled from the saved JSON in initData; getUser posts the server copy to
     * userBeanMutableLiveData without updating this field.
     */
    public UserBean userBean;//用户信息
    public MutableLiveData<UserBean> userBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> shopLiveData = new MutableLiveData<>();

    public MutableLiveData<AppVersionBean> appVersionBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Created with an explicit null value, so getValue returns null until a position is posted.
     */
    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>(null);

    //列表查询门店集合
    public MutableLiveData<List<ShopBean>> shopListBeanMutableLiveData = new MutableLiveData<>();

    //购物车集合
    public MutableLiveData<CartBean> cartBeanMutableLiveData = new MutableLiveData<>();
    //选择的门店
    public ShopBean shopBean;
    //默认的门店和站点
    public int shopId, siteId;
    //选择的站点
    public SiteBean siteBean;

    /**
     * fragmentList is the list instance posted here, so observers receive the same object that
     * initFragment rebuilds.
     */
    public MutableLiveData<List<Fragment>> fragmentLiveData = new MutableLiveData<>();
    public List<Fragment> fragmentList = new ArrayList<>();


    /**
     * Posted only by getNoReadCount, and only for a non-null count.
     */
    public MutableLiveData<Integer> messageNum = new MutableLiveData<>();

    /**
     * These three hold values from the launch intent, set in getData only when the extra is
     * non-empty.
     */
    public MutableLiveData<String> skuIdData = new MutableLiveData<>();
    public MutableLiveData<String> idData = new MutableLiveData<>();
    public MutableLiveData<String> messageType = new MutableLiveData<>();

    public String phone;

    /**
     * Builds the four tabs in a fixed order, store, commodity, cart and my, at indexes 0 to 3.
     * Clearing first stops a repeat call from growing the list to 8 fragments. postValue lets this
     * run off the main thread.
     */
    public void initFragment() {
        fragmentList.clear();
        fragmentList.add(StoreFragment.newInstance(new Bundle()));
        fragmentList.add(CommodityFragment.newInstance(new Bundle()));
        fragmentList.add(CartFragment.newInstance(new Bundle()));
        fragmentList.add(MyFragment.newInstance(new Bundle()));
        fragmentLiveData.postValue(fragmentList);
    }

    public void getData(Intent intent) {
        // These defaults stand when the intent is null, so a null intent counts as goMain being
        // false.
        boolean goMain = false;
        String skuId = "";
        String id = "";
        String type = "";
        if (intent != null) {
            skuId = intent.getStringExtra("skuId");
            id = intent.getStringExtra("id");
            goMain = intent.getBooleanExtra("goMain", false);
            type = intent.getStringExtra("type");
        }
        // Without goMain, all three popup-closed flags are saved as true.
        if (!goMain) {
            SPUtils.getInstance("bsm_sp").put("close_shop_popup", true);
            SPUtils.getInstance("bsm_sp").put("close_commodity_popup", true);
            SPUtils.getInstance("bsm_sp").put("close_my_popup", true);
        }
        // Null or empty extras are skipped, so observers keep any value posted earlier.
        if (!TextUtils.isEmpty(skuId)) {
            skuIdData.postValue(skuId);
        }
        if (!TextUtils.isEmpty(id)) {
            idData.postValue(id);
        }
        if (!TextUtils.isEmpty(type)) {
            messageType.postValue(type);
        }
        // The version is requested on every call, whatever the extras are.
        getVersion();
        if (!TextUtils.isEmpty(phone)) {
            setDeviceRecord();
        }
    }


    public void initData() {
        // toJavaBean may give null when nothing is saved, which is why shop and site are
        // null-checked below.
        userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        // If no shop is saved, shopId keeps its earlier value, which is 0 on the first call.
        if (shopBean != null) {
            shopId = shopBean.getId();
        }
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        if (siteBean != null) {
            siteId = siteBean.getId();
        }
        // Cart and unread count are fetched only when both ids are non-zero.
        if (shopId != 0 && siteId != 0) {
            orderCart();
            getNoReadCount();
        }
    }

    public void shopVisit() {
        // Records a visit to shopId; both the result and any failure are ignored.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).shopVisit(shopId, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {

            }

            @Override
            public void onFault(String code, Object bean, String message) {

            }
        }));
    }

    /**
     * 获取用户信息
     */
    public void getUser() {
        // The loading indicator is hidden on success and on failure, so it never stays up after a
        // reply.
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getUser(new BaseObserver<>(new ResponseCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data, int code) {
                showOrHideLoading(false);
                userBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, UserBean bean, String message) {
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 获取版本号
     */
    public void getVersion() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryVersionPop("az", new BaseObserver<>(new ResponseCallBack<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean data, int code) {
                showOrHideLoading(false);
                appVersionBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, AppVersionBean bean, String message) {
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 查询全部门店
     */
    public void getShop() {
        showOrHideLoading(true);
        GetShopReq getShopReq = new GetShopReq();
        // Only page 1 is requested, so at most STORE_PAGE_SIZE shops are listed.
        getShopReq.setPageNum(1);
        getShopReq.setObjectCode(1);
        getShopReq.setPageSize(ResponseCode.STORE_PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getShopList(getShopReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<ShopBean>>() {
            @Override
            public void onSuccess(ResPageBean<ShopBean> data, int code) {
                // Null data posts nothing but still hides the loading indicator.
                if (data != null)
                    shopListBeanMutableLiveData.postValue(data.getList());
                showOrHideLoading(false);
            }

            @Override
            public void onFault(String code, ResPageBean<ShopBean> bean, String message) {
                showOrHideLoading(false);
            }
        }));
    }

    public void orderCart() {
        // Returns at once when no shop or site is set, so no request is sent. A failed request
        // leaves the last posted cart in place.
        if (shopId == 0 || siteId == 0)
            return;
        CartReq cartReq = new CartReq();
        cartReq.setSiteId(siteId);
        cartReq.setShopId(shopId);
        cartReq.setCartModel("append");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).orderCart(cartReq, new BaseObserver<>(new ResponseCallBack<CartBean>() {
            @Override
            public void onSuccess(CartBean data, int code) {
                cartBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, CartBean bean, String message) {

            }
        }));
    }

    /**
     * 获取未读消息数量
     */
    public void getNoReadCount() {
        // Unlike orderCart, this sends the request even when both ids are 0, just leaving them
        // unset.
        MessageReq req = new MessageReq();
        if (shopId != 0) {
            req.setShopId(shopId);
        }
        if (siteId != 0) {
            req.setSiteId(siteId);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).noReadCount(req, new BaseObserver<>(new ResponseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer data, int code) {
                if (data != null)
                    messageNum.postValue(data);
            }

            @Override
            public void onFault(String code, Integer bean, String message) {

            }
        }));
    }

    /**
     * 设备信息记录
     */
    public void setDeviceRecord() {
        DeviceRecordReq req = new DeviceRecordReq();
        // The reply is ignored on both success and failure.
        req.setType("device");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).memberPrivilegeRecord(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
            }

            @Override
            public void onFault(String code, Object bean, String message) {
            }
        }));
    }
}
