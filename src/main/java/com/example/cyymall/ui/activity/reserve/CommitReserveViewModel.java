/*
 * Holds the state for the reservation checkout. initData loads the stored user, copies the cart,
 * shop and site from the intent, and starts preSettleOrder. That request posts a ReservePayBean to
 * payBeanMutableLiveData. createOrder sends that same settled bean back to confirm the order and
 * posts the result to confirmOrderBeanMutableLiveData. The activity observes both and also sets
 * payType and toggles isCanPay.
 */
package com.example.cyymall.ui.activity.reserve;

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
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.pay.ConfirmOrderBean;
import com.example.cyymall.nets.retrofit.bean.pay.ReservePayBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class CommitReserveViewModel extends CyyBaseViewModel {

    public int pageNum = 1;//分页号码
    /**
     * Set by the activity before createOrder runs: 1 or 2 depending on the button, 0 until one is
     * chosen.
     */
    public int payType = 0;//支付方式
    public List<PromoBean> promoBeans = new ArrayList<>();
    public int shopId;
    public int siteId;
    /**
     * Supplies the avatar and nickname for the shared payment link.
     */
    public UserBean userBean;
    public MutableLiveData<ReservePayBean> payBeanMutableLiveData = new MutableLiveData<>(); // 需要预定的商品信息
    public MutableLiveData<ConfirmOrderBean> confirmOrderBeanMutableLiveData = new MutableLiveData<>(); // 确认订单后返回的对象
    public MutableLiveData<Boolean> isCanPay = new MutableLiveData<>(false);// 是否同意协议
    /**
     * 初始化数据
     *
     * @param intent
     */
    public void initData(Intent intent) {
        // Loaded before the intent check, so it is set even when no intent is given.
        userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        if (intent != null) {
            //获取传递过来的购物车信息
            promoBeans.addAll((List<PromoBean>) intent.getSerializableExtra("cartList"));
            // Both ids default to 0 when the extra is missing.
            shopId = intent.getIntExtra("shopId", 0);
            siteId = intent.getIntExtra("siteId", 0);
            // An empty coupon number sends the request without a coupon list.
            preSettleOrder("");
        }
    }

    /**
     * 预定订单预结算
     *
     * @param couponNo
     */
    public void preSettleOrder(String couponNo) {
        showOrHideLoading(true);
        PreOrderReq req = new PreOrderReq();
        CategoryReq vo = new CategoryReq();
        vo.setShopId(shopId);
        vo.setSiteId(siteId);
        req.setHeaderVO(vo);

        // A non-empty number becomes a one-element selected-coupon list.
        if (!TextUtils.isEmpty(couponNo)) {
            List<String> strings = new ArrayList<>();
            strings.add(couponNo);
            req.setSelectCouponNoList(strings);
        }

        req.setItemVOList(promoBeans);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).preReserveSettleOrder(req, new BaseObserver<>(new ResponseCallBack<ReservePayBean>() {
            @Override
            public void onSuccess(ReservePayBean payBean, int code) {
                showOrHideLoading(false);
                // postValue hands the result to the main thread, where the activity's observer
                // renders it.
                payBeanMutableLiveData.postValue(payBean);
            }

            @Override
            public void onFault(String errorCode, ReservePayBean payBean, String errorMsg) {
                // A failed request leaves any earlier settled bean in place, so createOrder still
                // sees it.
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 生成订单
     */
    public void createOrder() {
        // Needs a successful pre-settlement first; without a settled bean or header, nothing is
        // sent and no loading indicator shows.
        if (payBeanMutableLiveData.getValue() == null || payBeanMutableLiveData.getValue().getHeaderVO() == null) {
            return;
        }
        showOrHideLoading(true);
        // The exact bean returned by pre-settlement, items and amounts included, is the confirm
        // request body.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).confirmReserveOrder(payBeanMutableLiveData.getValue(), new BaseObserver<>(new ResponseCallBack<ConfirmOrderBean>() {
            @Override
            public void onSuccess(ConfirmOrderBean t, int code) {
                showOrHideLoading(false);
                confirmOrderBeanMutableLiveData.postValue(t);
            }

            @Override
            public void onFault(String errorCode, ConfirmOrderBean bean, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
