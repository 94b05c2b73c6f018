/*
 * Loads reserve orders one page at a time for a single shop and site, and cancels orders, on
 * behalf of ReserveOrderListActivity. Rows are posted to orderList and a successful cancel posts 1
 * to successLiveData. pageNum and hasNextPage are public and shared with the activity, which
 * resets them before a refresh and reads hasNextPage before asking for more.
 */
package com.example.cyymall.ui.activity.reserve;

import android.content.Intent;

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

public class ReserveOrderViewModel extends CyyBaseViewModel {

    public int siteId;
    public int shopId;
    public MutableLiveData<List<OrderBean>> orderList = new MutableLiveData<>();
    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();


    /**
     * A null intent leaves both ids at 0, so no page is requested.
     */
    public void initData(Intent intent) {
        if (intent != null) {
            siteId = intent.getIntExtra("siteId", 0);
            shopId = intent.getIntExtra("shopId", 0);
            queryPage();
        }
    }


    /**
     * Page number of the next request: it starts at 1 and is moved forward only after a non-null
     * success.
     */
    public int pageNum = 1;
    public boolean hasNextPage = false;

    public void queryPage() {
        // Unless both ids are non-zero, nothing is sent and nothing is posted.
        if (shopId != 0 && siteId != 0) {
            showOrHideLoading(true);

            ReserveOrderReq orderReq = new ReserveOrderReq();
            orderReq.setPageNum(pageNum);
            orderReq.setPageSize(ResponseCode.PAGE_SIZE);
            // The request takes lists of id strings, so each id is wrapped as a one-element list,
            // for example shopId 7 becomes ["7"].
            List<String> shopIdList = new ArrayList<>();
            shopIdList.add("" + shopId);
            orderReq.setShopIdList(shopIdList);
            List<String> siteIdList = new ArrayList<>();
            siteIdList.add("" + siteId);
            orderReq.setSiteIdList(siteIdList);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).queryAllPage(orderReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<OrderBean>>() {
                @Override
                public void onSuccess(ResPageBean<OrderBean> result, int code) {
                    showOrHideLoading(false);
                    // A null result posts an empty list, so the activity ends its refresh or
                    // load-more, and leaves pageNum and hasNextPage unchanged.
                    if (result != null) {
                        orderList.postValue(result.getList());
                        hasNextPage = result.isHasNextPage();
                        pageNum++;
                    } else {
                        orderList.postValue(new ArrayList<>());
                    }
                }

                @Override
                public void onFault(String errCode, ResPageBean<OrderBean> errData, String errMessage) {
                    CyyIconToast.show(errMessage, 0, CyyIconToast.LEVEL_ERROR);
                    showOrHideLoading(false);
                    // An empty list is posted so the activity stops its refresh or load-more
                    // spinner. pageNum stays put, so the next pull asks for the same page again.
                    orderList.postValue(new ArrayList<>());
                }
            }));

        }

    }

    /**
     * Success posts 1 so the activity reloads from page 1. A fault only shows the error toast, and
     * the list is left as it was.
     */
    public void cancelOrder(String orderId) {
        showOrHideLoading(true);
        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).cancelReserveOrder(orderReq, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object result, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(1);
            }

            @Override
            public void onFault(String errCode, Object errData, String errMessage) {
                CyyIconToast.show(errMessage, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
