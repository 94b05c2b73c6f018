/*
 * Backs a search screen: keeps a search history persisted as JSON under searchHistory in the
 * bsm_sp preferences, loads hot searches, a suggested keyword and the first page of repurchase
 * items, and runs keyword or SKU-code searches whose pages land in commodityList. initData
 * restores history, reads site, shop, time, type and keyword from the Intent, runs a SKU-code
 * search when codes were supplied, then starts the other three loads. The sort fields and pageNum
 * are set by the caller before getSkuList or getListBySkuCodes; both searches share commodityList
 * and hasNextPage. addOrderCart adds one SKU line and posts a CartNumEvent on success.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.AddCartBean;
import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.PurchaseReq;
import com.example.cyymall.nets.request_bean.SearchCommodityReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.HotSearchBean;
import com.example.cyymall.nets.retrofit.bean.SearchBean;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchViewModel extends CyyBaseViewModel {
    /**
     * Page sent by getSkuList and getListBySkuCodes; setData resets it to 1, while getPurchase
     * always asks for page 1 and never reads it.
     */
    public int pageNum = 1;
    public int type = 1;
    public int siteId;
    public int shopId;
    public boolean hasNextPage;
    public String time;
    /**
     * Chooses the sort: salesNum pairs with sortSaleType and priceMin with sortPriceType as the
     * direction; any other value, or an empty direction, sends no sort at all.
     */
    public String sortName;
    public String sortPriceType;
    public String sortSaleType;
    public String kewWord;
    /**
     * SKU codes for getListBySkuCodes; replaced by the Intent's list extra only when type is 2,
     * and then null if that extra is absent.
     */
    public List<String> strings = new ArrayList<>();

    //热搜
    public MutableLiveData<HotSearchBean> searchBeanMutableLiveData = new MutableLiveData<>();

    //对应商品数据
    public MutableLiveData<List<CommodityBean>> commodityList = new MutableLiveData<>();

    //重新购买数据
    public MutableLiveData<List<CommodityBean>> myBuyCommodityList = new MutableLiveData<>();

    //搜索历史数据
    public MutableLiveData<List<String>> historyList = new MutableLiveData<>();

    //搜索关键字
    public MutableLiveData<String> keyLiveData = new MutableLiveData<>();

    public List<SearchBean> list = new ArrayList<>();

    /**
     * Search history, newest first; after each change the same list object is posted to
     * historyList and saved as JSON, and each method that changes it first swaps a null for an
     * empty list.
     */
    public List<String> dataList = new ArrayList<>();

    //回显键字段
    public MutableLiveData<String> keyWordLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> isDelete = new MutableLiveData<>(false);

    public void initData(Intent intent) {
        // History is restored before the Intent is read, so historyList is posted even when the
        // Intent is null.
        dataList = JsonUtils.fromJsonString(SPUtils.getInstance("bsm_sp").getString("searchHistory"), new TypeToken<List<String>>() {
        }.getType());
        historyList.postValue(dataList);
        if (intent != null) {
            siteId = intent.getIntExtra("siteId", 0);
            shopId = intent.getIntExtra("shopId", 0);
            time = intent.getStringExtra("driver_time");
            type = intent.getIntExtra("type", 1);
            kewWord = intent.getStringExtra("kewWord");
            // Only type 2 carries a list of SKU codes; other types keep the empty default list.
            if (type == 2) {
                strings = (List<String>) intent.getSerializableExtra("list");
            }
        }
        // With codes present the code search runs at once, with no sort since no sort field is set
        // yet, so results appear without any keyword.
        if (strings != null && strings.size() > 0) {
            getListBySkuCodes();
        }
        // A keyword passed in is posted so the screen can show it in the search box.
        if (!TextUtils.isEmpty(kewWord)) {
            keyWordLiveData.postValue(kewWord);
        }
        // These three requests are independent and may finish in any order; each posts to its own
        // LiveData.
        getBySiteId();
        getPurchase();
        querySearchKeyword();
    }

    /**
     * Empties the in-memory history, posts it and overwrites the stored JSON with an empty list.
     */
    public void clearData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        historyList.postValue(dataList);
        SPUtils.getInstance("bsm_sp").put("searchHistory", JsonUtils.ListToJsonString(new ArrayList<>()));
    }

    /**
     * Moves the keyword to the front of the history without duplicates, then searches from page 1;
     * for example history [b, a] with setData(a) becomes [a, b]. The new history is saved only
     * after the request is started.
     */
    public void setData(String str) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.contains(str)) {
            dataList.remove(str);
        }
        dataList.add(0, str);
        historyList.postValue(dataList);
        // Reset before getSkuList so the new keyword's search asks for page 1.
        pageNum = 1;
        getSkuList(str);
        SPUtils.getInstance("bsm_sp").put("searchHistory", JsonUtils.ListToJsonString(dataList));
    }

    /**
     * Removes one entry if present; the list is posted and saved even when the entry was absent.
     */
    public void deleteData(String str) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.contains(str)) {
            dataList.remove(str);
        }
        historyList.postValue(dataList);
        SPUtils.getInstance("bsm_sp").put("searchHistory", JsonUtils.ListToJsonString(dataList));
    }

    //获取热搜
    public void getBySiteId() {
        // Only the site id is sent; on failure the message is toasted and
        // searchBeanMutableLiveData keeps its last value.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getBySiteId(siteId, new BaseObserver<>(new ResponseCallBack<HotSearchBean>() {
            @Override
            public void onSuccess(HotSearchBean data, int code) {
                searchBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String errorCode, HotSearchBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    //重新购买数据
    public void getPurchase() {
        // Needs both ids non-zero; always fetches page 1 and never changes pageNum or hasNextPage,
        // so this list is not paged here.
        if (siteId != 0 && shopId != 0) {
            showOrHideLoading(true);
            PurchaseReq req = new PurchaseReq();
            req.setSiteId(siteId);
            req.setShopId(shopId);
            req.setPageNum(1);
            req.setPageSize(ResponseCode.PAGE_SIZE);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).getPurchase(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
                @Override
                public void onSuccess(ResPageBean<CommodityBean> data, int code) {
                    showOrHideLoading(false);
                    myBuyCommodityList.postValue(data.getList());
                }

                @Override
                public void onFault(String errorCode, ResPageBean<CommodityBean> data, String msg) {
                    CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                    showOrHideLoading(false);
                }
            }));
        }
    }

    //获取关键字
    public void querySearchKeyword() {
        // Failures are silent: no toast and no post, so keyLiveData keeps its last value.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).querySearchKeyword(new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                keyLiveData.postValue(data);
            }

            @Override
            public void onFault(String errorCode, String data, String msg) {
            }
        }));
    }

    //关键字搜索数据
    public void getSkuList(String keyWord) {
        SearchCommodityReq req = new SearchCommodityReq();
        req.setSpuName(keyWord);
        // A sort is added only for the two known columns with a non-empty direction, as
        // one-element column and order lists in matching position; sortName salesNum with
        // sortSaleType set sends columns [salesNum] and orders [sortSaleType].
        if ("salesNum".equals(sortName)) {
            if (!TextUtils.isEmpty(sortSaleType)) {
                List<String> lists = new ArrayList<>();
                lists.add(sortSaleType);
                req.setOrders(lists);
                List<String> lists1 = new ArrayList<>();
                lists1.add(sortName);
                req.setColumns(lists1);
            }
        } else if ("priceMin".equals(sortName)) {
            if (!TextUtils.isEmpty(sortPriceType)) {
                List<String> lists = new ArrayList<>();
                lists.add(sortPriceType);
                req.setOrders(lists);
                List<String> lists1 = new ArrayList<>();
                lists1.add(sortName);
                req.setColumns(lists1);
            }
        }
        // The page comes from the pageNum field, so the caller raises it to fetch more and resets
        // it for a new keyword.
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setPageNum(pageNum);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getSkuList(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> data, int code) {
                // A null body posts an empty list, so the screen ends its refresh or load-more,
                // and keeps the previous hasNextPage. Both searches post to commodityList.
                if (data != null) {
                    commodityList.postValue(data.getList());
                    hasNextPage = data.isHasNextPage();
                } else {
                    commodityList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<CommodityBean> data, String msg) {
                // Failure posts an empty list too, so the screen can end its spinner, and leaves
                // hasNextPage as it was.
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                commodityList.postValue(new ArrayList<>());
            }
        }));
    }

    //按商品编码查询
    public void getListBySkuCodes() {
        // Uses the same sort rules as getSkuList, but filters by the SKU codes in strings instead
        // of a product name.
        SearchCommodityReq req = new SearchCommodityReq();
        if ("salesNum".equals(sortName)) {
            if (!TextUtils.isEmpty(sortSaleType)) {
                List<String> lists = new ArrayList<>();
                lists.add(sortSaleType);
                req.setOrders(lists);
                List<String> lists1 = new ArrayList<>();
                lists1.add(sortName);
                req.setColumns(lists1);
            }
        } else if ("priceMin".equals(sortName)) {
            if (!TextUtils.isEmpty(sortPriceType)) {
                List<String> lists = new ArrayList<>();
                lists.add(sortPriceType);
                req.setOrders(lists);
                List<String> lists1 = new ArrayList<>();
                lists1.add(sortName);
                req.setColumns(lists1);
            }
        }
        if (strings != null && strings.size() > 0) {
            req.setSkuCodes(strings);
        }
        req.setShopId(shopId);
        req.setSiteId(siteId);
        req.setPageNum(pageNum);
        req.setSkuCodes(strings);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getListBySkuCodes(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> data, int code) {
                // Shares commodityList and hasNextPage with getSkuList, so whichever search
                // answers last sets both.
                if (data != null) {
                    commodityList.postValue(data.getList());
                    hasNextPage = data.isHasNextPage();
                } else {
                    commodityList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<CommodityBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                commodityList.postValue(new ArrayList<>());
            }
        }));
    }

    /**
     * Sends one selected line with the spec's prices, SKU code and sale unit name, in append mode
     * for this site and shop.
     */
    public void addOrderCart(SpecBean specBean, int addNum) {
        showOrHideLoading(true);
        List<AddCartBean> beans = new ArrayList<>();
        AddCartBean cartBean = new AddCartBean();
        cartBean.setSkuQty(addNum);
        cartBean.setSelectFlag(true);
        cartBean.setListPrice(specBean.getListPrice());
        cartBean.setSalePrice(specBean.getSalePrice());
        cartBean.setSkuCode(specBean.getSkuCode());
        cartBean.setSkuSaleUnit(specBean.getSkuSaleUnitName());
        beans.add(cartBean);
        AddCartReq addCartReq = new AddCartReq();
        addCartReq.setSiteId(siteId);
        addCartReq.setShopId(shopId);
        addCartReq.setCartItemList(beans);
        addCartReq.setCartModel("append");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).addOrderCart(addCartReq, new BaseObserver<>(new ResponseCallBack<CartBean>() {
            @Override
            public void onSuccess(CartBean data, int code) {
                showOrHideLoading(false);
                CyyIconToast.show("添加成功", R.mipmap.cyy_toast_warn);
                CartNumEvent cartNumEvent = new CartNumEvent();
                // Posted only on success, with no fields set.
                EventBus.getDefault().post(cartNumEvent);
            }

            @Override
            public void onFault(String errorCode, CartBean data, String msg) {
                // On failure only the message is shown and the indicator hidden; no event is
                // posted.
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
