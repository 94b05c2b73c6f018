/*
 * Loads one order's detail and runs the actions offered on it. getOrderDetailData reads the phone,
 * user, site and shop from the bsm_sp preferences, takes orderId, childId and allOrderType from
 * the intent, and starts queryOrderDetail, whose result lands in orderDetailBeanMutableLiveData.
 * The buy-again, cancel and confirm requests go through RetrofitManager and report success by
 * posting an int to successLiveData, while failures show an error toast with the server message.
 * validateBuyAgain and buyAgainWithSiteId need both a loaded detail and a nonzero siteId, and
 * buyAgainWithSiteId then chains anotherOrderAdd. Two static helpers join payment fields with a
 * pipe.
 */
package com.example.cyymall.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.BuyAgainBeanPoint;
import com.example.cyymall.nets.request_bean.EvalRefundOrderReq;
import com.example.cyymall.nets.request_bean.OrderReq;
import com.example.cyymall.nets.request_bean.RefundItemReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.order.BuyAgainBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderPayBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderStoreBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailViewModel extends CyyBaseViewModel {

    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();//当前页

    public MutableLiveData<OrderDetailBean> orderDetailBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Holds the caller-supplied int after a buy-again request succeeds, and 2 after a cancel or a
     * confirm succeeds.
     */
    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLoadMore = new MutableLiveData<>();

    public MutableLiveData<BuyAgainBean> buyAgainBeanMutableLiveData = new MutableLiveData<>();

    public String phone;//登录手机
    public UserBean userBean;
    public SiteBean siteBean;

    public ShopBean shopBean;

    /**
     * siteId and shopId stay 0 when no stored site or shop is found, and the request methods below
     * treat 0 as unset.
     */
    public int siteId;
    public int shopId;
    public String orderId;
    public String childId;
    /**
     * Falls back to 100 when the intent carries no allOrderType extra.
     */
    public int allOrderType;


    public List<OrderStoreBean> ysList = new ArrayList<>();
    public List<OrderStoreBean> ptList = new ArrayList<>();

    //初始化
    public void getOrderDetailData(Intent intent) {
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        // A missing site leaves siteId at its earlier value, which is 0 on first use.
        if (siteBean != null) {
            siteId = siteBean.getId();
        }
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (shopBean != null) {
            shopId = shopBean.getId();
        }
        // With a null intent no query is sent and orderId stays null, so the later actions have no
        // order to act on.
        if (intent != null) {
            allOrderType = intent.getIntExtra("allOrderType", 100);
            orderId = intent.getStringExtra("orderId");
            childId = intent.getStringExtra("childId");
            queryOrderDetail(orderId, childId);
        }
    }

    /**
     * 再来一单
     */
    public void bugAgain(String orderId, int i) {
        // The loading indicator is hidden on both success and failure. On success the caller's i
        // is posted back unchanged, so the observer can tell which action started the request.
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).buyAgain(orderId,
                new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int successCode) {
                        showOrHideLoading(false);
                        successLiveData.postValue(i);
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * 验证再来一单
     */
    public void validateBuyAgain() {
        // Returns silently until a detail has loaded; the request itself still uses the orderId
        // taken from the intent.
        if (orderDetailBeanMutableLiveData.getValue() == null) {
            return;
        }
        // A siteId of 0 skips the request with no toast or loading shown.
        if (siteId != 0) {
            showOrHideLoading(true);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).validateBuyAgain(orderId, siteId,
                    new BaseObserver<>(new ResponseCallBack<BuyAgainBean>() {
                        @Override
                        public void onSuccess(BuyAgainBean data, int successCode) {
                            showOrHideLoading(false);
                            // Delivers the validation result on its own LiveData instead of
                            // successLiveData, so the screen can decide what to do next.
                            buyAgainBeanMutableLiveData.postValue(data);
                        }

                        @Override
                        public void onFault(String errorCode, BuyAgainBean data, String errorMsg) {
                            CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                            showOrHideLoading(false);
                        }
                    }));
        }

    }

    /**
     * 按点位再来一单
     */
    public void buyAgainWithSiteId(int i) {
        if (orderDetailBeanMutableLiveData.getValue() == null) {
            return;
        }
        if (siteId != 0) {
            showOrHideLoading(true);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).buyAgainWithSiteId(orderId, siteId,
                    new BaseObserver<>(new ResponseCallBack<BuyAgainBean>() {
                        @Override
                        public void onSuccess(BuyAgainBean data, int successCode) {
                            showOrHideLoading(false);
                            // Posts the caller's i, then sends the add-to-site request with the
                            // detail's current item list; that second request's outcome is never
                            // reported back.
                            successLiveData.postValue(i);
                            anotherOrderAdd();
                        }

                        @Override
                        public void onFault(String errorCode, BuyAgainBean data, String errorMsg) {
                            CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                            showOrHideLoading(false);
                        }
                    }));
        }

    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        // The callbacks hide the loading indicator, and success posts 2, the same code
        // confirmOrder posts.
        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).cancelOrder(orderReq,
                new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int successCode) {
                        showOrHideLoading(false);
                        successLiveData.postValue(2);
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }


    public void queryOrderDetail(String orderId, String childId) {
        showOrHideLoading(true);
        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);
        orderReq.setChildId(childId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryOrderDetail(orderReq,
                new BaseObserver<>(new ResponseCallBack<OrderDetailBean>() {

                    @Override
                    public void onSuccess(OrderDetailBean data, int successCode) {
                        showOrHideLoading(false);
                        // A success with null data only hides the loading indicator, so observers
                        // keep the previous detail.
                        if (data != null) {
                            orderDetailBeanMutableLiveData.postValue(data);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, OrderDetailBean data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);

                    }
                }));
    }

    /**
     * 组装整单退款请求
     */
    public EvalRefundOrderReq getSelectAllStore(String orderId, List<OrderDetailItemBean> fastMealVOS) {
        // Builds a whole-order refund by copying each item's row number and full quantity in list
        // order; for example, items (row 1, qty 3) and (row 2, qty 1) become refund items [(1, 3),
        // (2, 1)]. fastMealVOS must not be null, because its size is read at once.
        EvalRefundOrderReq evalRefundOrderReq = new EvalRefundOrderReq();
        evalRefundOrderReq.setOrderId(orderId);
        List<RefundItemReq> refundItemList = new ArrayList<>();
        for (int i = 0; i < fastMealVOS.size(); i++) {
            RefundItemReq refundItem = new RefundItemReq();
            refundItem.setRowNum(fastMealVOS.get(i).getRowNum());
            refundItem.setSkuQty(fastMealVOS.get(i).getSkuQty());
            refundItemList.add(refundItem);
        }
        // The size check holds for every list, so an empty input still yields an empty refund list
        // rather than none.
        if (refundItemList.size() >= 0) {
            evalRefundOrderReq.setRefundItemList(refundItemList);
        }
        return evalRefundOrderReq;
    }

    /**
     * 获取支付ID
     */
    public static String getOrderNum(List<OrderPayBean> orderPayBeanList) {
        // Returns an empty string for a null or empty list.
        String orderNum = "";
        if (orderPayBeanList == null || orderPayBeanList.size() == 0) {
            return orderNum;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (OrderPayBean bean : orderPayBeanList) {
            // IDs that are empty or the literal text null are skipped, and a pipe is added only
            // between kept IDs; for example, A, an empty ID and B give A|B.
            if (!TextUtils.isEmpty(bean.getOuterPaymentId()) && !"null".equals(bean.getOuterPaymentId())) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("|");
                }
                stringBuilder.append(bean.getOuterPaymentId());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取支付方式
     */
    public static String getPayType(List<OrderPayBean> orderPayBeanList) {
        String payType = "";
        if (orderPayBeanList == null || orderPayBeanList.size() == 0) {
            return payType;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (OrderPayBean bean : orderPayBeanList) {
            // Every description is appended with a trailing pipe, with no filtering of empty
            // values.
            stringBuilder.append(bean.getPaymentSubTypeDesc() + "|");
        }
        if (TextUtils.isEmpty(stringBuilder)) {
            return payType;
        }
        // Drops the final pipe, so descriptions X and Y give X|Y rather than X|Y|.
        payType = stringBuilder.substring(0, stringBuilder.length() - 1).toString();
        return payType;
    }


    /**
     * 确认订单
     */
    public void confirmOrder(String orderId) {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).confirmOrder(orderId,
                new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int successCode) {
                        showOrHideLoading(false);
                        // Success posts 2, so the observer handles a confirm the same way as a
                        // cancel.
                        successLiveData.postValue(2);
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * 点位加购
     */
    public void anotherOrderAdd() {
        BuyAgainBeanPoint buyAgainBeanPoint = new BuyAgainBeanPoint();
        // A zero siteId or shopId leaves that field unset in the request, and the item details are
        // set only when an order detail has been loaded.
        if (siteId != 0) {
            buyAgainBeanPoint.setSiteId(siteId);
        }
        if (shopId != 0) {
            buyAgainBeanPoint.setShopId(shopId);
        }
        if (orderDetailBeanMutableLiveData.getValue() != null) {
            buyAgainBeanPoint.setDetails(orderDetailBeanMutableLiveData.getValue().getItemVOList());
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).anotherOrderAdd(buyAgainBeanPoint,
                new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
                    // Both callbacks are empty, so success and failure of this request are ignored
                    // and no loading indicator or toast is shown.
                    @Override
                    public void onSuccess(ReserveRuleBean data, int successCode) {


                    }

                    @Override
                    public void onFault(String errorCode, ReserveRuleBean data, String errorMsg) {

                    }
                }));
    }
}
