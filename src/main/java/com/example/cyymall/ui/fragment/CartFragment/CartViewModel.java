/*
 * Backs the cart screen: initData reads the saved phone, shop and site from the "bsm_sp"
 * preferences, then fires the count, reserve-rule, on-time-rule and store-validation requests.
 * storeValidate either loads the cart in "mix" mode or, when the server answers with another site,
 * saves that site and runs initData again. Cart edits change the item list of the public cartBean
 * in place and send the whole list through editOrderCart, which reloads the cart when the request
 * fails. shopId and siteId are shared by almost every request and stay 0 until initData fills
 * them; results reach the view only through the MutableLiveData fields.
 */
package com.example.cyymall.ui.fragment.CartFragment;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.CartEditReq;
import com.example.cyymall.nets.request_bean.CartReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.CommodityDetailReq;
import com.example.cyymall.nets.request_bean.OrderNumReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.cart.DeliveryBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoSelectBean;
import com.example.cyymall.nets.retrofit.bean.cart.RuleBean;
import com.example.cyymall.nets.retrofit.bean.order.CanTakeCountBean;
import com.example.cyymall.nets.retrofit.bean.order.ReserveCountBean;
import com.example.cyymall.nets.retrofit.bean.reserve.CanTackCommodityCount;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartViewModel extends CyyBaseViewModel {

    /**
     * Filled by getSiteList, including null or empty results.
     */
    public MutableLiveData<List<SiteBean>> siteBeanList = new MutableLiveData<>();

    /**
     * Posted by initData and may carry null when no site is saved.
     */
    public MutableLiveData<SiteBean> siteBeanLiveDate = new MutableLiveData<>();


    public MutableLiveData<ShopBean> shopBeanLiveDate = new MutableLiveData<>();

    /**
     * Holds the cut-off time from the delivery rule that getTime loads.
     */
    public MutableLiveData<String> timeLiveData = new MutableLiveData<>();

    public MutableLiveData<CartBean> cartBeanMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> selectFlag = new MutableLiveData<>(false);

    public MutableLiveData<List<String>> noticeListLiveData = new MutableLiveData<>();

    /**
     * Posted true only when no shop can be read from preferences, so the view can show its no-shop
     * state.
     */
    public MutableLiveData<Boolean> showNoShopLiveData = new MutableLiveData<>();


    /**
     * True when no phone is saved; initData then stops before any request.
     */
    public MutableLiveData<Boolean> isTourist = new MutableLiveData<>();

    public List<String> noticeList = new ArrayList<>();

    /**
     * 0 means not yet known; initData starts its requests only when both ids are non-zero, and
     * orderCart returns early on a zero id.
     */
    public int shopId;
    public int siteId;

    /**
     * Receives the advance count from getNum.
     */
    public MutableLiveData<Integer> numLiveData = new MutableLiveData<>();

    /**
     * Starts false and is set by queryReserveRule, which also saves the same flag under
     * "isReserve".
     */
    public MutableLiveData<Boolean> isReserve = new MutableLiveData<>(false);
    /**
     * Receives the take-commodity count from getOrderNum, which queryReserveRule calls.
     */
    public MutableLiveData<CanTakeCountBean> countLiveData = new MutableLiveData<>();

    public MutableLiveData<RuleBean> ruleBeanMutableLiveData = new MutableLiveData<>();


    /**
     * A saved phone must exist before the shop and site are read; the early returns mean no
     * request runs for a tourist or when no shop is saved.
     */
    public void initData() {
        if (SPUtils.getInstance("bsm_sp") != null) {
            if (TextUtils.isEmpty(SPUtils.getInstance("bsm_sp")
                    .getString("phone", ""))) {
                isTourist.postValue(true);
                return;
            }
            isTourist.postValue(false);
        }
        // The shop is kept as a JSON string; when parsing yields null the no-shop flag is posted
        // and nothing else is loaded.
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp")
                .getString("shop"), ShopBean.class);
        if (shopBean == null) {
            showNoShopLiveData.postValue(true);
            return;
        }
        shopBeanLiveDate.postValue(shopBean);
        SiteBean siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp")
                .getString("site"), SiteBean.class);
        siteBeanLiveDate.postValue(siteBean);
        // A null site leaves siteId at its earlier value, which is 0 on first use and blocks the
        // requests below.
        if (siteBean != null) {
            siteId = siteBean.getId();
        }
        if (shopBean != null) {
            shopId = shopBean.getId();
        }
        // These five requests run independently; the cart itself is loaded later, by storeValidate
        // once the site is confirmed.
        if (shopId != 0 && siteId != 0) {
            getNum();
            onKeyTakeCount();
            queryReserveRule();
            queryOnTimeRule();
            storeValidate(shopId,siteId);
        }
    }

    /**
     * Non-empty lists are cached under "siteList"; the list is posted either way so observers also
     * see an empty answer.
     */
    public void getSiteList() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .getSiteList(shopId, new BaseObserver(new ResponseCallBack<List<SiteBean>>() {
                    @Override
                    public void onSuccess(List<SiteBean> data, int code) {
                        showOrHideLoading(false);
                        if (data != null && data.size() != 0) {
                            SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(data));
                        }
                        siteBeanList.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, List<SiteBean> data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }


    /**
     * The parameters shadow the fields of the same names, so the returned site is compared with
     * the siteId passed in.
     */
    public void storeValidate(int shopId,int siteId) {
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .storeValidate(shopId,siteId,new BaseObserver(new ResponseCallBack<SiteBean>() {
                    @Override
                    public void onSuccess(SiteBean data, int code) {
                        if(data==null){
                            return;
                        }
                        if(data.getId()==siteId){
                            orderCart("mix");
                        }else{
                            CyyIconToast.showInfo("原站点已失效，已经为您切换至" + data.getSiteName());
                            SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(data));
                            initData();
                        }

                    }

                    @Override
                    public void onFault(String errorCode, SiteBean data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * cartModel is sent unchanged; the server answer replaces the cart shown through
     * cartBeanMutableLiveData.
     */
    public void orderCart(String cartModel) {
        if (shopId == 0 || siteId == 0) {
            return;
        }
        showOrHideLoading(true);
        CartReq cartReq = new CartReq();
        cartReq.setSiteId(siteId);
        cartReq.setShopId(shopId);
        cartReq.setCartModel(cartModel);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .orderCart(cartReq, new BaseObserver(new ResponseCallBack<CartBean>() {

                    @Override
                    public void onSuccess(CartBean data, int code) {
                        showOrHideLoading(false);
                        // Only the two clear modes get a success toast; "mix" and other modes load
                        // silently.
                        if ("clear.off.sell".equals(cartModel) || "clear.off.stock".equals(cartModel)) {
                            CyyIconToast.show("清除成功", R.mipmap.cyy_toast_warn);
                        }
                        cartBeanMutableLiveData.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, CartBean data, String errorMsg) {
                        showOrHideLoading(false);
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Adds one unit of promoBean to the promo selection's own list and sends that list, not the
     * cart list. Matching is by skuCode: with the list holding A at qty 2, adding A gives qty 3;
     * adding B at qty 0 appends B with qty 1. Every entry with the same code is incremented, and
     * the selection list is changed in place.
     */
    public void editPromoCart(String cartModel, PromoSelectBean promoSelectBean, PromoBean promoBean) {
        List<PromoBean> promoBeans = promoSelectBean.getList();
        boolean isAdd = true;
        for (int i = 0; i < promoBeans.size(); i++) {
            //如果要加入购物车的商品已经存在
            if (promoBean.getSkuCode().equals(promoBeans.get(i).getSkuCode())) {
                PromoBean promoBean1 = promoBeans.get(i);
                promoBean1.setSkuQty(promoBean1.getSkuQty() + 1);
                promoBeans.set(i, promoBean1);
                isAdd = false;
            }
        }
        if (isAdd) {
            promoBean.setSkuQty(promoBean.getSkuQty() + 1);
            promoBeans.add(promoBean);
        }
        editOrderCart(cartModel, promoBeans);
    }

    /**
     * Same as the promo-list version but works on the cart's item list and matches by skuPrefix,
     * so an item already in the cart goes up by one and a new one is appended with its quantity
     * plus one.
     */
    public void editPromoCart(String cartModel, PromoBean promoBean) {
        if (cartBean == null) return;
        List<PromoBean> promoBeanList = cartBean.getCartItemList();
        boolean flag = true;
        //如果当前sku刚好存在
        for (int i = 0; i < promoBeanList.size(); i++) {
            if (promoBean.getSkuPrefix().equals(promoBeanList.get(i).getSkuPrefix())) {
                promoBeanList.get(i).setSkuQty(promoBeanList.get(i).getSkuQty() + 1);
                flag = false;
            }
        }
        if (flag) {
            promoBean.setSkuQty(promoBean.getSkuQty() + 1);
            promoBeanList.add(promoBean);
        }
        editOrderCart(cartModel, promoBeanList);
    }

    /**
     * Swaps every cart entry with the same skuPrefix for the given bean, carrying its new quantity
     * or flags; when nothing matches the list is sent unchanged.
     */
    public void editCart(String cartModel, PromoBean promoBean) {
        if (cartBean == null) return;
        List<PromoBean> promoBeanList = cartBean.getCartItemList();
        for (int i = 0; i < promoBeanList.size(); i++) {
            if (promoBean.getSkuPrefix().equals(promoBeanList.get(i).getSkuPrefix())) {
                promoBeanList.set(i, promoBean);
            }
        }
        editOrderCart(cartModel, promoBeanList);
    }

    /**
     * Copies only the select flag onto matching entries, keeping their other fields as the cart
     * had them.
     */
    public void editSelectCart(String cartModel, PromoBean promoBean) {
        if (cartBean == null) return;
        List<PromoBean> promoBeanList = cartBean.getCartItemList();
        for (int i = 0; i < promoBeanList.size(); i++) {
            if (promoBean.getSkuPrefix().equals(promoBeanList.get(i).getSkuPrefix())) {
                promoBeanList.get(i).setSelectFlag(promoBean.getSelectFlag());
            }
        }
        editOrderCart(cartModel, promoBeanList);
    }


    /**
     * The edit methods read and change this object's item list in place; this class never assigns
     * it from cartBeanMutableLiveData, so what it holds is whatever was last placed here from
     * outside.
     */
    public CartBean cartBean = new CartBean();

    /**
     * Selects or clears every item at once; an empty or missing list returns without a request.
     */
    public void editCart(String cartModel, boolean flag) {
        if (cartBean == null) return;
        if (cartBean.getCartItemList() == null || cartBean.getCartItemList().size() == 0) {
            return;
        }
        List<PromoBean> promoBeanList = cartBean.getCartItemList();
        for (int i = 0; i < promoBeanList.size(); i++) {
            promoBeanList.get(i).setSelectFlag(flag);
        }
        editOrderCart(cartModel, promoBeanList);
    }

    /**
     * Sends the full item list with the mode, so the server receives every line, not just the one
     * that changed.
     */
    public void editOrderCart(String cartModel, List<PromoBean> cartItemList) {
        showOrHideLoading(true);
        CartEditReq cartEditReq = new CartEditReq();
        cartEditReq.setSiteId(siteId);
        cartEditReq.setShopId(shopId);
        cartEditReq.setCartItemList(cartItemList);
        cartEditReq.setCartModel(cartModel);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .editOrderCart(cartEditReq, new BaseObserver(new ResponseCallBack<CartBean>() {

                    @Override
                    public void onSuccess(CartBean data, int code) {
                        showOrHideLoading(false);
                        // The event lets other screens refresh their cart count after a successful
                        // edit.
                        CartNumEvent cartNumEvent = new CartNumEvent();
                        EventBus.getDefault().post(cartNumEvent);
                        cartBeanMutableLiveData.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, CartBean data, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        // The local list was already changed before the request, so a fresh "mix"
                        // load brings the view back in line with the server.
                        orderCart("mix");
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * An id of 0 is left unset on the request rather than sent; failures are ignored and the rule
     * keeps its old value.
     */
    public void queryOnTimeRule() {
        CategoryReq categoryReq = new CategoryReq();
        if (shopId != 0) {
            categoryReq.setShopId(shopId);
        }
        if (siteId != 0) {
            categoryReq.setSiteId(siteId);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .queryOnTimeRule(categoryReq, new BaseObserver(new ResponseCallBack<RuleBean>() {

                    @Override
                    public void onSuccess(RuleBean data, int code) {
                        ruleBeanMutableLiveData.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, RuleBean data, String errorMsg) {

                    }
                }));
    }

    /**
     * Only a non-null answer updates the time; errors just hide the loading view.
     */
    public void getTime() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .queryDeliveryRule(siteId, new BaseObserver(new ResponseCallBack<DeliveryBean>() {
                    @Override
                    public void onSuccess(DeliveryBean data, int code) {
                        showOrHideLoading(false);
                        if (data != null) {
                            timeLiveData.postValue(data.getCutOffAt());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, DeliveryBean data,
                                        String errorMsg) {
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * The answer is not used and failures show no message; only the loading view is closed.
     */
    public void addMenu(String skuId) {
        showOrHideLoading(true);
        CommodityDetailReq commodityDetailReq = new CommodityDetailReq();
        commodityDetailReq.setShopId(shopId);
        commodityDetailReq.setSiteId(siteId);
        commodityDetailReq.setSkuId(skuId);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .addMenu(commodityDetailReq, new BaseObserver(new ResponseCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        showOrHideLoading(false);
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String errorMsg) {
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Each id goes out as a one-element string list, e.g. shopId 12 becomes ["12"]; a 0 id leaves
     * that list unset. Failures leave numLiveData unchanged.
     */
    public void getNum() {
        OrderNumReq orderNumReq = new OrderNumReq();
        if (shopId != 0) {
            List<String> shopIds = new ArrayList<>();
            shopIds.add(shopId + "");
            orderNumReq.setShopIdList(shopIds);
        }
        if (siteId != 0) {
            List<String> siteIds = new ArrayList<>();
            siteIds.add(siteId + "");
            orderNumReq.setSiteIdList(siteIds);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .getAdvanceItemCount(orderNumReq, new BaseObserver(new ResponseCallBack<ReserveCountBean>() {
                    @Override
                    public void onSuccess(ReserveCountBean data, int code) {
                        if (data != null) {
                            numLiveData.postValue(data.getAdvanceCount());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, ReserveCountBean data, String errorMsg) {

                    }
                }));
    }

    /**
     * After the server takes the items, the cart is reloaded in "mix" mode to show the new
     * contents.
     */
    public void onKeyTake() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .onKeyTakeV2(shopId, siteId, new BaseObserver(new ResponseCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        showOrHideLoading(false);
                        orderCart("mix");
                    }

                    @Override
                    public void onFault(String errorCode, Object data, String errorMsg) {
                        showOrHideLoading(false);
                    }
                }));
    }

    public MutableLiveData<CanTackCommodityCount> canTackCommodityCountMutableLiveData = new MutableLiveData<>();

    /**
     * The site id is sent as a string while the shop id stays an int.
     */
    public void onKeyTakeCount() {
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .queryOneKeyTakeCount(shopId, siteId + "", new BaseObserver(new ResponseCallBack<CanTackCommodityCount>() {

                    @Override
                    public void onSuccess(CanTackCommodityCount data, int code) {
                        canTackCommodityCountMutableLiveData.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, CanTackCommodityCount data, String errorMsg) {
                    }
                }));
    }


    public void queryReserveRule() {
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setSiteId(siteId);
        categoryReq.setShopId(shopId);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .queryReserveRule(categoryReq, new BaseObserver(new ResponseCallBack<ReserveRuleBean>() {

                    @Override
                    public void onSuccess(ReserveRuleBean data, int code) {
                        // The take count is refreshed on every successful answer, whatever the
                        // rule holds.
                        getOrderNum();
                        // A null rule means reserving is off here; the flag is stored in
                        // preferences as well as in isReserve.
                        if (data == null) {
                            isReserve.setValue(false);
                            SPUtils.getInstance("bsm_sp").put("isReserve", false);
                        } else {
                            SPUtils.getInstance("bsm_sp").put("isReserve", true);
                            isReserve.setValue(true);
                        }

                    }

                    @Override
                    public void onFault(String errorCode, ReserveRuleBean data, String errorMsg) {
                        // On failure isReserve and the stored flag keep their previous values.
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Builds the same id lists as getNum but queries the take-commodity count; failures leave
     * countLiveData unchanged.
     */
    public void getOrderNum() {
        OrderNumReq orderNumReq = new OrderNumReq();
        if (shopId != 0) {
            List<String> shopIds = new ArrayList<>();
            shopIds.add(shopId + "");
            orderNumReq.setShopIdList(shopIds);
        }
        if (siteId != 0) {
            List<String> siteIds = new ArrayList<>();
            siteIds.add(siteId + "");
            orderNumReq.setSiteIdList(siteIds);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .queryTakeCommodityCount(orderNumReq, new BaseObserver(new ResponseCallBack<CanTakeCountBean>() {
                    @Override
                    public void onSuccess(CanTakeCountBean data, int code) {
                        countLiveData.postValue(data);
                    }

                    @Override
                    public void onFault(String errorCode, CanTakeCountBean data, String errorMsg) {

                    }
                }));
    }
}
