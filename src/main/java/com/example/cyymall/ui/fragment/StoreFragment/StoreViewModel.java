/*
 * Backs the store screen: it loads the user, the chosen shop and the chosen site, then the menus,
 * groups, banners and paged commodities for that shop and site. Results reach the UI only through
 * the public MutableLiveData fields. User, shop, site and site list are cached as JSON in the
 * "bsm_sp" preferences, and cached copies are used before, or instead of, network calls. Most
 * requests read myShopId and mySiteId, so getShop has to run before getSite, and both before the
 * catalog, cart and message calls. getMenuSkuList and getListByGroup share one paging cursor
 * (pageNum, hasNextPage) and one output, commodityList.
 */
package com.example.cyymall.ui.fragment.StoreFragment;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.AddCartBean;
import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.GetShopReq;
import com.example.cyymall.nets.request_bean.GroupListReq;
import com.example.cyymall.nets.request_bean.ListByGroupReq;
import com.example.cyymall.nets.request_bean.MenuCommodityReq;
import com.example.cyymall.nets.request_bean.MenuReq;
import com.example.cyymall.nets.request_bean.MessageReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.BannerBean;
import com.example.cyymall.nets.retrofit.bean.DayBean;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.menu.MenuBean;
import com.example.cyymall.nets.retrofit.bean.my.ADClickBean;
import com.example.cyymall.nets.retrofit.bean.popop.PopupBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.ChangeShopOrSiteEvent;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Network callbacks publish mostly with postValue, so they can run off the main thread;
 * getMenuList is the exception (see there).
 */
public class StoreViewModel extends CyyBaseViewModel {

    public MutableLiveData<List<ShopBean>> shopList = new MutableLiveData<>();
    public MutableLiveData<List<SiteBean>> siteBeanList = new MutableLiveData<>();
    public MutableLiveData<SiteBean> siteBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<List<GroupBean>> groupList = new MutableLiveData<>();
    public MutableLiveData<List<CommodityBean>> commodityList = new MutableLiveData<>();
    public MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();
    /**
     * Carries the shop as freshly returned by checkStatus, while shopBeanLiveData carries the
     * possibly stale cached copy that getShop posts first.
     */
    public MutableLiveData<ShopBean> refreshShopBeanLiveData = new MutableLiveData<>();
    /**
     * Set to true from two fault paths: code "A00004" in getUser when a phone is stored, and code
     * "A00001" in checkStatus.
     */
    public MutableLiveData<Boolean> shopInvalid = new MutableLiveData<>();
    public MutableLiveData<List<MenuBean>> menuList = new MutableLiveData<>();
    public MutableLiveData<List<BannerBean>> bannerList = new MutableLiveData<>();
    public MutableLiveData<Integer> messageNum = new MutableLiveData<>();
    /**
     * Reflects only the most recent page response from either paged loader.
     */
    public  boolean hasNextPage;
    /**
     * A 1-based page cursor that is raised by one after each non-null page. It is never reset in
     * this class, so the caller must set it back to 1 before loading a new menu or group.
     */
    public int pageNum = 1;
    public int adapterPosition = 0;
    public  int position = 0;
    public boolean isCollect = false;
    public int type = 0;
    /**
     * Stays 0 until getShop finds a cached shop; checkStatus and queryReserveRule treat 0 as "no
     * shop yet".
     */
    public int myShopId;
    /**
     * Assigned only in getSite's network branch. Until then it is 0, which queryReserveRule and
     * getNoReadCount treat as unset.
     */
    public int mySiteId;
    public int groupId;
    /**
     * Sent as the province-top-name filter of getMenuSkuList.
     */
    public String groupName;
    /**
     * Read from preferences in initData; getUser's fault handling branches on whether it is empty.
     */
    public String phone;
    public boolean isNeedRefresh =true;
    public boolean isFirstLoad =true;
    /**
     * Holds the no-order day count from getDay.
     */
    public MutableLiveData<Integer> dayLiveData = new MutableLiveData<>();
    public MutableLiveData<PopupBean> popupBeanMutableLiveData = new MutableLiveData<>();

