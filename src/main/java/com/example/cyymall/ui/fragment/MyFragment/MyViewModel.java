/*
 * Holds the state behind a member page. initData reads the cached phone, then getAllData loads the
 * cached user, shop and site from the "bsm_sp" preferences and sets shopId and siteId. The request
 * methods read those two fields, so getAllData must run before them. Each network reply is posted
 * to its own LiveData for the page to observe. storeValidate can rewrite the cached site and rerun
 * initData, which reloads every field and repeats the requests.
 */
package com.example.cyymall.ui.fragment.MyFragment;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.BannerReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.CustomerReq;
import com.example.cyymall.nets.request_bean.MyFunctionReq;
import com.example.cyymall.nets.request_bean.OrderNumReq;
import com.example.cyymall.nets.request_bean.ShopReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.BannerBean;
import com.example.cyymall.nets.retrofit.bean.OrderCountBean;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.my.ADClickBean;
import com.example.cyymall.nets.retrofit.bean.my.FunctionBean;
import com.example.cyymall.nets.retrofit.bean.my.TemplateBean;
import com.example.cyymall.nets.retrofit.bean.order.CanTakeCountBean;
import com.example.cyymall.nets.retrofit.bean.popop.PopupBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyViewModel extends CyyBaseViewModel {
    /**
     * Filled from the cached "userInfo" JSON, possibly with null. serviceRecordAdd reads its
     * current value to get the member id.
     */
    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
    public MutableLiveData<List<FunctionBean>> accountList = new MutableLiveData<>();
    public MutableLiveData<List<FunctionBean>> functionList = new MutableLiveData<>();
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();  // 当前店铺
    public MutableLiveData<OrderCountBean> orderCountBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> urlString = new MutableLiveData<>();
    public MutableLiveData<Boolean> success = new MutableLiveData<>();
    public MutableLiveData<Integer> numLiveData = new MutableLiveData<>();
    public MutableLiveData<TemplateBean> templateBeanMutableLiveData = new MutableLiveData<>();

    public int pageNum = 1;
    public String phone;
    /**
     * Set only by getAllData: 0 when a shop is cached and -1 when none is.
     */
    public int shopNum;
    public boolean isTourist = false;
    /**
     * 0 means no cached shop; several requests are skipped or change form on that value.
     */
    public int shopId;
    public int siteId;
    public SiteBean siteBean;
    public int selectRecharge = 0;
    public MutableLiveData<CanTakeCountBean> countLiveData = new MutableLiveData<>();

    /**
     * Starts false. queryReserveRule sets it and mirrors the same value to the "isReserve"
     * preference.
     */
    public MutableLiveData<Boolean> isReserve  = new MutableLiveData<>(false);


    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    public MutableLiveData<PopupBean> popupBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<BannerBean>> bannerList = new MutableLiveData<>();


    public void initData() {
        // If the preferences instance is missing, phone keeps whatever value it already had.
        if (SPUtils.getInstance("bsm_sp") != null) {

            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        getAllData();

        // A non-empty phone with a cached shop fetches the shop-scoped function lists. With no
        // shop or no phone, the variant without a shop id is used instead. For example, phone set
        // and shopId 0 gives the second branch.
        if (!TextUtils.isEmpty(phone)){
            template();
            if (shopId != 0){
                getAppPageFunctionList("member.account");
                getAppPageFunctionList("member.more");
            }else {
                getAppPageUaFunctionList("member.account");
                getAppPageUaFunctionList("member.more");
            }

        }else {
            getAppPageUaFunctionList("member.account");
            getAppPageUaFunctionList("member.more");
        }
        queryOrderCount();

        // Banners need only a site, while the validation, count, reserve and popup requests need
        // both ids. queryReserveRule calls getOrderNum again on success, so a successful reserve
        // query means getOrderNum runs twice.
        if (siteId != 0) {
            advertiseList();
        }
        if (siteId != 0&& shopId != 0) {
            storeValidate(shopId, siteId);
            getOrderNum();
            //查询
            queryReserveRule();
            queryPop();
        }


    }

    /**
     * With no cached shop, shopId and siteId are reset to 0 and shopNum becomes -1. With a shop
     * but no cached site, siteId is reset to 0.
     */
    public void getAllData() {
        // The parsed user is posted even when the cached string does not yield a bean.
        UserBean userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        userLiveData.postValue(userBean);
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"),ShopBean.class);
        shopBeanLiveData.postValue(shopBean);
        if (shopBean != null) {
            //有店
            shopId = shopBean.getId();
            shopNum = 0;
            // The site is read only when a shop exists; otherwise siteId is forced to 0 below.
            siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);

            if (siteBean != null) {
                siteId = siteBean.getId();
            } else {
                siteId = 0;
            }
        } else {
            shopId = 0;
            siteId = 0;
            shopNum = -1;
        }
    }

    public void queryOrderCount() {
        // Without a shop it returns before any request, so the LiveData keeps its last value.
        if (shopId == 0) {
            return;
        }
        ShopReq req = new ShopReq();
        req.setShopId(shopId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryOrderCount(req, new BaseObserver<>(new ResponseCallBack<OrderCountBean>() {
            @Override
            public void onSuccess(OrderCountBean data, int code) {
                orderCountBeanMutableLiveData.postValue(data);
            }
            @Override
            public void onFault(String code, OrderCountBean bean, String msg) {

            }
        }));
    }

    public void getOrderNum() {
        OrderNumReq req = new OrderNumReq();
        // Each id list is sent only for a non-zero id, as a one-element list of strings. For
        // example, shopId 12 becomes ["12"].
        if (shopId != 0) {
            List<String> shopIdList = new ArrayList<>();
            shopIdList.add("" + shopId);
            req.setShopIdList(shopIdList);
        }
        if (siteId != 0) {
            List<String> siteIdList = new ArrayList<>();
            siteIdList.add("" + siteId);
            req.setSiteIdList(siteIdList);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryTakeCommodityCount(req, new BaseObserver(new ResponseCallBack<CanTakeCountBean>() {
            @Override
            public void onSuccess(CanTakeCountBean data, int code) {

                countLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, CanTakeCountBean bean, String msg) {

            }
        }));
    }

    public void queryReserveRule() {
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setSiteId(siteId);
        categoryReq.setShopId(shopId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReserveRule(categoryReq, new BaseObserver(new ResponseCallBack<ReserveRuleBean>() {
            @Override
            public void onSuccess(ReserveRuleBean data, int code) {
                // Refreshes the take count on every successful reply, whatever the rule data
                // holds.
                getOrderNum();
                // A null rule means reserving is off. The flag is written with setValue, which
                // LiveData allows only on the main thread, unlike the postValue calls elsewhere in
                // this class.
                if (data == null){
                    isReserve.setValue(false);
                    SPUtils.getInstance("bsm_sp").put("isReserve",false);
                }else {
                    SPUtils.getInstance("bsm_sp").put("isReserve",true);

                    isReserve.setValue(true);
                }
            }

            @Override
            public void onFault(String code, ReserveRuleBean bean, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    // 查询预约数量
    public void queryReserveOrderCount() {
        // Without a shop there is nothing to count. This method is not part of initData and is
        // called separately.
        if (shopId == 0) {
            return;
        }
        ShopReq shopReq = new ShopReq();
        shopReq.setShopId(shopId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).reserveOrderCount(shopId, new BaseObserver(new ResponseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer data, int code) {
                numLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, Integer bean, String msg) {

            }
        }));
    }

    public void storeValidate(int shopId, int site) {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).storeValidate(shopId,site, new BaseObserver(new ResponseCallBack<SiteBean>() {
            @Override
            public void onSuccess(SiteBean data, int code) {
                // A null reply, or one with the same id as the site that was checked, means the
                // current site still stands and nothing changes. Otherwise the returned site
                // replaces the cached "site" and initData reruns. For example, checking site 5 and
                // getting back 8 stores site 8, reloads siteId as 8, and validates (shopId, 8).
                // That second check stops as soon as the server returns 8 again.
                if (data == null) return;
                if (data.getId() == site) return;
                SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(data));
                CyyIconToast.showInfo("原站点已失效，已经为您切换至"+data.getSiteName());
                initData();
            }

            @Override
            public void onFault(String code, SiteBean bean, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    public void queryPop() {
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setShopId(shopId);
        categoryReq.setSiteId(siteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryPop(categoryReq, new BaseObserver(new ResponseCallBack<PopupBean>() {
            @Override
            public void onSuccess(PopupBean data, int code) {
                // A null popup is not posted, so observers keep the previous one.
                if (data != null) {
                    popupBeanMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String code, PopupBean bean, String msg) {

            }
        }));
    }

    public void advertiseList() {
        BannerReq req = new BannerReq();
        req.setSiteId(siteId);
        // The position is fixed to the personal-centre slot. Whatever list comes back, including
        // null, is posted.
        req.setAdvertisePosition("个人中心");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).advertiseList(req, new BaseObserver(new ResponseCallBack<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> data, int code) {
                bannerList.postValue(data);
            }

            @Override
            public void onFault(String code, List<BannerBean> bean, String msg) {

            }
        }));
    }

    public void getAppPageFunctionList(String type) {
        // shopId goes out as a string. The type string passed in picks the target LiveData on
        // success. Null data is ignored, and a type other than the two known ones posts nothing.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getAppPageFunctionList(type, "" + shopId, new BaseObserver(new ResponseCallBack<List<FunctionBean>>() {
            @Override
            public void onSuccess(List<FunctionBean> data, int code) {
                if (data != null) {
                    if ("member.account".equals(type)) {
                        accountList.postValue(data);
                    }else if ("member.more".equals(type)){
                        functionList.postValue(data);
                    }
                }
            }

            @Override
            public void onFault(String code, List<FunctionBean> bean, String msg) {

            }
        }));
    }

    public void template() {
        // The template is fetched only for a logged-in phone, and the reply is posted as is.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).template(new BaseObserver(new ResponseCallBack<TemplateBean>() {
            @Override
            public void onSuccess(TemplateBean data, int code) {
                templateBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, TemplateBean bean, String msg) {

            }
        }));
    }

    /**
     * Routes replies exactly as getAppPageFunctionList does, but the request carries only the type
     * and no shop id.
     */
    public void getAppPageUaFunctionList(String type) {
        MyFunctionReq myFunctionReq = new MyFunctionReq();
        myFunctionReq.setModuleType(type);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getAppPageUaFunctionList(type,new BaseObserver(new ResponseCallBack<List<FunctionBean>>() {
            @Override
            public void onSuccess(List<FunctionBean> data, int code) {
                if (data != null) {
                    if ("member.account".equals(type)) {
                        accountList.postValue(data);
                    }else if ("member.more".equals(type)){
                        functionList.postValue(data);
                    }
                }
            }

            @Override
            public void onFault(String code, List<FunctionBean> bean, String msg) {

            }
        }));
    }

    /**
     * Records a "click_ad" behaviour for the given ad id. Both outcomes are ignored, so a failed
     * report is silent.
     */
    public void behaviorAdd(int adId) {
        ADClickBean req = new ADClickBean();
        req.setAdId(adId);
        req.setUserBehavior("click_ad");

        RetrofitManager.getInstance(GlobalUtils.getApplication()).adAdd(req, new BaseObserver(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {

            }

            @Override
            public void onFault(String code, Object bean, String msg) {

            }
        }));

    }

    public void serviceRecordAdd() {
        CustomerReq customerReq = new CustomerReq();
        // Zero ids are left off the request rather than sent as 0.
        if (siteId != 0) {
            customerReq.setSiteId(siteId);
        }
        if (shopId != 0) {
            customerReq.setShopId(shopId);
        }
        customerReq.setBehavior("click-sales");
        customerReq.setChannel("az.app.cyy");
        // The member id is added only when a user was loaded into userLiveData.
        if (userLiveData.getValue() != null) {
            customerReq.setMemberId(userLiveData.getValue().getId());
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).serviceRecordAdd(customerReq, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
            @Override
            public void onSuccess(ReserveRuleBean data, int code) {

            }

            @Override
            public void onFault(String code, ReserveRuleBean bean, String msg) {

            }
        }));
    }
}
