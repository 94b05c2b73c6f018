/*
 * Backs the reserve screen. initData reads the starting position and the stored shop and site, and
 * builds the ids that every request here depends on. The tab fragments, the cart, the count of
 * items that can be taken, the site list and the reserve rule are each fetched separately. Each
 * result is posted to its own LiveData for the screen to observe. shopId and siteId stay 0 until
 * initData finds the stored beans, so initData should run before initFragment and the queries.
 */
package com.example.cyymall.ui.activity.reserve;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.CartReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.OrderNumReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.reserve.AllCanTakeCountBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.activity.reserve.fragment.AllOrder.AllOrderFragment;
import com.example.cyymall.ui.activity.reserve.fragment.TakeCommodity.TakeCommodityFragment;
import com.example.cyymall.ui.activity.reserve.fragment.WaitReserve.WaitReserveFragment;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ReserveViewModel extends CyyBaseViewModel {

    public MutableLiveData<List<Fragment>> fragmentLiveData = new MutableLiveData<>();
    public List<Fragment> fragmentList = new ArrayList<>();
    public MutableLiveData<ShopBean> shopBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<SiteBean> siteBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<CartBean> cartBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SiteBean>> siteBeanList = new MutableLiveData<>();
    public MutableLiveData<AllCanTakeCountBean> numLiveData = new MutableLiveData<>();
    /**
     * Holds the selected position for observers; position below is the starting value read from
     * the intent.
     */
    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    public MutableLiveData<ReserveRuleBean> reserveRuleBeanMutableLiveData = new MutableLiveData<>();


    public int position = 0;

    public void initData(Intent intent) {
        if (intent != null) {
            // The "status" extra sets the starting position; ReserveOrderListActivity's goTake
            // passes 1, and a missing extra gives 0.
            position = intent.getIntExtra("status", 0);
        }

        // The shop and site are stored as JSON strings in the "bsm_sp" preferences; an id is taken
        // only when its bean parses, otherwise it stays 0.
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (shopBean != null) {
            shopId = shopBean.getId();
            shopBeanMutableLiveData.postValue(shopBean);
        }
        SiteBean siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        if (siteBean != null) {
            siteId = siteBean.getId();
            siteBeanMutableLiveData.postValue(siteBean);
        }

        // The cart and count requests are sent only when both ids were found.
        if (shopId != 0 && siteId != 0) {
            orderCart();
            getNum();
        }
    }


    /**
     * Clearing first keeps the list at exactly three fragments even if this runs again. Each
     * fragment gets the ids as they are at call time, so calling this before initData gives them
     * zeros. The same list instance is posted each time.
     */
    public void initFragment() {
        fragmentList.clear();
        fragmentList.add(WaitReserveFragment.newInstance(siteId, shopId));
        fragmentList.add(TakeCommodityFragment.newInstance(siteId, shopId));
        fragmentList.add(AllOrderFragment.newInstance(siteId, shopId));
        fragmentLiveData.postValue(fragmentList);
    }

    public int siteId;
    public int shopId;


    public void orderCart() {
        // Both ids must be non-zero. Faults are ignored, so observers keep whatever cart value
        // they last saw.
        if (shopId != 0 && siteId != 0) {
            CartReq cartReq = new CartReq();
            cartReq.setSiteId(siteId);
            cartReq.setShopId(shopId);
            cartReq.setCartModel("append");
            RetrofitManager.getInstance(GlobalUtils.getApplication())
                    .orderCart(cartReq, new BaseObserver<>(new ResponseCallBack<CartBean>() {
                        @Override
                        public void onSuccess(CartBean result, int code) {
                            cartBeanMutableLiveData.postValue(result);
                        }

                        @Override
                        public void onFault(String errCode, CartBean errData, String errMessage) {

                        }
                    }));
        }

    }

    public void getNum() {
        OrderNumReq orderNumReq = new OrderNumReq();
        // Unlike the other queries, this one is still sent when an id is 0. It just leaves that
        // id's list unset in the request.
        if (shopId != 0) {
            List<String> shopIdList = new ArrayList<>();
            shopIdList.add("" + shopId);
            orderNumReq.setShopIdList(shopIdList);
        }
        if (siteId != 0) {
            List<String> siteIdList = new ArrayList<>();
            siteIdList.add("" + siteId);
            orderNumReq.setSiteIdList(siteIdList);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryAllTakeCommodityCount(orderNumReq, new BaseObserver<>(new ResponseCallBack<AllCanTakeCountBean>() {
            @Override
            public void onSuccess(AllCanTakeCountBean countBean, int code) {
                numLiveData.postValue(countBean);
            }

            @Override
            public void onFault(String errCode, AllCanTakeCountBean errData, String errMessage) {

            }
        }));
    }


    public void getSiteList() {
        showOrHideLoading(true);
        // shopId is sent even when it is 0.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getSiteList(shopId, new BaseObserver<>(new ResponseCallBack<List<SiteBean>>() {
            @Override
            public void onSuccess(List<SiteBean> result, int code) {
                showOrHideLoading(false);
                // Only a non-empty result is cached as JSON under "siteList", so an empty answer
                // keeps the previous cache. The result is posted either way, null or empty
                // included.
                if (result != null && result.size() != 0) {
                    SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(result));
                }
                siteBeanList.postValue(result);
            }

            @Override
            public void onFault(String errCode, List<SiteBean> errData, String errMessage) {
                CyyIconToast.show(errMessage, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }


    public void queryReserveRule() {
        // No loading indicator is shown for this query; a fault only shows the error toast, and
        // the rule LiveData keeps its old value.
        if (siteId != 0 && shopId != 0) {
            CategoryReq categoryReq = new CategoryReq();
            categoryReq.setSiteId(siteId);
            categoryReq.setShopId(shopId);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReserveRule(categoryReq, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
                @Override
                public void onSuccess(ReserveRuleBean result, int code) {
                    reserveRuleBeanMutableLiveData.postValue(result);
                }

                @Override
                public void onFault(String errCode, ReserveRuleBean errData, String errMessage) {
                    CyyIconToast.show(errMessage, 0, CyyIconToast.LEVEL_ERROR);
                }
            }));
        }

    }
}