    public StoreViewModel() {
    }

    /**
     * Reads phone before calling getUser because getUser's fault handler decides between the
     * server data and the cache by checking phone.
     */
    public void initData() {
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        getUser();
    }

    /**
     * On success it posts the user, even a null one, and caches a non-null user as JSON under
     * "userInfo" so later faults and setData can fall back to it.
     */
    public void getUser() {

        RetrofitManager.getInstance(GlobalUtils.getApplication()).getUser(new BaseObserver<>(new ResponseCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean response, int code) {
                userLiveData.postValue(response);
                if (response != null) {
                    SPUtils.getInstance("bsm_sp").put("userInfo", JsonUtils.toJsonString(response));
                }
            }

            @Override
            public void onFault(String code, UserBean data, String msg) {
                // With no stored phone, the fault's own data, possibly null, is posted as is; the
                // cached user is not consulted.
                if(TextUtils.isEmpty(phone)){
                    userLiveData.postValue(data);
                }else {
                    if ("A00004".equals(code)) {
                        shopInvalid.postValue(true);
                    } else {
                        // Any code other than "A00004" falls back to the last cached user, so a
                        // failed refresh still shows the previous profile.
                        String userInfo = SPUtils.getInstance("bsm_sp").getString("userInfo");
                        UserBean userBean = JsonUtils.toJavaBean(userInfo, UserBean.class);
                        userLiveData.postValue(userBean);
                    }
                }
            }
        }));
    }

    /**
     * Works cache-first. A parseable cached "shop" sets myShopId, triggers revalidation and is
     * posted at once, with no shop-list request. Without a cache it fetches the first page of
     * shops with an empty name filter, and myShopId stays unchanged.
     */
    public void getShop() {

        String shop = SPUtils.getInstance("bsm_sp").getString("shop");
        ShopBean shopBean = JsonUtils.toJavaBean(shop, ShopBean.class);
        if (shopBean != null) {
            int id = shopBean.getId();
            myShopId = id;
            // An id of 0 is still posted but not revalidated, since checkStatus would return early
            // anyway.
            if (id != 0) {
                checkStatus();
            }
            // Posting the cached bean does not wait for checkStatus; the revalidated shop arrives
            // later through refreshShopBeanLiveData.
            shopBeanLiveData.postValue(shopBean);
            return;
        }
        GetShopReq shopReq = new GetShopReq();
        shopReq.setShopName("");
        shopReq.setPageNum(1);
        shopReq.setPageSize(ResponseCode.STORE_PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getShopList(shopReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<ShopBean>>() {
            @Override
            public void onSuccess(ResPageBean<ShopBean> response, int code) {
                // Posts the candidate shops for the user to choose from; nothing is cached or
                // selected here.
                shopList.postValue(response.getList());
            }

            @Override
            public void onFault(String code, ResPageBean<ShopBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Re-publishes the cached user without any network call; the parsed result may be null if
     * nothing was cached.
     */
    public void setData() {

        String userInfo = SPUtils.getInstance("bsm_sp").getString("userInfo");
        UserBean userBean = JsonUtils.toJavaBean(userInfo, UserBean.class);
        userLiveData.postValue(userBean);
    }

    /**
     * Asks the server for the current state of myShopId. On success it overwrites the cached
     * "shop" and posts the result to refreshShopBeanLiveData. Fault code "A00001" marks the shop
     * invalid, and other faults only show a toast.
     */
    public void checkStatus() {

        if (myShopId == 0) {
            return;
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).findByShopId(myShopId, true, new BaseObserver<>(new ResponseCallBack<ShopBean>() {
            @Override
            public void onSuccess(ShopBean response, int code) {

                if (response != null) {
                    SPUtils.getInstance("bsm_sp").put("shop", JsonUtils.toJsonString(response));
                    refreshShopBeanLiveData.postValue(response);
                }
            }

            @Override
            public void onFault(String code, ShopBean data, String msg) {
                if ("A00001".equals(code)) {
                    shopInvalid.postValue(true);
                } else {
                    CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                }
            }
        }));
    }

    /**
     * Requests the no-order day count for myShopId and posts it when the response is non-null;
     * faults are ignored silently.
     */
    public void getDay() {

        RetrofitManager.getInstance(GlobalUtils.getApplication()).frozenShopPop(myShopId, new BaseObserver<>(new ResponseCallBack<DayBean>() {
            @Override
            public void onSuccess(DayBean response, int code) {
                if (response != null) {
                    dayLiveData.postValue(response.getNoOrderDays());
                }
            }

            @Override
            public void onFault(String code, DayBean data, String msg) {

            }
        }));
    }

    /**
     * Needs myShopId from getShop. A cached "site" is checked through storeValidate, and its
     * result is posted from there. Without a cache it fetches the shop's sites, caches the whole
     * list under "siteList", picks one with DataUtils.getSite, and caches and posts that site.
     */
    public void getSite() {

        String site = SPUtils.getInstance("bsm_sp").getString("site");
        SiteBean siteBean = JsonUtils.toJavaBean(site, SiteBean.class);
        if (siteBean != null) {
            storeValidate(myShopId,siteBean.getId());
            return;
        } else {
            RetrofitManager.getInstance(GlobalUtils.getApplication()).getSiteList(myShopId, new BaseObserver<>(new ResponseCallBack<List<SiteBean>>() {
                @Override
                public void onSuccess(List<SiteBean> response, int code) {

                    // An empty or null list leaves siteBeanLiveData, the cache and mySiteId
                    // unchanged, so observers get no value.
                    if (response == null || response.size() == 0) {

                        return;
                    }
                    SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(response));
                    SiteBean site = DataUtils.getSite(response);
                    siteBeanLiveData.postValue(site);
                    SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(site));
                    mySiteId = site.getId();
                }

                @Override
                public void onFault(String code, List<SiteBean> data, String msg) {
                    CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                }
            }));
        }
    }

    /**
     * The server answers with the site that is valid for the shop. For example, if cached site 12
     * comes back as 12, it is simply posted. If it comes back as 15, site 15 replaces the cache,
     * an info toast names the new site, and a ChangeShopOrSiteEvent tells other EventBus
     * subscribers before the new site is posted. A null response posts nothing.
     */
    public void storeValidate(int shopId,int siteId) {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).storeValidate(shopId, siteId, new BaseObserver<>(new ResponseCallBack<SiteBean>() {
            @Override
            public void onSuccess(SiteBean response, int code) {

                if (response == null) {
                    return;
                }
                if (response.getId() == siteId) {
                    siteBeanLiveData.postValue(response);
                } else {
                    // Writing the cache before posting the event means subscribers that reread
                    // "site" see the replacement.
                    SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(response));
                    CyyIconToast.showInfo("原站点已失效，已为您切换至" + response.getSiteName());
                    EventBus.getDefault().post(new ChangeShopOrSiteEvent());
                    siteBeanLiveData.postValue(response);
                }
            }

            @Override
            public void onFault(String code, SiteBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Fetches all sites of myShopId for a picker. The loading indicator is hidden in both
     * callbacks so it never stays on after a reply.
     */
    public void getSiteList() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getSiteList(myShopId, new BaseObserver<>(new ResponseCallBack<List<SiteBean>>() {
            @Override
            public void onSuccess(List<SiteBean> response, int code) {
                showOrHideLoading(false);
                siteBeanList.postValue(response);
            }

            @Override
            public void onFault(String code, List<SiteBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * On failure it posts an empty string, so observers still receive a value and can clear their
     * display.
     */
    public void getProvinceTopName() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getProvinceTopName(myShopId, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String response, int code) {
                showOrHideLoading(false);
                nameLiveData.postValue(response);
            }

            @Override
            public void onFault(String code, String data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                nameLiveData.postValue("");
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Loads menus for the current shop and site and, only on success, chains getGroupList. It uses
     * setValue, which delivers synchronously and must run on the main thread, so observers see the
     * menus before the group request starts.
     */
    public void getMenuList() {
        showOrHideLoading(true);
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setShopId(myShopId);
        categoryReq.setSiteId(mySiteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).menuList(categoryReq, new BaseObserver<>(new ResponseCallBack<List<MenuBean>>() {
            @Override
            public void onSuccess(List<MenuBean> response, int code) {
                showOrHideLoading(false);
                menuList.setValue(response);
                getGroupList();
            }

            @Override
            public void onFault(String code, List<MenuBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * The integer id is sent as text, for example 7 becomes "7".
     */
    public void getMenuAds(int menuId) {
        showOrHideLoading(true);
        MenuReq menuReq = new MenuReq();
        menuReq.setMenuId(menuId + "");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).menuAds(menuReq, new BaseObserver<>(new ResponseCallBack<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> response, int code) {
                showOrHideLoading(false);
                bannerList.postValue(response);
            }

            @Override
            public void onFault(String code, List<BannerBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Requests page pageNum of ResponseCode.PAGE_SIZE items for a menu, filtered by shop, site and
     * groupName. For example, with pageNum 1, page 1 is posted and pageNum becomes 2. Only the
     * newly fetched page is posted, so any appending is up to the observer. A null response leaves
     * pageNum alone, so a retry asks for the same page.
     */
    public void getMenuSkuList(int menuId) {
        showOrHideLoading(true);
        MenuCommodityReq mr = new MenuCommodityReq();
        mr.setMenuId(menuId);
        mr.setShopId(myShopId);
        mr.setSiteId(mySiteId);
        mr.setProvinceTopName(groupName);
        mr.setPageNum(pageNum);
        mr.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).menuSkuList(mr, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> response, int code) {
                showOrHideLoading(false);
                if (response != null) {
                    hasNextPage = response.isHasNextPage();
                    commodityList.postValue(response.getList());
                    pageNum++;
                }
            }

            @Override
            public void onFault(String code, ResPageBean<CommodityBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Also called at the end of a successful getMenuList; it posts the group list for the current
     * shop and site.
     */
    public void getGroupList() {
        showOrHideLoading(true);
        GroupListReq gr = new GroupListReq();
        gr.setShopId(myShopId);
        gr.setSiteId(mySiteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getGroupList(gr, new BaseObserver<>(new ResponseCallBack<List<GroupBean>>() {
            @Override
            public void onSuccess(List<GroupBean> response, int code) {
                showOrHideLoading(false);
                groupList.postValue(response);
            }

            @Override
            public void onFault(String code, List<GroupBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Pages in the same way as getMenuSkuList and shares pageNum, hasNextPage and commodityList
     * with it, so the two must not be interleaved without resetting pageNum. The type parameter
     * hides the field of the same name, so the field is neither read nor written.
     */
    public void getListByGroup(String id, int type) {
        showOrHideLoading(true);
        ListByGroupReq req = new ListByGroupReq();
        req.setId(id);
        req.setSiteId(mySiteId);
        req.setShopId(myShopId);
        req.setType(type);
        req.setPageNum(pageNum);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getListByGroup(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> response, int code) {
                showOrHideLoading(false);
                if (response != null) {
                    hasNextPage = response.isHasNextPage();
                    commodityList.postValue(response.getList());
                    pageNum++;
                }
            }

            @Override
            public void onFault(String code, ResPageBean<CommodityBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Sends a one-item cart request built from the chosen spec: the given quantity, marked
     * selected, with its prices, code and sale unit name, for the current shop and site. The cart
     * model string "append" is sent as is.
     */
    public void addOrderCart(SpecBean bean, int skuQty) {
        showOrHideLoading(true);
        List<AddCartBean> list = new ArrayList<>();
        AddCartBean cartBean = new AddCartBean();
        cartBean.setSkuQty(skuQty);
        cartBean.setSelectFlag(true);
        cartBean.setListPrice(bean.getListPrice());
        cartBean.setSalePrice(bean.getSalePrice());
        cartBean.setSkuCode(bean.getSkuCode());
        cartBean.setSkuSaleUnit(bean.getSkuSaleUnitName());
        list.add(cartBean);
        AddCartReq addCartReq = new AddCartReq();
        addCartReq.setSiteId(mySiteId);
        addCartReq.setShopId(myShopId);
        addCartReq.setCartItemList(list);
        addCartReq.setCartModel("append");

        RetrofitManager.getInstance(GlobalUtils.getApplication()).addOrderCart(addCartReq, new BaseObserver<>(new ResponseCallBack<CartBean>() {
            @Override
            public void onSuccess(CartBean response, int code) {
                showOrHideLoading(false);
                // The toast says the item was added to the cart; the CartNumEvent lets subscribers
                // refresh their cart counts.
                CyyIconToast.show("加入购物车成功", R.mipmap.cyy_toast_info);
                CartNumEvent cartNumEvent = new CartNumEvent();
                EventBus.getDefault().post(cartNumEvent);
            }

            @Override
            public void onFault(String code, CartBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Posts a popup only when the server returns one; faults are ignored, so no popup simply means
     * nothing is shown.
     */
    public void queryPop() {
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setShopId(myShopId);
        categoryReq.setSiteId(mySiteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryPop(categoryReq, new BaseObserver<>(new ResponseCallBack<PopupBean>() {
            @Override
            public void onSuccess(PopupBean response, int code) {

                if (response != null) {
                    popupBeanMutableLiveData.postValue(response);
                }
            }

            @Override
            public void onFault(String code, PopupBean data, String msg) {

            }
        }));
    }

    /**
     * Reports an ad click tagged "click_ad"; both outcomes are ignored, so a failed report has no
     * effect on the UI.
     */
    public void behaviorAdd(int adId) {
        ADClickBean adClickBean = new ADClickBean();
        adClickBean.setAdId(adId);
        adClickBean.setUserBehavior("click_ad");

        RetrofitManager.getInstance(GlobalUtils.getApplication()).adAdd(adClickBean, new BaseObserver(new ResponseCallBack() {
            @Override
            public void onSuccess(Object response, int code) {

            }

            @Override
            public void onFault(String code, Object data, String msg) {

            }
        }));
    }

    /**
     * Each id is set on the request only when non-zero; otherwise the request keeps whatever
     * default MessageReq holds. Null counts are not posted, and faults are ignored.
     */
    public void getNoReadCount() {
        MessageReq messageReq = new MessageReq();
        if (myShopId != 0) {
            messageReq.setShopId(myShopId);
        }
        if (mySiteId != 0) {
            messageReq.setSiteId(mySiteId);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).noReadCount(messageReq, new BaseObserver<>(new ResponseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer response, int code) {
                if (response != null) {
                    messageNum.postValue(response);
                }
            }

            @Override
            public void onFault(String code, Integer data, String msg) {

            }
        }));
    }

    /**
     * Runs only once both ids are known. It stores in "isReserve" whether the server returned a
     * reserve rule: null stores false, anything else stores true. A fault leaves the previous flag
     * as it was and shows a toast.
     */
    public void queryReserveRule() {

        if(myShopId == 0||mySiteId == 0){
            return;
        }
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setSiteId(mySiteId);
        categoryReq.setShopId(myShopId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReserveRule(categoryReq, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
            @Override
            public void onSuccess(ReserveRuleBean response, int code) {
                if (response == null) {
                    SPUtils.getInstance("bsm_sp").put("isReserve", false);
                    return;
                }

                SPUtils.getInstance("bsm_sp").put("isReserve", true);
            }

            @Override
            public void onFault(String code, ReserveRuleBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
}
