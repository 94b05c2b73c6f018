/*
 * Keeps a most-recent-first list of order search keywords, stored as JSON under
 * "orderSearchHistory" in the "bsm_sp" preference store and published through historyList. It also
 * runs paged order searches for one shop and carries out order actions whose results reach the
 * screen through LiveData. initData must run first because it loads shopId and siteBean. Until
 * then queryPage returns at once, and the two buy-again calls do nothing while siteBean is null.
 * setData ties the two halves together: it records the keyword, resets paging and starts a search.
 */
package com.example.cyymall.ui.activity.order;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.OrderQeq;
import com.example.cyymall.nets.request_bean.OrderReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.order.BuyAgainBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchViewModel extends CyyBaseViewModel {

    /**
     * Zero until initData reads a stored shop, and queryPage refuses to run while it is zero.
     */
    public int shopId;
    //删除 编辑 标识
    public MutableLiveData<Boolean> isDelete = new MutableLiveData<>(false);
    /**
     * Each post hands over the dataList object itself, so observers hold the same list that later
     * calls keep changing.
     */
    public MutableLiveData<List<String>> historyList = new MutableLiveData<>();
    /**
     * Kept without duplicates and newest first: setData removes an existing copy before inserting
     * at index 0.
     */
    public List<String> dataList = new ArrayList<>();
    /**
     * Carries only the latest page returned, never an accumulated list, and an empty list after a
     * failure or a null response.
     */
    public MutableLiveData<List<OrderBean>> orderList= new MutableLiveData<>();

    public boolean hasNextPage;
    /**
     * Set by the caller before validateBuyAgain or buyAgainWithSiteId. Both methods do nothing
     * while it is null or empty.
     */
    public String orderId;
    public SiteBean siteBean;

    //再次购买
    public MutableLiveData<BuyAgainBean> buyAgainBeanMutableLiveData = new MutableLiveData<>();
    //操作成功
    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();
    //获取商店数据
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();

    /**
     * Reads the stored shop and site JSON. If no shop is stored, shopId keeps its previous value,
     * which is zero on a new instance.
     */
    public void initData(){
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (shopBean!=null){
            shopId=shopBean.getId();
        }
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        // deleteData, setData and clearData rebuild the list if this leaves it null.
        dataList =  (List<String>)
                JsonUtils.fromJsonString(SPUtils.getInstance("bsm_sp").getString("orderSearchHistory"), new TypeToken<List<String>>() {}.getType());
        // postValue hands the value to the main thread later, so this may be called from any
        // thread.
        historyList.postValue(dataList);
    }

    /**
     * Removes one keyword, then rewrites the whole stored list. A keyword that is not present
     * still causes a repost and a rewrite.
     */
    public void deleteData(String s) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.contains(s)) {
            dataList.remove(s);
        }
        historyList.postValue(dataList);
        //存入sp
        SPUtils.getInstance("bsm_sp").put("orderSearchHistory", JsonUtils.ListToJsonString(dataList));

    }

    /**
     * Moves or adds the keyword to the front and searches it. Example: history [b, a] and search
     * "a" gives [a, b].
     */
    public void setData(String s) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.contains(s)) {
            dataList.remove(s);
        }
        dataList.add(0, s);
        historyList.postValue(dataList);
        // Restarts paging so a new keyword begins at page 1 rather than wherever the previous
        // search stopped.
        pageNum = 1;
        queryPage(s);
        //存入sp
        SPUtils.getInstance("bsm_sp").put("orderSearchHistory", JsonUtils.ListToJsonString(dataList));
    }

    /**
     * Stores a fresh empty list instead of the in-memory one, so the stored history is empty even
     * though dataList is reused.
     */
    public void clearData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        historyList.postValue(dataList);
        //存入sp
        SPUtils.getInstance("bsm_sp").put("orderSearchHistory", JsonUtils.ListToJsonString(new ArrayList<>()));
    }

    //获取搜索数据
    public int pageNum = 1;
    /**
     * pageNum is the next page to request. Each successful non-null response advances it by one,
     * so calling again with the same keyword fetches the following page; hasNextPage tells whether
     * one exists. Example: setData("x") requests page 1, and on success pageNum becomes 2.
     */
    public void queryPage(String s) {

        //防止shopId为0
        if (shopId==0){
            // Exits before the loading indicator is shown and without posting to orderList, so
            // observers get no update at all.
            return;
        }

        showOrHideLoading(true);

        //准备参数
        OrderQeq orderQeq = new OrderQeq();
        orderQeq.setShopId(shopId);
        orderQeq.setPageNum(pageNum);
        orderQeq.setShopKeyWord(s);

        //设置其他默认参数
        orderQeq.setObjectCode(1);
        orderQeq.setQueryAllFlag(false);
        orderQeq.setPageSize(ResponseCode.PAGE_SIZE);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryPage(orderQeq, new BaseObserver<>(new ResponseCallBack<ResPageBean<OrderBean>>() {
            @Override
            public void onSuccess(ResPageBean<OrderBean> orderBeanResPageBean, int code) {
                showOrHideLoading(false);
                if (orderBeanResPageBean != null) {
                    // Replaces what observers hold with this page alone.
                    orderList.postValue(orderBeanResPageBean.getList());
                    hasNextPage = orderBeanResPageBean.isHasNextPage();
                    pageNum++;
                } else {
                    // A null body posts an empty list and leaves pageNum and hasNextPage as they
                    // were. A failure does the same.
                    orderList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<OrderBean> data, String message) {
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                orderList.postValue(new ArrayList<>());
            }
        }));
    }

    //验证购买 校验规格 提示
    public void validateBuyAgain() {
        // On success the server's BuyAgainBean goes to buyAgainBeanMutableLiveData. On failure
        // only the error toast appears.
        if (!TextUtils.isEmpty(orderId)) {
            if (siteBean != null) {
                showOrHideLoading(true);
                RetrofitManager.getInstance(GlobalUtils.getApplication()).validateBuyAgain(orderId, siteBean.getId(), new BaseObserver<>(new ResponseCallBack<BuyAgainBean>() {
                    @Override
                    public void onSuccess(BuyAgainBean buyAgainBean, int code) {
                        showOrHideLoading(false);
                        buyAgainBeanMutableLiveData.postValue(buyAgainBean);
                    }

                    @Override
                    public void onFault(String errorCode, BuyAgainBean data, String message) {
                        CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
            }
        }
    }

    //添加购物车
    public void buyAgainWithSiteId(int i){
        // On success the argument i is echoed into successLiveData, so the caller picks the value
        // it will later observe. cancelOrder and confirmOrder both post 2.
        if (!TextUtils.isEmpty(orderId)) {
            if (siteBean != null) {
                showOrHideLoading(true);
                RetrofitManager.getInstance(GlobalUtils.getApplication()).buyAgainWithSiteId(orderId, siteBean.getId(), new BaseObserver<>(new ResponseCallBack<BuyAgainBean>() {
                    @Override
                    public void onSuccess(BuyAgainBean answerBean, int code) {
                        showOrHideLoading(false);
                        successLiveData.postValue(i);
                    }

                    @Override
                    public void onFault(String errorCode, BuyAgainBean data, String message) {
                        CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
            }
        }
    }

    //取消订单
    public void cancelOrder(String id) {
        // Success posts 2 to successLiveData, the same value confirmOrder posts, so the observer
        // cannot tell the two apart by value.
        OrderReq orderReq=new OrderReq();
        orderReq.setOrderId(id);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).cancelOrder(orderReq, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object o, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(2);
            }

            @Override
            public void onFault(String errorCode, Object data, String message) {
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    //确认收货
    public void confirmOrder(String id) {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).confirmOrder(id,new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object o, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(2);
            }

            @Override
            public void onFault(String errorCode, Object data, String message) {
                CyyIconToast.show(message, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    //获取商店数据
    public void findByShopId(int id) {
        // A successful but null shop is dropped without a post. Any failure shows the same fixed
        // message rather than the server's.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).findByShopId(id, true, new BaseObserver<>(new ResponseCallBack<ShopBean>() {
            @Override
            public void onSuccess(ShopBean shopBean, int code) {
                if (shopBean != null) {
                    shopBeanLiveData.postValue(shopBean);
                }
                showOrHideLoading(false);
            }

            @Override
            public void onFault(String errorCode, ShopBean data, String message) {
                CyyIconToast.show("该本店已取消关联", 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    //用户到店
    public void shopVisit(int id) {
        // Both outcomes are ignored, so callers get no feedback from this request.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).shopVisit(id,new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object shopBean, int code) {

            }

            @Override
            public void onFault(String errorCode, Object data, String message) {

            }
        }));
    }
}
