/*
 * Holds the state and network calls behind a commodity browsing screen. It resolves the current
 * shop and site, loads categories, zone tags and paged SKU lists, and handles cart, popup, notice
 * and user requests. Results reach the view only through the MutableLiveData fields, which are
 * posted from RetrofitManager callbacks. Public fields such as shopId, siteId, groupId, zoneKey,
 * afterKey, pageNum and the sort fields carry the query context from one call to the next. getShop
 * starts from a shop cached in the "bsm_sp" preferences and then runs checkStatus and getSite. The
 * zone tag and SKU loaders switch to their NoAuth counterparts when shopNum is -1 or isTourist is
 * true.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.AddCartBean;
import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.CartEditReq;
import com.example.cyymall.nets.request_bean.CategoryCommodityReq;
import com.example.cyymall.nets.request_bean.CategoryReq;
import com.example.cyymall.nets.request_bean.CustomerReq;
import com.example.cyymall.nets.request_bean.DeviceReq;
import com.example.cyymall.nets.request_bean.GetShopReq;
import com.example.cyymall.nets.request_bean.TagAllCommodityReq;
import com.example.cyymall.nets.request_bean.TagCommodityReq;
import com.example.cyymall.nets.request_bean.ZoneTagReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.DayBean;
import com.example.cyymall.nets.retrofit.bean.SiteNotice;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryAndGroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityGroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityTypeBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.commodity.TagCommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.ZoneTagBean;
import com.example.cyymall.nets.retrofit.bean.popop.PopupBean;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveRuleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.response.ResTagPageBean;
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

public class CommodityViewModel extends CyyBaseViewModel {

    /**
     * Full site list for the current shop, posted by getSiteList; the posted value may be null or
     * empty when the server returns nothing.
     */
    public MutableLiveData<List<SiteBean>> siteBeanList = new MutableLiveData<>();


    /**
     * Site chosen for browsing, posted by getSite or storeValidate; when validation returns a
     * different site, that replacement is posted instead of the cached one.
     */
    public MutableLiveData<SiteBean> siteBeanLiveDate = new MutableLiveData<>();

    /**
     * Shop candidates, posted by getShop only when no shop is cached in preferences; that request
     * asks for page 1 with a page size of 2.
     */
    public MutableLiveData<List<ShopBean>> shopList = new MutableLiveData<>();

    /**
     * Top-level categories from getCategory or getCategoryNoAuth, posted only when the returned
     * list is non-empty.
     */
    public MutableLiveData<List<CategoryBean>> categoryList = new MutableLiveData<>();

    /**
     * Children of the first category, posted only on a load that is not a page refresh.
     */
    public MutableLiveData<List<CommodityGroupBean>> groupBeanList = new MutableLiveData<>();

    /**
     * Zone tags for the group id passed to getZoneTagList or getZoneTagListNoAuth, posted as
     * returned, including null.
     */
    public MutableLiveData<List<ZoneTagBean>> zoneTagListLiveData = new MutableLiveData<>();

    /**
     * One page of SKUs after DataUtils conversion, from the tag-based loaders; each page is posted
     * on its own and nothing here accumulates pages.
     */
    public MutableLiveData<List<CommodityTypeBean>> commodityLiveData = new MutableLiveData<>();

    /**
     * Raw CommodityBean page from skuListByCategory or its NoAuth variant, without the DataUtils
     * conversion the tag loaders apply.
     */
    public MutableLiveData<List<CommodityBean>> commodityList = new MutableLiveData<>();

    /**
     * Shop refreshed by checkStatus, posted after it has been saved to preferences under "shop".
     */
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();

    /**
     * Site name from getSiteNameForAuth, posted only when non-empty, so the last name stays on an
     * empty reply.
     */
    public MutableLiveData<String> siteName = new MutableLiveData<>();

    public MutableLiveData<PopupBean> popupBeanMutableLiveData = new MutableLiveData<>();

    public List<CategoryAndGroupBean> categoryAndGroupBeans = new ArrayList<>();

    /**
     * Next page number for the paged SKU loaders. It starts at 1, and the tag-based loaders add
     * one after each success with a non-null body; this class only increments it.
     */
    public int pageNum = 1;

    /**
     * categoryId is the top-level category and groupId its selected child. groupId, not
     * categoryId, is sent as the category id by the tag-based SKU requests and by the zone tag
     * call after a category load.
     */
    public int categoryId = 0, groupId = 0;

    /**
     * Mirrors the hasNextPage flag of the last page loaded by any SKU loader; starts false.
     */
    public MutableLiveData<Boolean> hasNextPage = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> isLoadAll = new MutableLiveData<>(false);

    public int groupPosition = 0, zonePosition = 0;

    /**
     * getCategory sets this to false at the start of every load; getCategoryNoAuth leaves it
     * unchanged.
     */
    public boolean changeSiteAndSite = false;

    /**
     * Context for shop-scoped requests. getShop sets shopNum to 1 when a cached shop exists, and a
     * value of -1 routes the zone tag and SKU loaders to their NoAuth endpoints. queryReserveRule
     * and serviceRecordAdd treat an id of 0 as not yet known.
     */
    public int siteId, shopId, shopNum;

    public boolean isFirstLoad = true;


    /**
     * One-shot flag: when true, the next queryPop call clears it and sends no request.
     */
    public boolean isNotGetPopup = false;

    public  boolean isTourist = false;

    /**
     * Current user from getUser. On failure it may hold the cached user or null. serviceRecordAdd
     * reads it for the member id.
     */
    public MutableLiveData<UserBean> userBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Registration id sent by updateDevice together with the member id and the "android" platform.
     */
    public String deviceId;

    /**
     * Search keyword from querySearchKeyword, posted exactly as returned, including null or empty.
     */
    public MutableLiveData<String> keyLiveData = new MutableLiveData<>();

    /**
     * Posted true when a SKU page request fails. The tag-based loaders also post it when the body
     * is null.
     */
    public MutableLiveData<Boolean> loadFail = new MutableLiveData<>();

    /**
     * When true, the category loaders only repost the new list and keep categoryId, groupId and
     * the group list as they are.
     */
    public boolean isPageRefresh = false;

    /**
     * Posted true for error code A00004 from getUser (only when a phone is stored) or A00001 from
     * checkStatus.
     */
    public MutableLiveData<Boolean> shopInvalid = new MutableLiveData<>();

    /**
     * afterKey is the cursor for the tag-all pages and is replaced from every response. It becomes
     * "" when the server sends none, so the next request omits it. zoneKey narrows both tag
     * loaders to one zone, and zoneName is passed into DataUtils.getCommodityData.
     */
    public String afterKey, zoneKey, zoneName;

    public MutableLiveData<Boolean> isLoadAllTag = new MutableLiveData<>();

    /**
     * Posted true by getShop when a cached shop is found.
     */
    public MutableLiveData<Boolean> closeNoShopLiveData = new MutableLiveData<>();

    /**
     * Stored phone, loaded by initData. getUser's failure handling branches on whether it is
     * empty.
     */
    public String phone;

    public String time;

    /**
     * Not written by any method shown here.
     */
    public MutableLiveData<String> phoneString = new MutableLiveData<>();

    /**
     * sortName picks the sort column. Only "salesNum" and "priceMin" are acted on, each paired
     * with its direction string in sortSaleType or sortPriceType respectively.
     */
    public String sortName;

    public String sortSaleType;

    public String sortPriceType;

    //购物车数量
    public MutableLiveData<Integer> numLiveData = new MutableLiveData<>(0);

    public boolean isNeedRefresh = true;

    public boolean isGetNotice = true;

    /**
     * Site notice text from getSiteMsg; "" when the server returns no notice.
     */
    public MutableLiveData<String> msgLiveData = new MutableLiveData<>();

    /**
     * noOrderDays value from getDay, posted only for a non-null response.
     */
    public MutableLiveData<Integer> dayLiveData = new MutableLiveData<>();


    /**
     * The phone is read before getUser starts. The failure callback runs later and relies on phone
     * already being set to choose between the cached user and the response data.
     */
    public void initData() {
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        querySearchKeyword();
        getUser();
    }

    public void getUser() {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getUser(new BaseObserver<>(new ResponseCallBack<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean, int code) {
                        userBeanMutableLiveData.postValue(userBean);
                    }

                    @Override
                    public void onFault(String errorCode, UserBean orginData, String errorMsg) {
                        // With a stored phone, error code A00004 flags the shop as invalid. Any
                        // other code falls back to the user JSON cached under "userInfo", which
                        // may parse to null. With no stored phone, the response's own data,
                        // possibly null, is posted instead.
                        if (!TextUtils.isEmpty(phone)) {
                            if ("A00004".equals(errorCode)) {
                                shopInvalid.postValue(true);
                            } else {
                                String str = SPUtils.getInstance("bsm_sp").getString("userInfo");

                                UserBean bean = JsonUtils.toJavaBean(str, UserBean.class);

                                userBeanMutableLiveData.postValue(bean);

                            }

                        } else {
                            userBeanMutableLiveData.postValue(orginData);
                        }
                    }
                }));
    }

    /**
     * Registers deviceId as the member's push registration on the android platform. bean.getId()
     * is cast to int for the request. Both callbacks are empty, so failures go unreported and
     * nothing is posted.
     */
    public void updateDevice(UserBean bean) {
        DeviceReq deviceReq = new DeviceReq();
        deviceReq.setMemberId((int) bean.getId());
        deviceReq.setPlatform("android");
        deviceReq.setRegistrationId(deviceId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).updateDevice(deviceReq,new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object o, int code) {

            }

            @Override
            public void onFault(String errorCode, Object orginData, String errorMsg) {

            }
        }));
    }

    public void getShop(){
        // A shop cached under "shop" decides the path: present, it drives checkStatus and getSite;
        // absent, the server's shop list is fetched instead.
        ShopBean bean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (bean != null) {
            closeNoShopLiveData.postValue(true);
            // shopId must be set before checkStatus and getSite run, because both read the field
            // when they build their requests. The two requests then run independently.
            shopId = bean.getId();
            shopNum = 1;
            checkStatus();
            getSite();
        } else {
            showOrHideLoading(true);
            // No cached shop: the loading indicator is shown and the first page of at most two
            // shops is posted to shopList, leaving the choice to observers.
            GetShopReq getShopReq = new GetShopReq();
            getShopReq.setShopName("");
            getShopReq.setPageNum(1);
            getShopReq.setPageSize(2);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).
                    getShopList(getShopReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<ShopBean>>() {
                        @Override
                        public void onSuccess(ResPageBean<ShopBean> shopBeanResPageBean, int code) {
                            showOrHideLoading(false);
                            shopList.postValue(shopBeanResPageBean.getList());
                        }

                        @Override
                        public void onFault(String errorCode, ResPageBean<ShopBean> orginData, String errorMsg) {
                            CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                            showOrHideLoading(false);
                        }
                    }));
        }
    }

    /**
     * Fetches all sites of shopId. The loading indicator is cleared in both callbacks.
     */
    public void getSiteList() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getSiteList(shopId, new BaseObserver<>(new ResponseCallBack<List<SiteBean>>() {
                    @Override
                    public void onSuccess(List<SiteBean> list, int code) {
                        showOrHideLoading(false);
                        // Only a non-empty list overwrites the cached "siteList". The list is
                        // posted either way, so observers can see null or empty replies.
                        if (list != null && list.size() != 0) {
                            SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(list));
                        }
                        siteBeanList.postValue(list);
                    }

                    @Override
                    public void onFault(String errorCode, List<SiteBean> orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }


    /**
     * A cached "site" goes to storeValidate, which posts siteBeanLiveDate itself. Without one,
     * DataUtils.getSite picks a site from the server list, and it is saved under "site" before
     * being posted. siteId is not assigned here.
     */
    public void getSite() {
        SiteBean siteBean1 = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        if (siteBean1 != null) {
            storeValidate(shopId,siteBean1);
        } else {
            showOrHideLoading(true);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).
                    getSiteList(shopId, new BaseObserver<>(new ResponseCallBack<List<SiteBean>>() {
                        @Override
                        public void onSuccess(List<SiteBean> list, int code) {
                            showOrHideLoading(false);
                            SiteBean siteBean = DataUtils.getSite(list);
                            SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(siteBean));
                            siteBeanLiveDate.postValue(siteBean);
                        }

                        @Override
                        public void onFault(String errorCode, List<SiteBean> orginData, String errorMsg) {
                            CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                            showOrHideLoading(false);
                        }
                    }));
        }
    }

    /**
     * Checks with the server whether siteBean is still valid for shopId. Unlike getSite, no
     * loading indicator is toggled.
     */
    public void storeValidate(int shopId, SiteBean siteBean){
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                storeValidate(shopId, siteBean.getId(), new BaseObserver<>(new ResponseCallBack<SiteBean>() {
                    @Override
                    public void onSuccess(SiteBean siteBean1, int code) {
                        // A null reply posts nothing, so observers of siteBeanLiveDate get no
                        // value from this call.
                        if(siteBean1 == null){
                            return;
                        }
                        // Same id means the cached site still holds and the cached bean is posted.
                        // A different id means the server substituted another site. That site is
                        // saved over the cache, announced with an info toast naming it, broadcast
                        // as a ChangeShopOrSiteEvent, and then posted.
                        if(siteBean1.getId() == siteBean.getId()){
                            siteBeanLiveDate.postValue(siteBean);
                        }else {
                            SPUtils.getInstance("bsm_sp").put("site", JsonUtils.toJsonString(siteBean1));
                            CyyIconToast.showInfo("原站点已失效，已为您切换至"+siteBean1.getSiteName());
                            EventBus.getDefault().post(new ChangeShopOrSiteEvent());
                            siteBeanLiveDate.postValue(siteBean1);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, SiteBean orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Loads categories for the current shop and site. This method has no NoAuth switch of its own;
     * getCategoryNoAuth is the separate entry point.
     */
    public void getCategory() {
        changeSiteAndSite = false;
        showOrHideLoading(true);
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setShopId(shopId);
        categoryReq.setSiteId(siteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getCategory(categoryReq, new BaseObserver<>(new ResponseCallBack<List<CategoryBean>>() {

                    @Override
                    public void onSuccess(List<CategoryBean> list, int code) {
                        showOrHideLoading(false);
                        // On a refresh only the list is reposted, so the user's current category
                        // and group selection survive. An empty or null list changes nothing on
                        // either path.
                        if (isPageRefresh) {
                            if (list != null && list.size() > 0) {
                                categoryList.postValue(list);
                            }
                        } else {
                            if (list != null && list.size() > 0) {
                                // First load: the first category is marked selected, its children
                                // become the groups, and categoryId and groupId are taken from it
                                // and its first child. This expects the first category to have at
                                // least one child. Zone tags are then requested for that group.
                                DataUtils.setCategorySelect(list, 0);
                                categoryList.postValue(list);
                                groupBeanList.postValue(list.get(0).getChildren());
                                categoryId = list.get(0).getId();
                                groupId = list.get(0).getChildren().get(0).getId();
                                getZoneTagList(groupId);
                            }
                        }

                    }

                    @Override
                    public void onFault(String errorCode, List<CategoryBean> orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * The parameter shadows the categoryId field and is sent as the category id; this class passes
     * groupId. The field itself is not changed.
     */
    public void getZoneTagList(int categoryId) {
        if(shopNum == -1 || isTourist) {
            getZoneTagListNoAuth(categoryId);
            return;
        }
        showOrHideLoading(true);
        ZoneTagReq req = new ZoneTagReq();
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setCategoryId(categoryId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getZoneTagList(req, new BaseObserver<>(new ResponseCallBack<List<ZoneTagBean>>() {
                    @Override
                    public void onSuccess(List<ZoneTagBean> list, int code) {
                        showOrHideLoading(false);
                        zoneTagListLiveData.postValue(list);
                    }

                    @Override
                    public void onFault(String errorCode, List<ZoneTagBean> orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Cursor-paged loader for all SKUs of the selected group. afterKey is sent only when
     * non-empty, so a call with afterKey null or "" fetches the first page.
     */
    public void getSkuListByCategoryTagAll() {
        if(shopNum == -1 || isTourist) {
            getSkuListByCategoryTagAllNoAuth();
            return;
        }
        TagAllCommodityReq req = new TagAllCommodityReq();
        req.setCategoryId(groupId);
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setPageSize(ResponseCode.TAG_PAGE_SIZE);
        if (!TextUtils.isEmpty(afterKey)) {
            req.setAfterKey(afterKey);
        }
        if (!TextUtils.isEmpty(zoneKey)) {
            req.setZoneKey(zoneKey);
        }
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategoryTagAll(req, new BaseObserver<>(new ResponseCallBack<ResTagPageBean<TagCommodityBean>>() {
            @Override
            public void onSuccess(ResTagPageBean<TagCommodityBean> bean, int code) {
                showOrHideLoading(false);
                // A null body counts as a failure. Otherwise the returned cursor is kept for the
                // next call. For example, a reply with cursor C and hasNextPage true makes the
                // next call send C. A reply without a cursor resets afterKey to "".
                if (bean != null) {
                    hasNextPage.postValue(bean.isHasNextPage());
                    if (!TextUtils.isEmpty(bean.getAfterKey())) {
                        afterKey = bean.getAfterKey();
                    } else {
                        afterKey = "";
                    }
                    // pageNum is incremented here even though this request never sends it; only
                    // the page-number loaders read it.
                    pageNum++;
                    List<CommodityTypeBean> list = DataUtils.getAllCommodityData(bean.getList());
                    commodityLiveData.postValue(list);
                } else {
                    loadFail.postValue(true);
                }
            }

            @Override
            public void onFault(String errorCode, ResTagPageBean<TagCommodityBean> orginData, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                loadFail.postValue(true);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Page-number loader for the selected group, optionally sorted and filtered by zoneKey.
     */
    public void getSkuListByCategoryTag() {
        if(shopNum == -1 || isTourist) {
            getSkuListByCategoryTagNoAuth();
            return;
        }
        TagCommodityReq req = new TagCommodityReq();
        // Sort is sent as single-item column and direction lists. It is sent only for "salesNum"
        // with a non-empty sortSaleType or "priceMin" with a non-empty sortPriceType. Any other
        // sortName, or an empty direction, sends no sort.
        if ("salesNum".equals(sortName)) {
            if (!TextUtils.isEmpty(sortSaleType)) {
                List<String> list = new ArrayList<>();
                list.add(sortSaleType);
                req.setOrders(list);
                List<String> list1 = new ArrayList<>();
                list1.add(sortName);
                req.setColumns(list1);
            }
        } else if ("priceMin".equals(sortName)) {
            if (!TextUtils.isEmpty(sortPriceType)) {
                List<String> list = new ArrayList<>();
                list.add(sortPriceType);
                req.setOrders(list);
                List<String> list1 = new ArrayList<>();
                list1.add(sortName);
                req.setColumns(list1);
            }
        }

        req.setCategoryId(groupId);
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setPageNum(pageNum);
        if (!TextUtils.isEmpty(zoneKey)) {
            req.setZoneKey(zoneKey);
        }
        req.setPageSize(ResponseCode.PAGE_SIZE);
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategoryTag(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> bean, int code) {
                showOrHideLoading(false);
                if (bean != null) {
                    hasNextPage.postValue(bean.isHasNextPage());
                    // The page is converted using the pageNum that was just requested, and only
                    // afterwards incremented. So with pageNum 1 the conversion sees 1 and the next
                    // call asks for page 2.
                    List<CommodityTypeBean> list = DataUtils.getCommodityData(bean.getList(),zoneName,pageNum,sortName,sortSaleType,sortPriceType);
                    pageNum++;
                    commodityLiveData.postValue(list);
                } else {
                    loadFail.postValue(true);
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<CommodityBean> orginData, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                loadFail.postValue(true);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Same selection flow as getCategory, but the request carries no shop or site id and
     * changeSiteAndSite is not touched.
     */
    public void getCategoryNoAuth() {
        showOrHideLoading(true);
        CategoryReq categoryReq = new CategoryReq();
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getCategoryNoAuth(categoryReq, new BaseObserver<>(new ResponseCallBack<List<CategoryBean>>() {

                    @Override
                    public void onSuccess(List<CategoryBean> list, int code) {
                        showOrHideLoading(false);
                        if (isPageRefresh) {
                            if (list != null && list.size() > 0) {
                                categoryList.postValue(list);
                            }
                        } else {
                            // First load picks the first category and its first child, like
                            // getCategory, then follows up with the NoAuth zone tag call.
                            if (list != null && list.size() > 0) {
                                DataUtils.setCategorySelect(list, 0);
                                categoryList.postValue(list);
                                groupBeanList.postValue(list.get(0).getChildren());
                                categoryId = list.get(0).getId();
                                groupId = list.get(0).getChildren().get(0).getId();
                                getZoneTagListNoAuth(groupId);
                            }
                        }


                    }

                    @Override
                    public void onFault(String errorCode, List<CategoryBean> orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Sends only the category id, with no shop or site id.
     */
    public void getZoneTagListNoAuth(int categoryId) {
        showOrHideLoading(true);
        ZoneTagReq req = new ZoneTagReq();
        req.setCategoryId(categoryId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getZoneTagListNoAuth(req, new BaseObserver<>(new ResponseCallBack<List<ZoneTagBean>>() {
                    @Override
                    public void onSuccess(List<ZoneTagBean> list, int code) {
                        showOrHideLoading(false);
                        zoneTagListLiveData.postValue(list);
                    }

                    @Override
                    public void onFault(String errorCode, List<ZoneTagBean> orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Builds a request from the current pageNum, shopId and siteId; position is sent as the
     * category id. The loaders using it never increment pageNum, so repeated calls ask for the
     * same page unless pageNum is changed elsewhere.
     */
    private CategoryCommodityReq getCategoryReq(int position) {
        CategoryCommodityReq categoryReq = new CategoryCommodityReq();
        categoryReq.setCategoryId(position);
        categoryReq.setPageNum(pageNum);
        categoryReq.setPageSize(ResponseCode.PAGE_SIZE);
        categoryReq.setShopId(shopId);
        categoryReq.setSiteId(siteId);
        return categoryReq;
    }

    /**
     * Same cursor flow as getSkuListByCategoryTagAll without shop and site ids. afterKey is
     * shared, so it carries over between the two variants.
     */
    public void getSkuListByCategoryTagAllNoAuth() {
        TagAllCommodityReq req = new TagAllCommodityReq();
        req.setCategoryId(groupId);
        req.setPageSize(ResponseCode.TAG_PAGE_SIZE);
        if (!TextUtils.isEmpty(afterKey)) {
            req.setAfterKey(afterKey);
        }
        if (!TextUtils.isEmpty(zoneKey)) {
            req.setZoneKey(zoneKey);
        }
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategoryTagAllNoAuth(req, new BaseObserver<>(new ResponseCallBack<ResTagPageBean<TagCommodityBean>>() {
            @Override
            public void onSuccess(ResTagPageBean<TagCommodityBean> bean, int code) {
                showOrHideLoading(false);
                if (bean != null) {
                    hasNextPage.postValue(bean.isHasNextPage());
                    if (!TextUtils.isEmpty(bean.getAfterKey())) {
                        afterKey = bean.getAfterKey();
                    } else {
                        afterKey = "";
                    }
                    pageNum++;
                    List<CommodityTypeBean> list = DataUtils.getAllCommodityData(bean.getList());

                    commodityLiveData.postValue(list);
                } else {
                    loadFail.postValue(true);
                }
            }

            @Override
            public void onFault(String errorCode, ResTagPageBean<TagCommodityBean> orginData, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                loadFail.postValue(true);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Same sort, zone and page-number handling as getSkuListByCategoryTag, without shop and site
     * ids.
     */
    public void getSkuListByCategoryTagNoAuth() {
        TagCommodityReq req = new TagCommodityReq();
        if ("salesNum".equals(sortName)) {
            if (!TextUtils.isEmpty(sortSaleType)) {
                List<String> list = new ArrayList<>();
                list.add(sortSaleType);
                req.setOrders(list);
                List<String> list1 = new ArrayList<>();
                list1.add(sortName);
                req.setColumns(list1);
            }
        } else if ("priceMin".equals(sortName)) {
            if (!TextUtils.isEmpty(sortPriceType)) {
                List<String> list = new ArrayList<>();
                list.add(sortPriceType);
                req.setOrders(list);
                List<String> list1 = new ArrayList<>();
                list1.add(sortName);
                req.setColumns(list1);
            }
        }

        req.setCategoryId(groupId);
        req.setPageNum(pageNum);
        if (!TextUtils.isEmpty(zoneKey)) {
            req.setZoneKey(zoneKey);
        }
        req.setPageSize(ResponseCode.PAGE_SIZE);
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategoryTagNoAuth(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> bean, int code) {
                showOrHideLoading(false);
                if (bean != null) {
                    hasNextPage.postValue(bean.isHasNextPage());
                    // Converted with the requested pageNum before the increment, as in the
                    // authorised variant.
                    List<CommodityTypeBean> list = DataUtils.getCommodityData(bean.getList(),zoneName,pageNum,sortName,sortSaleType,sortPriceType);

                    pageNum++;
                    commodityLiveData.postValue(list);
                } else {
                    loadFail.postValue(true);
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<CommodityBean> orginData, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                loadFail.postValue(true);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Posts the raw page to commodityList rather than converted data to commodityLiveData. A null
     * body posts neither a list nor loadFail.
     */
    public void skuListByCategory(int position) {
        if(shopNum == -1 || isTourist) {
            skuListByCategoryNoAuth(position);
            return;
        }
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategory(getCategoryReq(position),
                new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<CommodityBean> bean, int code) {
                        showOrHideLoading(false);
                        if (bean != null) {
                            hasNextPage.postValue(bean.isHasNextPage());
                            commodityList.postValue(bean.getList());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, ResPageBean<CommodityBean> orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        loadFail.postValue(true);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Despite the NoAuth endpoint, getCategoryReq still puts shopId and siteId into the request.
     */
    public void skuListByCategoryNoAuth(int position) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).skuListByCategoryNoAuth(getCategoryReq(position),
                new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<CommodityBean> bean, int code) {
                        showOrHideLoading(false);
                        if (bean != null) {
                            hasNextPage.postValue(bean.isHasNextPage());
                            commodityList.postValue(bean.getList());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, ResPageBean<CommodityBean> orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        loadFail.postValue(true);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Only a non-empty name is posted, and failures are silently ignored.
     */
    public void getSiteNameForAuth() {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getSiteNameForAuth(new BaseObserver<>(new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, int code) {
                        if (!TextUtils.isEmpty(s)) {
                            siteName.postValue(s);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, String orginData, String errorMsg) {

                    }
                }));
    }

    /**
     * Each time isNotGetPopup is set, exactly one call is consumed: it clears the flag and returns
     * without a request. Only a non-null popup is posted, for the current shop and site.
     */
    public void queryPop() {
        if (isNotGetPopup) {
            isNotGetPopup = false;
            return;
        }
        CategoryReq categoryReq = new CategoryReq();
        categoryReq.setShopId(shopId);
        categoryReq.setSiteId(siteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                queryPop(categoryReq, new BaseObserver<>(new ResponseCallBack<PopupBean>() {

                    @Override
                    public void onSuccess(PopupBean popupBean, int code) {
                        if (popupBean != null) {
                            popupBeanMutableLiveData.postValue(popupBean);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, PopupBean orginData, String errorMsg) {

                    }
                }));
    }

    /**
     * Fetches the notice for siteId. A null notice posts "", replacing any earlier message.
     * Failures leave msgLiveData as it was.
     */
    public void getSiteMsg(){
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                getSiteMsg(siteId, new BaseObserver<>(new ResponseCallBack<SiteNotice>() {
                    @Override
                    public void onSuccess(SiteNotice siteNotice, int code) {
                        if(siteNotice != null ){
                            msgLiveData.postValue(siteNotice.getContent());
                        }else {
                            msgLiveData.postValue("");
                        }
                    }

                    @Override
                    public void onFault(String errorCode, SiteNotice orginData, String errorMsg) {

                    }
                }));
    }

    /**
     * Failures are ignored, so keyLiveData keeps its previous value.
     */
    public void querySearchKeyword() {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                querySearchKeyword(new BaseObserver<>(new ResponseCallBack<String>() {

                    @Override
                    public void onSuccess(String s, int code) {
                        keyLiveData.postValue(s);
                    }

                    @Override
                    public void onFault(String errorCode, String orginData, String errorMsg) {

                    }
                }));
    }

    /**
     * Refreshes the shop for shopId. A non-null result is saved under "shop" before being posted,
     * so the next getShop starts from it.
     */
    public void checkStatus(){
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                findByShopId(shopId,true,new BaseObserver<>(new ResponseCallBack<ShopBean>() {
                    @Override
                    public void onSuccess(ShopBean bean, int code) {
                        if(bean != null){
                            SPUtils.getInstance("bsm_sp").put("shop", JsonUtils.toJsonString(bean));
                            shopBeanLiveData.postValue(bean);
                        }

                    }

                    @Override
                    public void onFault(String errorCode, ShopBean orginData, String errorMsg) {
                        // Error code A00001 posts shopInvalid instead of showing a toast; other
                        // codes show the server message.
                        if("A00001".equals(errorCode)){
                            shopInvalid.postValue(true);
                        }else {
                            CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        }

                    }
                }));
    }

    /**
     * Fetches noOrderDays for shopId. A null body or a failure posts nothing.
     */
    public void getDay(){
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                frozenShopPop(shopId ,new BaseObserver<>(new ResponseCallBack<DayBean>() {
                    @Override
                    public void onSuccess(DayBean bean, int code) {
                        if(bean != null){
                            dayLiveData.postValue(bean.getNoOrderDays());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, DayBean orginData, String errorMsg) {

                    }
                }));
    }

    /**
     * Adds one line for the spec in "append" cart mode, with quantity num, the selected flag set,
     * and prices, sku code and unit name copied from the spec. Success shows a toast and posts a
     * CartNumEvent on the default EventBus; the count itself is not updated here.
     */
    public void addOrderCart(SpecBean bean, int num) {
        showOrHideLoading(true);
        List<AddCartBean> list = new ArrayList<>();
        AddCartBean bean1 = new AddCartBean();
        bean1.setSkuQty(num);
        bean1.setSelectFlag(true);
        bean1.setListPrice(bean.getListPrice());
        bean1.setSalePrice(bean.getSalePrice());
        bean1.setSkuCode(bean.getSkuCode());
        bean1.setSkuSaleUnit(bean.getSkuSaleUnitName());
        list.add(bean1);
        AddCartReq req = new AddCartReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);
        req.setCartItemList(list);
        req.setCartModel("append");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).
                addOrderCart(req, new BaseObserver<>(new ResponseCallBack<CartBean>() {
                    @Override
                    public void onSuccess(CartBean bean, int code) {
                        showOrHideLoading(false);
                        CyyIconToast.show("加入购物车成功", R.mipmap.cyy_toast_info);
                        CartNumEvent event = new CartNumEvent();
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFault(String errorCode, CartBean orginData, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Reads the cart for the current shop and site to update the cart count.
     */
    public void orderCart(){
        CartEditReq req = new CartEditReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);
        req.setCartModel("append");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).reserveOrderCart(req,new BaseObserver<>(new ResponseCallBack<CartBean>() {
            @Override
            public void onSuccess(CartBean bean, int code) {
                // The count is the number of item lines, not the total quantity. For example, two
                // lines with quantities 3 and 1 post 2. A null body, missing list or empty list
                // posts 0.
                if(bean!=null && bean.getCartItemList() != null && bean.getCartItemList().size() != 0){
                    numLiveData.postValue(bean.getCartItemList().size());
                }else {
                    numLiveData.postValue(0);
                }
            }

            @Override
            public void onFault(String errorCode, CartBean orginData, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));

    }

    /**
     * Returns early while either id is still 0. The stored "isReserve" flag becomes true when any
     * rule comes back and false for a null body. A failure leaves the stored flag unchanged.
     */
    public void queryReserveRule(){
        if(siteId == 0 || shopId == 0){
            return;
        }
        CategoryReq req = new CategoryReq();
        req.setSiteId(siteId);
        req.setShopId(shopId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryReserveRule(req, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
            @Override
            public void onSuccess(ReserveRuleBean bean, int code) {
                if(bean == null){
                    SPUtils.getInstance("bsm_sp").put("isReserve", false);
                }else{
                    SPUtils.getInstance("bsm_sp").put("isReserve", true);
                }
            }

            @Override
            public void onFault(String errorCode, ReserveRuleBean orginData, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Records a "click-service" behaviour on the "az.app.cyy" channel. Ids of 0 and a missing user
     * are left out of the request. getValue returns the last value already set, so a user posted
     * but not yet delivered is not seen. Both callbacks are empty.
     */
    public void serviceRecordAdd() {
        CustomerReq customerReq = new CustomerReq();
        if (siteId != 0) {
            customerReq.setSiteId(siteId);
        }
        if (shopId != 0) {
            customerReq.setShopId(shopId);
        }
        customerReq.setBehavior("click-service");
        customerReq.setChannel("az.app.cyy");

        if (userBeanMutableLiveData.getValue() != null) {
            customerReq.setMemberId(userBeanMutableLiveData.getValue().getId());
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).serviceRecordAdd(customerReq, new BaseObserver<>(new ResponseCallBack<ReserveRuleBean>() {
            @Override
            public void onSuccess(ReserveRuleBean reserveRuleBean, int code) {

            }

            @Override
            public void onFault(String errorCode, ReserveRuleBean orginData, String errorMsg) {

            }
        }));
    }

}
