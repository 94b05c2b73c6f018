/*
 * Drives the order confirmation screen. initData loads the stored shop and user JSON and the cart
 * items passed in the Intent, then requests the time rule and a pre-settled order. The pre-settled
 * PayBean is kept in payBeanMutableLiveData and reused as the body for createOrder, with the
 * buyer's remark written into its header, so createOrder does nothing until a pre-settle has
 * succeeded. Results reach the view only through LiveData posted from the network callbacks, and a
 * failed pre-settle sets isBack to true. shopId and siteId, taken from the Intent, are reused by
 * every later request.
 */
package com.example.cyymall.ui.fragment.CartFragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.PreOrderReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.cart.DeliveryBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.RuleBean;
import com.example.cyymall.nets.retrofit.bean.commodity.UserBehaviorBean;
import com.example.cyymall.nets.retrofit.bean.pay.ConfirmOrderBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderStoreBean;
import com.example.cyymall.nets.retrofit.bean.pay.PayBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PayOrderViewModel extends CyyBaseViewModel {


    /**
     * Cart items handed over by the Intent. They are sent as the item list of every pre-settle
     * request, so they must be filled before preSettleOrder runs.
     */
    public List<PromoBean> promoBeans=new ArrayList<>();

    public int shopId;
    public int siteId;

    /**
     * Latest pre-settle result. createOrder both reads it and edits its header remark before
     * sending it.
     */
    public MutableLiveData<PayBean> payBeanMutableLiveData=new MutableLiveData<>();

    public MutableLiveData<String> timeLiveData=new MutableLiveData<>();

    public MutableLiveData<ConfirmOrderBean> confirmOrderBeanMutableLiveData=new MutableLiveData<>();

    /**
     * Starts false and is set to true only when pre-settle fails, as a signal for the view to
     * leave the screen.
     */
    public MutableLiveData<Boolean> isBack=new MutableLiveData<>(false);

    public ShopBean shopBean;
    public UserBean userBean;

    public List<OrderStoreBean> ysList=new ArrayList<>();
    public List<OrderStoreBean> ptList=new ArrayList<>();

    public double freight=0.00;

    public int payType=0;

    public boolean isShowCoupon=true;

    /**
     * 初始化数据
     */
    public void initData(Intent intent) {
        // Both values are parsed from JSON kept in the bsm_sp preferences file, and they are read
        // even when the intent is null.
        shopBean  = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        if (intent != null) {
            // Items are appended to any already held, not replacing them.
            promoBeans.addAll((List<PromoBean>) intent.getSerializableExtra("cartList"));
            shopId = intent.getIntExtra("shopId", 0);
            siteId = intent.getIntExtra("siteId", 0);
            // The rule query and the pre-settle are started one after the other without waiting on
            // each other. The first pre-settle passes an empty coupon, so no coupon is selected.
            queryOnTimeRule();
            preSettleOrder("");
        }
    }

    /**
     * 获取预下单页面
     */
    public void preSettleOrder(String couponNo){
        showOrHideLoading(true);
        PreOrderReq preOrderReq=new PreOrderReq();
        CategoryReq categoryReq=new CategoryReq();
        categoryReq.setShopId(shopId);
        categoryReq.setSiteId(siteId);
        preOrderReq.setHeaderVO(categoryReq);
        // Only a non-empty couponNo is sent, as a one-element list. An empty string leaves the
        // coupon list unset.
        if (!TextUtils.isEmpty(couponNo)){
            List<String> list=new ArrayList<>();
            list.add(couponNo);
            preOrderReq.setSelectCouponNoList(list);
        }
        preOrderReq.setItemVOList(promoBeans);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).preSettleOrder(preOrderReq,new BaseObserver<>(new ResponseCallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean jsonBean, int statusCode) {
                showOrHideLoading(false);
                payBeanMutableLiveData.postValue(jsonBean);
            }

            @Override
            public void onFault(String errorCode, PayBean jsonBean, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg,0, CyyIconToast.LEVEL_ERROR);
                // After the error toast, isBack tells the view there is no order to confirm.
                isBack.postValue(true);
            }
        }));
    }

    /**
     * 创建订单
     */
    public void createOrder(String msg){
        // Without a pre-settled order that has a header there is nothing to submit, so the call
        // returns quietly.
        if (payBeanMutableLiveData.getValue()==null||payBeanMutableLiveData.getValue().getHeaderVO()==null) return;
        // The remark is written into the held PayBean itself, so it stays in
        // payBeanMutableLiveData after the call.
        payBeanMutableLiveData.getValue().getHeaderVO().setRemark(msg);
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).createOrder(payBeanMutableLiveData.getValue(),new BaseObserver<>(new ResponseCallBack<ConfirmOrderBean>() {
            @Override
            public void onSuccess(ConfirmOrderBean jsonBean, int statusCode) {
                showOrHideLoading(false);
                confirmOrderBeanMutableLiveData.postValue(jsonBean);
            }

            @Override
            public void onFault(String errorCode, ConfirmOrderBean jsonBean, String errorMsg) {
                // Nothing is posted on failure, so observers of confirmOrderBeanMutableLiveData
                // only ever see successful orders.
                CyyIconToast.show(errorMsg,0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }


    /**
     * 获取配送时间
     */
    public void getTime(){
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryDeliveryRule(siteId,new BaseObserver<>(new ResponseCallBack<DeliveryBean>() {
            @Override
            public void onSuccess(DeliveryBean jsonBean, int statusCode) {
                showOrHideLoading(false);
                // Only the cut-off time is published. A null body just hides the loading
                // indicator.
                if (jsonBean!=null){
                    timeLiveData.postValue(jsonBean.getCutOffAt());
                }
            }

            @Override
            public void onFault(String errorCode, DeliveryBean jsonBean, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg,0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * 添加行为记录
     */
    public void behaviorAdd(String itemCode,int itemCount){
        // Records one place_order event for a SKU and count. Both callbacks are empty, so the
        // result and any error are ignored and no loading indicator is shown.
        UserBehaviorBean userBehaviorBean=new UserBehaviorBean();
        userBehaviorBean.setNum(itemCount);
        userBehaviorBean.setShopId(shopId);
        userBehaviorBean.setSiteId(siteId);
        userBehaviorBean.setSkuId(itemCode);
        userBehaviorBean.setUserBehavior("place_order");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).behaviorAdd(userBehaviorBean,new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onFault(String errorCode, Object jsonBean, String errorMsg) {
            }

            @Override
            public void onSuccess(Object jsonBean, int statusCode) {
            }
        }));
    }

    /**
     * Time-rule config, posted only when the query succeeds.
     */
    public MutableLiveData<RuleBean> ruleBeanMutableLiveData=new MutableLiveData<>();
    /**
     * 获取时效规则配置
     */
    public void queryOnTimeRule(){
        CategoryReq temp=new CategoryReq();
        // Zero ids, the Intent default, are left unset instead of being sent as 0.
        if (shopId!=0){
            temp.setShopId(shopId);
        }
        if (siteId!=0){
            temp.setSiteId(siteId);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryOnTimeRule(temp,new BaseObserver<>(new ResponseCallBack<RuleBean>() {
            @Override
            public void onSuccess(RuleBean jsonBean, int statusCode) {
                ruleBeanMutableLiveData.postValue(jsonBean);
            }

            // Failures here are silent: no toast and no loading state, unlike the other requests.
            @Override
            public void onFault(String errorCode, RuleBean jsonBean, String errorMsg) {
            }
        }));
    }
}
