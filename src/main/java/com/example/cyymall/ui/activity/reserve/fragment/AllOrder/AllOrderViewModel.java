/*
 * Holds paging state and runs the network calls for the reserve-order list. The fragment passes
 * site and shop ids through initData. queryPage then fetches pageNum with the fixed page size and
 * posts the result to orderList. It advances pageNum and updates hasNextPage only when a page body
 * arrives. cancelOrder posts 1 to successLiveData on success, and both requests show the server
 * message as an error toast on failure.
 */
package com.example.cyymall.ui.activity.reserve.fragment.AllOrder;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.OrderReq;
import com.example.cyymall.nets.request_bean.ReserveOrderReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.ArrayList;
import java.util.List;

public class AllOrderViewModel extends CyyBaseViewModel {

    /**
     * Every request that is actually sent ends with a post here, an empty list standing for
     * failure or a null body, so the observer can stop its spinner.
     */
    public MutableLiveData<List<OrderBean>> orderList = new MutableLiveData<>();

    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();

    /**
     * Public so the fragment can reset paging directly before a refresh and read hasNextPage for
     * load-more.
     */
    public int siteId;
    public int shopId;
    public int pageNum = 1;
    public boolean hasNextPage = false;

    public void initData(Bundle bundle) {
        if (bundle != null) {
            // Missing keys read as 0, which makes queryPage skip the request.
            siteId = bundle.getInt("siteId");
            shopId = bundle.getInt("shopId");
            pageNum = 1;
            queryPage();
        }
    }

    public void queryPage() {
        // Returns without a request, loading indicator or posted value while either id is unset.
        if (shopId == 0 || siteId == 0) {
            return;
        }
        showOrHideLoading(true);
        ReserveOrderReq req = new ReserveOrderReq();
        req.setPageNum(pageNum);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        List<String> shop = new ArrayList<>();
        // The request takes id lists as strings, here each holding just the current id.
        shop.add("" + shopId);
        req.setShopIdList(shop);
        List<String> site = new ArrayList<>();
        site.add("" + siteId);
        req.setSiteIdList(site);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryAllPage(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<OrderBean>>() {

            @Override
            public void onSuccess(ResPageBean<OrderBean> resPageBean, int code) {
                showOrHideLoading(false);
                if (resPageBean != null) {
                    orderList.postValue(resPageBean.getList());
                    hasNextPage = resPageBean.isHasNextPage();
                    // Incremented only after a non-null page, so a failed or empty-body load
                    // requests the same page again next time.
                    pageNum++;
                } else {
                    orderList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String code, ResPageBean<OrderBean> resPageBean, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                orderList.postValue(new ArrayList<>());


            }
        }));

    }

    public void cancelOrder(String orderId) {
        showOrHideLoading(true);
        OrderReq req = new OrderReq();
        req.setOrderId(orderId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).cancelReserveOrder(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object o, int code) {
                showOrHideLoading(false);
                // Only success posts; a failure leaves successLiveData unchanged, so the list is
                // not refreshed.
                successLiveData.postValue(1);
            }

            @Override
            public void onFault(String code, Object o, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
