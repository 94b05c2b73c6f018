/*
 * Drives an order-list screen and the actions taken on its orders. getData loads the saved site
 * list and current site from the "bsm_sp" preferences, reads the filter values from the Bundle,
 * and starts paging through getPage and queryPage. Results reach the view through LiveData fields:
 * orderList gets each page, successLiveData gets a status after a changing action, and
 * shopBeanLiveData and buyAgainBeanMutableLiveData get lookup results. Public fields such as
 * orderId, siteBean, shopId and orderItemBeans are shared state that callers fill before
 * validateBuyAgain, buyAgainWithSiteId or anotherOrderAdd read them. Each request goes through
 * RetrofitManager with a BaseObserver wrapping a ResponseCallBack, and most failures show the
 * server msg as an error toast.
 */
package com.example.cyymall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.BuyAgainBeanPoint;
import com.example.cyymall.nets.request_bean.OrderQeq;
import com.example.cyymall.nets.request_bean.OrderReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.order.BuyAgainBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderItemBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderPayBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.response.ResponseBodyBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentViewModel extends CyyBaseViewModel {

    /**
     * Holds only the latest page, never a merged list; an empty list is posted both for a null
     * result and for a failure.
     */
    public MutableLiveData<List<OrderBean>> orderList = new MutableLiveData<>();
    /**
     * Carries the caller's status from bugAgain or buyAgainWithSiteId, or the fixed value 2 after
     * cancelOrder or confirmOrder.
     */
    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();
    /**
     * The page to request next, starting at 1; it goes up only after a non-null page arrives, so a
     * failed request asks for the same page again. No method here resets it.
     */
    public int pageNum = 1;
    public boolean hasNextPage;
    /**
     * 100 is the default; getPage sends queryAllFlag false only for 100 and true for any other
     * value.
     */
    public int allOrderType = 100;
    /**
     * Filled from the saved "siteList" JSON in getData; no other method here reads it.
     */
    private List<SiteBean> list = new ArrayList<SiteBean>();
    public MutableLiveData<SiteBean> siteBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<BuyAgainBean> buyAgainBeanMutableLiveData = new MutableLiveData<>();
    public String orderId;
    /**
     * Loaded from the saved "site" JSON in getData; validateBuyAgain and buyAgainWithSiteId send
     * nothing while it is null.
     */
    public SiteBean siteBean;//站点信息
    public int type;
    public int shopId;
    /**
     * Source items for anotherOrderAdd, copied there as SKU code and quantity; an empty list sends
     * empty details.
     */
    public List<OrderItemBean> orderItemBeans=new ArrayList<>();

    /**
     * Site data is loaded even when t is null, but paging starts only when a Bundle is given.
     * Bundle.getInt returns 0 for a missing key, so a Bundle without "allOrderType" sets it to 0
     * rather than 100.
     */
    public void getData(Bundle t){
        String siteListJson = SPUtils.getInstance("bsm_sp").getString("siteList");
        LogUtils.e("",siteListJson);
        list = JsonUtils.fromJsonString(siteListJson,new TypeToken<List<SiteBean>>() {}.getType());
        String siteBeanJson = SPUtils.getInstance("bsm_sp").getString("site");
        siteBean = JsonUtils.toJavaBean(siteBeanJson,SiteBean.class);
        if(t!=null){
            allOrderType = t.getInt("allOrderType");
            type = t.getInt("type");
            shopId= t.getInt("shopId");
            getPage(type);
        }
    }

    //点击了那个状态
    public void getPage(int i) {
        // Example: allOrderType 100 gives false; allOrderType 0, as from a Bundle without that
        // key, gives true.
        boolean queryAllFlag = allOrderType == 100 ? false : true;
        // Maps the tab constant to a server status string, and ORDER_ALL sends an empty status; a
        // value that matches no constant sends no request and posts nothing.
        if (i == SPConfig.ORDER_ALL) queryPage(queryAllFlag, "");
        else if (i == SPConfig.ORDER_WAIT_PAY) queryPage(queryAllFlag, "os.wait.payment");
        else if (i == SPConfig.ORDER_WAIT_SEND) queryPage(queryAllFlag, "os.wait.ship");
        else if (i == SPConfig.ORDER_WAIT_RECEIVE) queryPage(queryAllFlag, "os.shipped");
        else if (i == SPConfig.ORDER_WAIT_RECEIVE) queryPage(queryAllFlag, "os.completed");
        else if (i == SPConfig.ORDER_COMPLETE) queryPage(queryAllFlag, "os.completed");
    }

    /**
     * Sends the current pageNum and shopId with the fixed objectCode 1 and the page size from
     * ResponseCode.PAGE_SIZE.
     */
    public void queryPage(boolean queryAllFlag, String status) {
        showOrHideLoading(true);
        OrderQeq orderQeq = new OrderQeq();
        orderQeq.setShopId(shopId);
        orderQeq.setPageNum(pageNum);
        orderQeq.setStatus(status);
        orderQeq.setObjectCode(1);
        orderQeq.setQueryAllFlag(queryAllFlag);
        orderQeq.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryPage(orderQeq, new BaseObserver<ResponseBodyBean<ResPageBean<OrderBean>>>(new ResponseCallBack<ResPageBean<OrderBean>>() {
            @Override
            public void onSuccess(ResPageBean<OrderBean> resBean, int code) {
                showOrHideLoading(false);
                if (resBean != null) {
                    orderList.postValue(resBean.getList());
                    // hasNextPage comes from the server, and pageNum moves on only here, so the
                    // first call asks for page 1 and the next asks for page 2.
                    hasNextPage = resBean.isHasNextPage();
                    pageNum++;
                } else {
                    orderList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String code, ResPageBean<OrderBean> data, String msg) {
                // The toast shows msg, not code. An empty list ends the page's refresh or load-more.
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                orderList.postValue(new ArrayList<>());
            }
        }));
    }

    //再次购买
   public void bugAgain(String orderId, int status){
       showOrHideLoading(true);
       RetrofitManager.getInstance(GlobalUtils.getApplication()).buyAgain(orderId,new BaseObserver<>(new ResponseCallBack() {
           @Override
           public void onSuccess(Object resBean, int code) {
               showOrHideLoading(false);
               successLiveData.postValue(status);
           }

           @Override
           public void onFault(String code, Object data, String msg) {
               CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
               showOrHideLoading(false);

           }
       }));
   }

    //验证能否再次购买
    public void validateBuyAgain() {
        // Returns with no loading shown and no request when orderId is null or empty or no site
        // was loaded.
        if(TextUtils.isEmpty(orderId)||siteBean==null) return;
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).validateBuyAgain(orderId, siteBean.getId(), new BaseObserver<>(new ResponseCallBack<BuyAgainBean>() {
            @Override
            public void onSuccess(BuyAgainBean resBean, int code) {
                showOrHideLoading(false);
                // Posts the bean as received, which may be null.
                buyAgainBeanMutableLiveData.postValue(resBean);

            }

            @Override
            public void onFault(String code, BuyAgainBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);

            }
        }));
    }

    //再次购买（用户拥有站点时）
    public void buyAgainWithSiteId(int status) {
        // Same guard as validateBuyAgain. After success it also starts anotherOrderAdd, which
        // reads orderItemBeans, siteBean and shopId, so those must already be set for that
        // follow-up request to carry the order's items.
        if(TextUtils.isEmpty(orderId)||siteBean==null) return;
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).buyAgainWithSiteId(orderId, siteBean.getId(), new BaseObserver<>(new ResponseCallBack<BuyAgainBean>() {
            @Override
            public void onSuccess(BuyAgainBean resBean, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(status);
                anotherOrderAdd();
            }

            @Override
            public void onFault(String code, BuyAgainBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);

            }
        }));
    }

    //取消订单
    public void cancelOrder(String orderId){
        // Hides the loading indicator in both callbacks and posts the fixed value 2 on success.
        OrderReq orderReq=new OrderReq();
        orderReq.setOrderId(orderId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).cancelOrder(orderReq,new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object resBean, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(2);
            }

            @Override
            public void onFault(String code, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);

            }
        }));
    }
    //确认收货
    public void confirmOrder(String orderId){
        // Posts the same value 2 as cancelOrder, so an observer of successLiveData cannot tell the
        // two actions apart.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).confirmOrder(orderId,new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object resBean, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(2);
            }

            @Override
            public void onFault(String code, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);

            }
        }));

    }

    public void findByShopId(int shopId){
        // Passes true as the second argument; a null shop posts nothing, but loading is still
        // hidden.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).findByShopId(shopId,true,new BaseObserver<>(new ResponseCallBack<ShopBean>() {
            @Override
            public void onSuccess(ShopBean shopBean, int code) {
                if(shopBean!=null){
                    shopBeanLiveData.postValue(shopBean);
                }
                showOrHideLoading(false);
            }
            @Override
            public void onFault(String code, ShopBean data, String msg) {
                // Shows this fixed message for every failure, ignoring code and msg.
                CyyIconToast.show("该本店已取消关联", 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);

            }
        }));
    }

    /**拿到支付流水号**/
    public static String getOrderNum(List<OrderPayBean> orderPayBeanList){
        // Joins the outer payment ids with no separator and skips entries equal to the text
        // "null"; for example "A1", "null", "B2" gives "A1B2". A null or empty list gives "".
        if(orderPayBeanList==null||orderPayBeanList.size()==0)return "";
        StringBuilder payCode = new StringBuilder();
        for(OrderPayBean orderPayBean:orderPayBeanList){
            if(!"null".equals(orderPayBean.getOuterPaymentId()))payCode.append(orderPayBean.getOuterPaymentId());
        }
        return payCode.toString();
    }
    /**拿到支付方式**/
    public static String getPayType(List<OrderPayBean> orderPayBeanList){
        // Each known subtype adds its label plus "|", and unknown subtypes are skipped; for
        // example point.pay then wx.pay builds "赠送金抵扣|微信支付|", and the trailing bar is trimmed to
        // "赠送金抵扣|微信支付".
        if(orderPayBeanList==null||orderPayBeanList.size()==0)return "";
        StringBuilder payType = new StringBuilder();
        for(OrderPayBean orderPayBean:orderPayBeanList){
           if("point.pay".equals(orderPayBean.getPaymentSubType())){
                payType.append("赠送金抵扣|");
            }else if("balance.pay".equals(orderPayBean.getPaymentSubType())){
                payType.append("余额抵扣|");
            }else if("wx.pay".equals(orderPayBean.getPaymentSubType())){
                payType.append("微信支付|");
            }else if("zfb.kl.hf".equals(orderPayBean.getPaymentSubType())){
                payType.append("支付宝支付|");
            }
        }
        //没有识别出的支付方式时不截取，避免越界
        if(payType.length()==0)return "";
        return payType.substring(0,payType.length()-1).toString();
    }



    //拜访店铺
    public void shopVisit(int shopId){
        // Both callbacks are empty, so there is no loading indicator, no toast and no LiveData
        // update.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).shopVisit(shopId,new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object resBean, int code) {
            }

            @Override
            public void onFault(String code, Object data, String msg) {

            }
        }));
    }

    //再来一单
    public void anotherOrderAdd(){
        // siteId is set only when a site was loaded and shopId only when it is non-zero; otherwise
        // the request bean keeps its own defaults.
        BuyAgainBeanPoint buyAgainPoint = new BuyAgainBeanPoint();
        if (siteBean != null) {
            buyAgainPoint.setSiteId(siteBean.getId());
        }
        if (shopId != 0) {
            buyAgainPoint.setShopId(shopId);
        }
        List<OrderDetailItemBean> orderDetailItemBeans = new ArrayList<>();
        // Each order item becomes one detail entry holding only its SKU code and quantity.
        for (OrderItemBean shopCartBean : orderItemBeans) {
            OrderDetailItemBean orderDetailItemBean = new OrderDetailItemBean();
            orderDetailItemBean.setSkuCode(shopCartBean.getSkuCode());
            orderDetailItemBean.setSkuQty(shopCartBean.getSkuQty());
            orderDetailItemBeans.add(orderDetailItemBean);
        }
        buyAgainPoint.setDetails(orderDetailItemBeans);
        // The ReserveRuleBean response and any failure are both ignored, so the caller gets no
        // result from this request.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).anotherOrderAdd(buyAgainPoint, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
            @Override
            public void onSuccess(ReserveRuleBean resBean, int code) {

            }

            @Override
            public void onFault(String code, ReserveRuleBean data, String msg) {

            }
        }));
    }
}
