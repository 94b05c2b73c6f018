/*
 * ViewModel for the store list screens that reads the login phone and cached shop from the
 * "bsm_sp" preferences, makes requests through RetrofitManager, and hands each result to a
 * MutableLiveData with postValue, so observers get it on the main thread. getShopList pages
 * through shops using pageNum together with the province, city and county fields, which the caller
 * sets before each call. getSiteList sends myShopId, which only initShopBean fills in, so
 * initShopBean should run first. Most requests turn the shared loading indicator on and off
 * through showOrHideLoading.
 */
package com.example.cyymall.ui.fragment.StoreFragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.GetShopReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.DayBean;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.address.ProvinceBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListViewModel extends CyyBaseViewModel {
    /**
     * Id of the shop cached under "shop", set by initShopBean; it stays 0 until then, and
     * getSiteList sends it unchanged.
     */
    public int myShopId;
    public int groupId;
    public String phone;
    public String businessMgPhone;
    public String businessMgId;
    //省
    public String province;
    //市
    public String city;
    //县
    public String county;
    //商店列表
    public MutableLiveData<List<ShopBean>> shopList = new MutableLiveData();
    //网点列表
    public MutableLiveData<List<SiteBean>> siteBeanList = new MutableLiveData();
    public MutableLiveData<List<CommodityBean>> commodityList = new MutableLiveData<>();
    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();
    //是否有下一页
    public boolean hasNextPage;
    /**
     * Page to request next. It starts at 1 and grows by one after each non-null successful page,
     * and nothing in this class resets it, so a fresh search needs the caller to set it back to 1.
     */
    public int pageNum = 1;
    /**
     * Read from the launching Intent's "type" extra, default 0.
     */
    public int type = 0;
    public MutableLiveData<List<ProvinceBean>> provinceList = new MutableLiveData<>();
    /**
     * Number of days the shop has placed no order, filled by getDay.
     */
    public MutableLiveData<Integer> dayLiveData = new MutableLiveData<>();


    /**
     * Phone is read before getUser because getUser's failure branch treats an empty phone as not
     * logged in.
     */
    public void initData() {
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        getUser();
    }

    //初始化商店数据
    public void initShopBean(Intent activityIntent) {
        if (activityIntent != null) {
            type = activityIntent.getIntExtra("type", 0);
        }
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        String shop = SPUtils.getInstance("bsm_sp").getString("shop");
        // If the cached JSON does not parse to a shop, myShopId and shopBeanLiveData keep their
        // earlier values.
        ShopBean shopBean = JsonUtils.toJavaBean(shop, ShopBean.class);
        if (shopBean != null) {
            myShopId = shopBean.getId();
            shopBeanLiveData.postValue(shopBean);
        }
    }

    /**
     * 获取当前用户信息
     */
    public void getUser() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getUser(new BaseObserver<>(new ResponseCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, int code) {
                showOrHideLoading(false);
                // A null user is still posted to observers, but only a non-null user is saved as
                // "userInfo".
                userLiveData.postValue(userBean);
                if (userBean != null) {
                    SPUtils.getInstance("bsm_sp").put("userInfo", JsonUtils.toJsonString(userBean));
                }

            }

            @Override
            public void onFault(String code, UserBean data, String message) {
                showOrHideLoading(false);
                // With no phone, the failure payload, possibly null, is posted; otherwise the last
                // saved "userInfo" is posted, so a failed request still shows the previous user.
                if (TextUtils.isEmpty(phone)) {//未登录
                    userLiveData.postValue(data);
                } else {
                    String userInfo = SPUtils.getInstance("bsm_sp").getString("userInfo");
                    UserBean userBean = JsonUtils.toJavaBean(userInfo, UserBean.class);
                    userLiveData.postValue(userBean);
                }

            }
        }));
    }

    /**
     * 获取商店列表
     */
    public void getShopList(String shopName) {
        showOrHideLoading(true);
        GetShopReq shopReq = new GetShopReq();
        shopReq.setShopName("");
        shopReq.setPageNum(pageNum);
        shopReq.setDeliveryAddressProvince(province);
        shopReq.setDeliveryAddressCity(city);
        shopReq.setDeliveryAddressArea(county);
        shopReq.setShopName(shopName);
        // Page size is fixed by ResponseCode.PAGE_SIZE, and pageNum picks the page; for example,
        // the first call asks for page 1 and a successful reply moves pageNum to 2.
        shopReq.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getShopList(shopReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<ShopBean>>() {
            @Override
            public void onSuccess(ResPageBean<ShopBean> shopBeanResPageBean, int code) {
                showOrHideLoading(false);
                if (shopBeanResPageBean != null) {
                    // hasNextPage comes straight from the server reply, so the view can check it
                    // before asking for the next page.
                    hasNextPage = shopBeanResPageBean.isHasNextPage();
                    List<ShopBean> list = shopBeanResPageBean.getList();
                    shopList.postValue(list);
                    pageNum++;
                } else {
                    // A null page posts an empty list and leaves pageNum unchanged, so the next
                    // call asks for the same page again.
                    shopList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String code, ResPageBean<ShopBean> data, String message) {
                showOrHideLoading(false);
                // On failure, observers get an empty list rather than keeping the old one, and
                // pageNum stays the same.
                shopList.postValue(new ArrayList<>());
            }
        }));
    }

    /**
     * 获取网点列表
     */
    public void getSiteList() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getSiteList(myShopId, new BaseObserver<>(new ResponseCallBack<List<SiteBean>>() {
            @Override
            public void onSuccess(List<SiteBean> siteBeanList, int code) {
                showOrHideLoading(false);
                // The qualified name is needed because the parameter hides the field of the same
                // name.
                StoreListViewModel.this.siteBeanList.postValue(siteBeanList);
            }

            @Override
            public void onFault(String code, List<SiteBean> data, String message) {
                // On failure, an error toast is shown and siteBeanList keeps its previous value.
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
    //获取所有省市县信息

    public void getProvinceData() {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).listThree(new BaseObserver<>(new ResponseCallBack<List<ProvinceBean>>() {

            @Override
            public void onSuccess(List<ProvinceBean> provinceBeanList, int code) {
                showOrHideLoading(false);
                if (provinceBeanList != null) {
                    // A null list is not posted, so observers keep the previous province tree.
                    provinceList.postValue(provinceBeanList);
                }

            }

            @Override
            public void onFault(String code, List<ProvinceBean> data, String message) {
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 获取店铺未下单天数
     */
    public void getDay(int id) {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).frozenShopPop(id, new BaseObserver<>(new ResponseCallBack<DayBean>() {
            @Override
            public void onSuccess(DayBean dayBean, int code) {
                if (dayBean != null) {
                    // Only the no-order day count is posted; a null reply posts nothing.
                    dayLiveData.postValue(dayBean.getNoOrderDays());
                }
            }

            // Failures are ignored, so dayLiveData simply keeps its last value.
            @Override
            public void onFault(String code, DayBean data, String message) {

            }
        }));
    }

    /**
     * 店铺浏览量
     */
    public void shopVisit(int id) {
        // The visit is only recorded on the server; neither success nor failure changes state here
        // or shows anything.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).shopVisit(id, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object o, int code) {

            }

            @Override
            public void onFault(String code, Object data, String message) {

            }
        }));
    }
}
