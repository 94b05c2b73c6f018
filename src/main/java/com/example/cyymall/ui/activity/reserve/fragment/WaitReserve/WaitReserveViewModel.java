/*
 * Loads and edits the reserve cart for one site and shop, and exposes the server's answers as
 * LiveData for the screen to observe. initData must run first: it reads the stored site JSON and
 * the siteId and shopId from the bundle, then fetches the cart in "mix" mode. Each edit method
 * changes items taken from the current cart value and sends the whole list through editOrderCart.
 * Its response replaces the cart, and a failure triggers a fresh "mix" fetch. queryReserveRule
 * fetches the reservation rule separately into its own LiveData.
 */
package com.example.cyymall.ui.activity.reserve.fragment.WaitReserve;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.CartEditReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.List;

public class WaitReserveViewModel extends CyyBaseViewModel {

    /**
     * Latest cart returned by the server; every successful reserveOrderCart response is posted
     * here, and the edit methods read their item lists from its current value.
     */
    public MutableLiveData<CartBean> cartBeanMutableLiveData;
    public SiteBean siteBean;
    /**
     * Stays 0 unless initData receives a bundle; it is sent with every request below, as is
     * shopId.
     */
    public int siteId;
    public int shopId;
    public MutableLiveData<Boolean> selectFlag;
    public MutableLiveData<ReserveRuleBean> reserveRuleBeanMutableLiveData;
    public MutableLiveData<String> reserveRuleMutableLiveData;

    public WaitReserveViewModel() {
        cartBeanMutableLiveData = new MutableLiveData<>();
        selectFlag = new MutableLiveData<>(false);
        reserveRuleBeanMutableLiveData = new MutableLiveData<>();
        reserveRuleMutableLiveData = new MutableLiveData<>();


    }

    public void initData(Bundle bundle) {
        // The "site" entry of the "bsm_sp" preferences is parsed as JSON into siteBean.
        String sites = SPUtils.getInstance("bsm_sp").getString("site");
        siteBean = JsonUtils.toJavaBean(sites, SiteBean.class);
        // Without a bundle no cart is loaded and both ids keep their default of 0.
        if (bundle != null) {
            siteId = bundle.getInt("siteId");
            shopId = bundle.getInt("shopId");
            orderCart("mix");
        }

    }

    /**
     * 商品数量操作购物车
     */
    public void editCart(String mode, PromoBean promoBean) {
        // Before the first cart arrives there is nothing to edit, so no request is sent.
        if (cartBeanMutableLiveData.getValue() == null) {
            return;
        }
        // This is the list held by the current cart value, so the replacements below change it in
        // place before the server replies.
        List<PromoBean> beanList = cartBeanMutableLiveData.getValue().getCartItemList();
        for (int i = 0; i < beanList.size(); i++) {
            // An item matches only when the SKU code, sale unit and good flag are all equal. Every
            // matching entry is replaced, not just the first.
            if (promoBean.getSkuCode().equals(beanList.get(i).getSkuCode()) && promoBean.getSkuSaleUnit().equals(beanList.get(i).getSkuSaleUnit()) &&
                    promoBean.getItemGoodFlag().equals(beanList.get(i).getItemGoodFlag())) {
                beanList.set(i, promoBean);
            }
        }
        editOrderCart(mode, beanList);
    }

    /**
     * 预订商品全选/取消全选
     */
    public void editCart(String mode, boolean selectFlag) {
        if (cartBeanMutableLiveData.getValue() == null) {
            return;
        }
        // An empty or missing item list sends nothing, so the server is never asked to apply
        // select-all to zero items.
        if (cartBeanMutableLiveData.getValue().getCartItemList() == null || cartBeanMutableLiveData.getValue().getCartItemList().size() == 0) {
            return;
        }
        // Only the items returned by DataUtils.getReserveList get the flag and are sent, rather
        // than the full cart item list.
        List<PromoBean> beanList = DataUtils.getReserveList(cartBeanMutableLiveData.getValue().getCartItemList());

        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setSelectFlag(selectFlag);
        }
        editOrderCart(mode, beanList);

    }

    /**
     * 商品选中非选中操作
     */
    public void editSelectCart(String mode, PromoBean promoBean) {
        if (cartBeanMutableLiveData.getValue() == null) {
            return;
        }
        List<PromoBean> beanList = cartBeanMutableLiveData.getValue().getCartItemList();
        for (int i = 0; i < beanList.size(); i++) {
            // This match uses only SKU code and sale unit, so every entry sharing both gets the
            // new selection regardless of its good flag.
            if (promoBean.getSkuCode().equals(beanList.get(i).getSkuCode()) && promoBean.getSkuSaleUnit().equals(beanList.get(i).getSkuSaleUnit())) {
                beanList.get(i).setSelectFlag(promoBean.getSelectFlag());
            }
        }
        editOrderCart(mode, beanList);

    }

    /**
     * 操作购物车
     */
    public void editOrderCart(String model, List<PromoBean> beanList) {
        // The loading indicator is hidden again in both callbacks.
        showOrHideLoading(true);
        CartEditReq req = new CartEditReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);
        req.setCartItemList(beanList);
        req.setCartModel(model);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).reserveOrderCart(req, new BaseObserver<>(new ResponseCallBack<CartBean>() {

            @Override
            public void onSuccess(CartBean data, int code) {
                showOrHideLoading(false);
                // Only the "delete" mode shows a success toast. Every success replaces the cart
                // with the server's version.
                if ("delete".equals(model)) {
                    CyyIconToast.show("删除成功", R.mipmap.cyy_toast_info);
                }
                cartBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String errorCode, CartBean data, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                // Local items may already hold the attempted edit, so the cart is fetched again in
                // "mix" mode; on success that overwrites the local changes with the server state.
                orderCart("mix");
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 操作购物车
     */
    public void orderCart(String model) {
        // Unlike editOrderCart, no item list is sent; the server acts on the mode alone.
        showOrHideLoading(true);
        CartEditReq req = new CartEditReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);
        req.setCartModel(model);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).reserveOrderCart(req, new BaseObserver<>(new ResponseCallBack<CartBean>() {

            @Override
            public void onSuccess(CartBean data, int code) {
                showOrHideLoading(false);
                // Only the two clear modes show a toast; every mode posts the returned cart.
                if ("clear.off.sell".equals(model) || "clear.off.stock".equals(model)) {
                    CyyIconToast.show("清除成功", R.mipmap.cyy_toast_warn);
                }
                cartBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String errorCode, CartBean data, String errorMsg) {
                // A failure here only shows the message, with no retry, so the previous cart value
                // stays.
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Uses the same siteId and shopId as the cart calls but shows no loading indicator; a failure
     * leaves the rule LiveData unchanged.
     */
    public void queryReserveRule() {
        CategoryReq req = new CategoryReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReserveRule(req, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {

            @Override
            public void onSuccess(ReserveRuleBean data, int code) {
                reserveRuleBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String errorCode, ReserveRuleBean data, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));


    }
}
