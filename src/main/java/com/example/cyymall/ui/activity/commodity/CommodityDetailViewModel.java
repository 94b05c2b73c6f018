/*
 * Drives a product detail screen. initData reads the stored phone (an empty phone marks a tourist)
 * and reads shop, site, SKU and delivery time from the intent. It then picks a path: with no shop
 * id it loads details through the no-auth endpoint, otherwise it checks status and records a
 * click. Every action builds its request from the shared shopId, siteId and skuId fields, shows
 * loading, calls RetrofitManager and reports back through LiveData, toasts or EventBus. Adding to
 * the cart, favouriting and unfavouriting each call getDetail on success, so
 * commodityBeanMutableLiveData reflects the new state. Creating a group reloads the group list.
 */
package com.example.cyymall.ui.activity.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.AddCartBean;
import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.CommodityDetailReq;
import com.example.cyymall.nets.request_bean.CreateGroupReq;
import com.example.cyymall.nets.request_bean.GroupReq;
import com.example.cyymall.nets.request_bean.InsertGroupReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.PromoTag;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.commodity.UserBehaviorBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommodityDetailViewModel extends CyyBaseViewModel {

    public int shopId;
    public int siteId;
    public String skuId;
    public String phone;
    public String time;
    public String groupName;


    public MutableLiveData<CommodityBean> commodityBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> successBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCollectionSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    public MutableLiveData<List<GroupBean>> groupList = new MutableLiveData<>();
    /**
     * This is set true whenever the stored phone is empty or null, and reset on every initData.
     */
    public boolean isTourist = false;
    public List<PromoTag> list = new ArrayList<>();

    public void initData(Intent intent) {
        // If no preferences instance is returned, phone stays null. TextUtils.isEmpty treats null
        // as empty, so the user counts as a tourist.
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }

        if (TextUtils.isEmpty(phone)) {
            isTourist = true;
        } else {
            isTourist = false;
        }

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 for a missing key, and a 0 shopId sends initData down
                // the no-shop path below.
                shopId = bundle.getInt("shopId");
                siteId = bundle.getInt("siteId");
                skuId = bundle.getString("skuId");
                time = bundle.getString("driver_time");
            }
            // A missing, empty or literal "null" delivery time falls back to "23:00".
            if (TextUtils.isEmpty(time) || "null".equals(time)) {
                time = "23:00";
            }
            // Nothing at all is requested when the intent is null. With a shop, this path does not
            // fetch details itself; it only runs the status check and the click record.
            if (shopId == 0) {
                getNoShopDetail();
            } else {
                checkStatus();
                behaviorAdd();
            }

        }
    }


    /**
     * 查询商品详情
     */
    public void getDetail() {

        CommodityDetailReq bean = new CommodityDetailReq();

        bean.setShopId(shopId);
        bean.setSiteId(siteId);

        bean.setSkuId(skuId);

        showOrHideLoading(true);

        // On failure the server message is shown and the LiveData is left unchanged.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getDetail(bean, new BaseObserver<>(new ResponseCallBack<CommodityBean>() {
            @Override
            public void onSuccess(CommodityBean data, int statusCode) {
                showOrHideLoading(false);
                commodityBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, CommodityBean data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                
            }
        }));
    }

    public void getNoShopDetail() {

        CommodityDetailReq bean = new CommodityDetailReq();


        // Only skuId is sent here. Shop and site are not set on this request.
        bean.setSkuId(skuId);

        showOrHideLoading(true);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).getDetailNoAuth(bean, new BaseObserver<>(new ResponseCallBack<CommodityBean>() {
            @Override
            public void onSuccess(CommodityBean data, int statusCode) {
                showOrHideLoading(false);
                commodityBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, CommodityBean data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                
            }
        }));
    }

    /**
     * 添加购物订单
     */
    public void addOrderCart(SpecBean specBean, int num) {
        showOrHideLoading(true);
        // The cart request always carries exactly one item, built from specBean, so specBean must
        // be non-null.
        List<AddCartBean> cartItemList = new ArrayList<>();
        AddCartBean bean = new AddCartBean();

        bean.setSkuQty(num);
        bean.setSelectFlag(true);

        bean.setListPrice(specBean.getListPrice());
        bean.setSalePrice(specBean.getSalePrice());
        bean.setSkuCode(specBean.getSkuCode());
        bean.setSkuSaleUnit(specBean.getSkuSaleUnitName());

        cartItemList.add(bean);

        AddCartReq req = new AddCartReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);
        req.setCartItemList(cartItemList);
        // "append" is sent as the cart mode string unchanged.
        req.setCartModel("append");

        RetrofitManager.getInstance(GlobalUtils.getApplication()).addOrderCart(req, new BaseObserver<>(new ResponseCallBack<CartBean>() {
            @Override
            public void onSuccess(CartBean data, int statusCode) {
                showOrHideLoading(false);
                CyyIconToast.show("加入购物车成功", R.mipmap.cyy_toast_info);
                CartNumEvent event = new CartNumEvent();
                // The event carries no data. It notifies any subscriber on the default EventBus
                // that the cart has changed.
                EventBus.getDefault().post(event);
                // After this, details are reloaded so the screen shows data from the server after
                // the cart change.
                getDetail();
            }

            @Override
            public void onFault(String code, CartBean data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * 收藏
     */
    public void addMenu() {
        showOrHideLoading(true);
        CommodityDetailReq req = new CommodityDetailReq();
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setSkuId(skuId);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).addMenu(req, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                showOrHideLoading(false);
                CyyIconToast.show("收藏成功", R.mipmap.cyy_toast_info);
                // Only adding a favourite posts to isCollectionSuccess. deleteMenu signals its
                // result only through the reloaded details.
                isCollectionSuccess.postValue(true);
                getDetail();
            }

            @Override
            public void onFault(String code, Object data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));

    }

    /***
     * 取消收藏
     */
    public void deleteMenu() {
        showOrHideLoading(true);
        CommodityDetailReq req = new CommodityDetailReq();
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setSkuId(skuId);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).deleteMenu(req, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                showOrHideLoading(false);
                CyyIconToast.show("取消收藏成功", R.mipmap.cyy_toast_info);
                getDetail();
            }

            @Override
            public void onFault(String code, Object data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Only a boolean is reported: true on success and false on failure, with a toast on failure.
     * The returned bean is discarded.
     */
    public void checkStatus() {
        showOrHideLoading(true);

        CommodityDetailReq bean = new CommodityDetailReq();

        bean.setShopId(shopId);
        bean.setSiteId(siteId);

        bean.setSkuId(skuId);


        RetrofitManager.getInstance(GlobalUtils.getApplication()).checkStatus(bean, new BaseObserver<>(new ResponseCallBack<CommodityBean>() {
            @Override
            public void onSuccess(CommodityBean data, int statusCode) {
                showOrHideLoading(false);
                successBeanMutableLiveData.postValue(true);
            }

            @Override
            public void onFault(String code, CommodityBean data, String showMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                successBeanMutableLiveData.postValue(false);
            }
        }));
    }

    public void getGroupData() {
        showOrHideLoading(true);
        GroupReq req = new GroupReq();
        req.setShopId(shopId);
        req.setSiteId(siteId);
        // The group query is always sent with type 0.
        req.setType(0);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryGroupList(req, new BaseObserver<>(new ResponseCallBack<List<GroupBean>>() {
            @Override
            public void onSuccess(List<GroupBean> data, int statusCode) {
                showOrHideLoading(false);
                // A null list is not posted, so observers keep the previous group list.
                if (data != null) {
                    groupList.postValue(data);
                }


            }

            @Override
            public void onFault(String code, List<GroupBean> data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));

    }

    public void insertAllGroup(int groupId, int skuId) {
        showOrHideLoading(true);
        InsertGroupReq req = new InsertGroupReq();
        // The numeric id is turned into text by concatenation, for example 7 becomes "7".
        req.setGroupId("" + groupId);

        List<Integer> skuIds = new ArrayList<>();
        // This is the int parameter, which hides the String field skuId inside this method.
        skuIds.add(skuId);
        req.setSkuIds(skuIds);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).insertAllGroup(req, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                showOrHideLoading(false);
                // isSuccess is posted only on success, so observers never receive false from this
                // call.
                isSuccess.postValue(true);

            }

            @Override
            public void onFault(String code, Object data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }


    /**
     * The groupName parameter hides the field of the same name, and the field is not changed.
     */
    public void insertGroup(String groupName) {
        CreateGroupReq req = new CreateGroupReq();
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setGroupName(groupName);
        showOrHideLoading(true);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).insertGroup(req, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                showOrHideLoading(false);
                // getGroupData shows loading again and posts the new list to groupList.
                getGroupData();
                CyyIconToast.show("分类创建成功", 0, CyyIconToast.LEVEL_INFO);
            }

            @Override
            public void onFault(String code, Object data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void behaviorAdd() {
        // Nothing is recorded without a SKU. The call shows no loading view and ignores both
        // outcomes, so a failure is silent.
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        UserBehaviorBean bean = new UserBehaviorBean();
        // One "click_details" behaviour is recorded for the current shop, site and SKU.
        bean.setNum(1);
        bean.setShopId(shopId);
        bean.setSiteId(siteId);
        bean.setSkuId(skuId);
        bean.setUserBehavior("click_details");

        RetrofitManager.getInstance(GlobalUtils.getApplication()).behaviorAdd(bean, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int statusCode) {

            }

            @Override
            public void onFault(String code, Object data, String showMsg) {
            }
        }));
    }


    public void queryReserveRule() {
        CategoryReq req = new CategoryReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReserveRule(req, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
            @Override
            public void onSuccess(ReserveRuleBean data, int statusCode) {
                // The stored "isReserve" flag is true when any rule object comes back and false
                // when the body is null. On failure the flag keeps its previous value.
                if (data == null) {
                    SPUtils.getInstance("bsm_sp").put("isReserve", false);
                } else {
                    SPUtils.getInstance("bsm_sp").put("isReserve", true);
                }
            }

            @Override
            public void onFault(String code, ReserveRuleBean data, String showMsg) {
                CyyIconToast.show(showMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
}
