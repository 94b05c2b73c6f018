/*
 * Holds the state for the pickup list and makes its two network calls. initData reads the cached
 * site from shared preferences and takes siteId and shopId from the fragment arguments, then calls
 * queryPage. queryPage posts the returned page to orderList and records hasNextPage. addOrderCart
 * turns each commodity into at most two cart lines and sends them in one request. On success it
 * sets success, shows a toast, posts CartNumEvent and queries the list again.
 */
package com.example.cyymall.ui.activity.reserve.fragment.TakeCommodity;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.AddCartBean;
import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.AllReserveCommodity;
import com.example.cyymall.nets.request_bean.ReserveOrderReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeCommodityViewModel extends CyyBaseViewModel {
    public MutableLiveData<List<AllReserveCommodity>> orderList = new MutableLiveData<>();
    /**
     * Starts false so the select-all icon shows as not selected before any data arrives.
     */
    public MutableLiveData<Boolean> selectFlag = new MutableLiveData<>(false);
    public SiteBean siteBean;
    /**
     * Starts false; the fragment acts only when it becomes true after a cart submission.
     */
    public MutableLiveData<Boolean> success = new MutableLiveData<>(false);
    public MutableLiveData<String> reserveRuleMutableLiveData = new MutableLiveData<>();
    public int siteId;

    /**
     * Page sent by queryPage with a page size of 100.
     */
    public int pageNum = 1;
    public boolean hasNextPage = false;

    public int shopId;


    public void initData(Bundle arguments) {
        // The site is parsed from the JSON stored under "site" in the "bsm_sp" preferences on
        // every initData call.
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        if (arguments != null){
            // Bundle.getInt returns 0 for a missing key, which queryPage treats as not set.
            siteId = arguments.getInt("siteId");
            shopId = arguments.getInt("shopId");
            queryPage();
        }
    }

    public void queryPage() {
        // A zero id on either side skips the request entirely, leaving the current list and
        // loading state unchanged.
        if (shopId == 0 || siteId == 0)return;
        showOrHideLoading(true);
        ReserveOrderReq req = new ReserveOrderReq();
        req.setPageNum(pageNum);
        req.setPageSize(100);
        // These locals shadow the fields, so this. is used to read the ids. Each id is sent as a
        // string in a one-element list.
        List<String > shopId = new ArrayList<>();
        shopId.add(this.shopId+"");
        req.setShopIdList(shopId);
        List<String > siteId = new ArrayList<>();
        siteId.add(this.siteId+"");
        req.setSiteIdList(siteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReservedList(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<AllReserveCommodity>>() {
            @Override
            public void onSuccess(ResPageBean<AllReserveCommodity> data, int code) {
                showOrHideLoading(false);
                // A null page leaves orderList and hasNextPage as they were; a failure only shows
                // the error and hides loading.
                if (data != null){
                    orderList.postValue(data.getList());
                    hasNextPage = data.isHasNextPage();
                }
            }
            @Override
            public void onFault(String errorCode, ResPageBean<AllReserveCommodity> data, String error) {
                CyyIconToast.show(error, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }


    public void addOrderCart(List<AllReserveCommodity> allReserveCommodities) {
        showOrHideLoading(true);
        List<AddCartBean> addCartBeanList = new ArrayList<>();

        // For example, an item with Bdc 3 and Ydc 2 yields two lines: quantity 3 flagged
        // "advance.take" and quantity 2 flagged "advance.take.yd". Both lines carry the same sku,
        // prices and advance item id. An item with both counts at zero adds nothing.
        for(AllReserveCommodity allReserveCommodity:allReserveCommodities) {
            if (allReserveCommodity.getBdcNum() > 0){
                AddCartBean addCartBean = new AddCartBean();
                addCartBean.setSkuQty(allReserveCommodity.getBdcNum());
                addCartBean.setSelectFlag(true);
                //price
                addCartBean.setListPrice(allReserveCommodity.getListPrice());
                addCartBean.setSalePrice(allReserveCommodity.getSalePrice());

                addCartBean.setSkuCode(allReserveCommodity.getSkuCode());
                addCartBean.setItemGoodFlag("advance.take");
                addCartBean.setAdvanceItemId(allReserveCommodity.getId());
                addCartBean.setSkuSaleUnit(allReserveCommodity.getSkuSaleUnit());
                addCartBeanList.add(addCartBean);
            }
            if (allReserveCommodity.getYdcNum() > 0){
                AddCartBean addCartBean2 = new AddCartBean();

                addCartBean2.setSkuQty(allReserveCommodity.getYdcNum());
                addCartBean2.setSelectFlag(true);
                addCartBean2.setListPrice(allReserveCommodity.getListPrice());
                addCartBean2.setSalePrice(allReserveCommodity.getSalePrice());
                addCartBean2.setSkuCode(allReserveCommodity.getSkuCode());
                addCartBean2.setItemGoodFlag("advance.take.yd");
                addCartBean2.setAdvanceItemId(allReserveCommodity.getId());
                addCartBean2.setSkuSaleUnit(allReserveCommodity.getSkuSaleUnit());

                addCartBeanList.add(addCartBean2);
            }

        }

        AddCartReq addCartReq = new AddCartReq();
        addCartReq.setSiteId(siteId);
        addCartReq.setShopId(shopId);
        addCartReq.setCartItemList(addCartBeanList);
        addCartReq.setCartModel("append");
        // The request is sent even when no lines were built, for example when every selected item
        // has zero counts.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).addOrderCart(addCartReq, new BaseObserver<>(new ResponseCallBack<CartBean>() {
            @Override
            public void onSuccess(CartBean data, int code) {
                showOrHideLoading(false);
                // Posting true makes the fragment navigate home. The queryPage call below then
                // refreshes the list, which resets the per-item counts in the fragment's observer.
                success.postValue(true);
                CyyIconToast.show("加入购物车成功", R.mipmap.cyy_toast_info);

                CartNumEvent cartNumEvent = new CartNumEvent();
                EventBus.getDefault().post(cartNumEvent);
                queryPage();
            }

            @Override
            public void onFault(String errorCode, CartBean data, String error) {
                CyyIconToast.show(error, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
