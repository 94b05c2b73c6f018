/*
 * Loads the user, site and shop saved in the "bsm_sp" preferences, reads the order id from the
 * launching intent, and queries that order's detail through RetrofitManager. A non-null result is
 * posted to orderDetailBeanMutableLiveData for the activity to render. cancelOrder posts 1 to
 * successLiveData on success, and the activity answers by calling queryOrderDetail again. Both
 * requests show a loading state and hide it in their success and fault callbacks, and a fault
 * shows the server message as an error toast.
 */
package com.example.cyymall.ui.activity.reserve;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.OrderReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

public class ReserveOrderDetailViewModel extends CyyBaseViewModel {


    public MutableLiveData<OrderDetailBean> orderDetailBeanMutableLiveData = new MutableLiveData<>();
    public UserBean userBean;
    public String phone;
    public SiteBean siteBean;
    /**
     * siteId and shopId keep their previous value, which is 0 on the first load, when toJavaBean
     * returns null for the stored JSON.
     */
    public int siteId;
    public ShopBean shopBean;
    public int shopId;
    /**
     * This is null when the intent has no orderId extra; the activity's cancel button checks it
     * for emptiness before showing the dialog.
     */
    public String orderId;
    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();

    //初始化
    public void initData(Intent intent) {

        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);

        //获取id
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        if (siteBean != null)
            siteId = siteBean.getId();

        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (shopBean != null)
            shopId = shopBean.getId();

        if (intent != null) {
            // Each call re-reads the preferences and the id, so onNewIntent refreshes both before
            // querying.
            orderId = intent.getStringExtra("orderId");
            queryOrderDetail(orderId);
        }
    }

    public void queryOrderDetail(String orderId) {
        showOrHideLoading(true);
        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReserveOrderDetail(orderReq, new BaseObserver<>(new ResponseCallBack<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean, int code) {
                showOrHideLoading(false);
                // A null body is ignored and the screen keeps its previous state. postValue hands
                // the bean to observers on the main thread whatever thread this callback runs on.
                if (orderDetailBean != null) {
                    orderDetailBeanMutableLiveData.postValue(orderDetailBean);
                }
            }

            @Override
            public void onFault(String errCode, OrderDetailBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void cancelOrder(String orderId) {
        showOrHideLoading(true);
        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).cancelReserveOrder(orderReq, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object o, int code) {
                showOrHideLoading(false);
                // The posted 1 is the signal the activity watches to re-query the order after a
                // cancel.
                successLiveData.postValue(1);
            }

            @Override
            public void onFault(String errCode, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
