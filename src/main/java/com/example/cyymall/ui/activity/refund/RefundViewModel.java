/*
 * Backs the refund screens. Each screen passes its launch Intent to one entry method: initData for
 * the paged refund list, getData for one refund's detail, getApplyData for the apply form, and
 * getSelectData for item picking. These methods copy extras into the public fields and start
 * Retrofit calls. Every call turns the shared loading indicator on and off again in both
 * callbacks, and results reach the screens only through the MutableLiveData fields via postValue.
 * The strings list holds uploaded image URLs: getUrls loads it from a comma-joined string and
 * getUrl turns it back into one.
 */
package com.example.cyymall.ui.activity.refund;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.EvalRefundOrderReq;
import com.example.cyymall.nets.request_bean.RefundCancelReq;
import com.example.cyymall.nets.request_bean.RefundItemReq;
import com.example.cyymall.nets.request_bean.RefundReq;
import com.example.cyymall.nets.request_bean.RefundUpdateReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.order.OrderDetailItemBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundSaleBean;
import com.example.cyymall.nets.retrofit.bean.refund.RefundSaveBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is shared by the list, detail, apply and select screens, so a field is meaningful
 * only after that screen's entry method has filled it.
 */
public class RefundViewModel extends CyyBaseViewModel {
    public MutableLiveData<RefundOrderBean> refundOrderBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<RefundSaleBean> refundSaleBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<OrderDetailItemBean>> refundList = new MutableLiveData<>();
    public MutableLiveData<RefundSaveBean> refundSaveBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Tells the observing screen which action succeeded: 1 after cancel, 2 after save, 4 after
     * upDate.
     */
    public MutableLiveData<Integer> successLiveData = new MutableLiveData<>();
    public MutableLiveData<List<OrderDetailItemBean>> orderDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<String> urlString = new MutableLiveData<>();
    /**
     * Image URLs for the refund, kept in order; getUrls replaces the contents and getUrl joins
     * them.
     */
    public List<String> strings = new ArrayList<>();
    public RefundOrderBean refundOrderBean;
    public ShopBean shopBean;
    public String id;
    public String orderId;
    public int shopId;
    public MutableLiveData<List<RefundOrderBean>> refundOrderList = new MutableLiveData<>();
    /**
     * Next page to request; starts at 1 and grows only after a non-null page arrives, so a failed
     * request retries the same page.
     */
    public int pageNum = 1;
    public boolean hasNextPage;
    public int type;
    public EvalRefundOrderReq evalRefundOrderReq;
    public String childId;
    /**
     * Select-all state for the item-picking screen; the ViewModel keeps it while the activity is
     * recreated.
     */
    public boolean ivSelectAll = false;

    public void initData(Intent intent) {
        // The saved shop is read here but not used afterwards; shopId comes only from the "shopId"
        // extra and defaults to 0 when the extra is absent.
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (intent != null) {
            shopId = intent.getIntExtra("shopId", 0);
            queryRefundPage();
        }
    }

    /**
     * Starts two independent requests for the same id. One fills refundOrderBeanMutableLiveData
     * and the other fills refundSaleBeanMutableLiveData, and they may finish in either order.
     */
    public void getData(Intent intent) {
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (intent != null) {
            id = intent.getStringExtra("orderId");
            getById(id);
            queryRefundDetail(id);
        }
    }

    public void getApplyData(Intent intent) {
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        // Without a saved shop, shopId keeps whatever value it already had, 0 on a fresh instance.
        if (shopBean != null) {
            shopId = shopBean.getId();
        }
        if (intent != null) {
            type = intent.getIntExtra("refund_type", 0);
            // 200: an existing refund order is passed in; 201: a new refund built from selected items
            if (type == 200) {
                refundOrderBean = (RefundOrderBean) intent.getSerializableExtra("bean");
                refundOrderBeanMutableLiveData.postValue(refundOrderBean);
            } else if (type == 201) {
                childId = intent.getStringExtra("childId");
                evalRefundOrderReq = (EvalRefundOrderReq) intent.getSerializableExtra("data");
                // The cast is unchecked; it relies on the sender having put a serializable
                // List<OrderDetailItemBean> under "list".
                List<OrderDetailItemBean> list = (List<OrderDetailItemBean>) intent.getSerializableExtra("list");
                orderDetailLiveData.postValue(list);
                // The selected items are shown at once from the Intent, while the server
                // evaluation arrives later in refundSaveBeanMutableLiveData.
                evalRefundOrder(evalRefundOrderReq);
            }
        }
    }

    /**
     * Reads the extras written by SelectRefundActivity.IntoSelectRefundActivity; the keys "list",
     * "id" and "childId" must match on both sides.
     */
    public void getSelectData(Intent intent) {
        if (intent != null) {
            List<OrderDetailItemBean> list = (List<OrderDetailItemBean>) intent.getSerializableExtra("list");
            orderId = intent.getStringExtra("id");
            childId = intent.getStringExtra("childId");
            refundList.postValue(list);
        }
    }

    /**
     * Changes the items in place and posts nothing, so the caller has to refresh its adapter
     * itself.
     */
    public void setSelect(List<OrderDetailItemBean> data, boolean status) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(status);
        }
    }

    /**
     * Requests page pageNum with the shared page size. On failure or a null body it posts an empty
     * list, which observers can treat as "nothing more".
     */
    public void queryRefundPage() {
        showOrHideLoading(true);
        RefundReq req = new RefundReq();
        req.setShopId(shopId);
        req.setPageNum(pageNum);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryRefundPage(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<RefundOrderBean>>() {
            @Override
            public void onSuccess(ResPageBean<RefundOrderBean> data, int code) {
                showOrHideLoading(false);
                if (data != null) {
                    refundOrderList.postValue(data.getList());
                    hasNextPage = data.isHasNextPage();
                    // Advances only after the page has been posted, so the next call fetches the
                    // following page. For example, after loading page 1, pageNum is 2.
                    pageNum++;
                } else {
                    refundOrderList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String code, ResPageBean<RefundOrderBean> data, String msg) {
                showOrHideLoading(false);
                refundOrderList.postValue(new ArrayList<>());
            }
        }));
    }

    // Builds the evaluation request from the selected items only
    public EvalRefundOrderReq getSelectStore(String orderId, List<OrderDetailItemBean> data) {
        EvalRefundOrderReq req = new EvalRefundOrderReq();
        req.setOrderId(orderId);
        List<RefundItemReq> mList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                RefundItemReq refundItemReq = new RefundItemReq();
                // Only the row number and quantity of each selected item are sent. For example,
                // with items 1 and 3 of 3 selected, the list has two entries in list order.
                refundItemReq.setRowNum(data.get(i).getRowNum());
                refundItemReq.setSkuQty(data.get(i).getSkuQty());
                mList.add(refundItemReq);
            }
        }
        // With nothing selected the request still carries an empty item list.
        if (mList.size() >= 0) {
            req.setRefundItemList(mList);
        }
        return req;
    }

    /**
     * Returns a new list holding the same item objects, never null; it is empty when nothing is
     * selected.
     */
    public List<OrderDetailItemBean> getSelectList(List<OrderDetailItemBean> data) {
        List<OrderDetailItemBean> mList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                mList.add(data.get(i));
            }
        }
        return mList;
    }

    public void getById(String id) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getById(id, new BaseObserver<>(new ResponseCallBack<RefundOrderBean>() {
            @Override
            public void onSuccess(RefundOrderBean data, int code) {
                showOrHideLoading(false);
                if (data != null) {
                    // A null body is ignored, so observers keep their previous value.
                    refundOrderBeanMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String code, RefundOrderBean data1, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void queryRefundDetail(String id) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryRefundDetail(id, new BaseObserver<>(new ResponseCallBack<RefundSaleBean>() {
            @Override
            public void onSuccess(RefundSaleBean data, int code) {
                showOrHideLoading(false);
                if (data != null) {
                    refundSaleBeanMutableLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String code, RefundSaleBean data1, String msg) {
                showOrHideLoading(false);
            }
        }));
    }

    public void cancel(String id) {
        showOrHideLoading(true);
        RefundCancelReq req = new RefundCancelReq();
        req.setId(id);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).cancel(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                CyyIconToast.show("撤销成功", R.mipmap.cyy_toast_warn);
                // Value 1 lets the observer tell a cancellation apart from a save (2) or an update
                // (4).
                successLiveData.postValue(1);
            }

            @Override
            public void onFault(String code, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void upDate(RefundUpdateReq req) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).update(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                CyyIconToast.show("提交成功", R.mipmap.cyy_toast_warn);
                successLiveData.postValue(4);
            }

            @Override
            public void onFault(String code, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void evalRefundOrder(EvalRefundOrderReq req) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).evalRefundOrder(req, new BaseObserver<>(new ResponseCallBack<RefundSaveBean>() {
            @Override
            public void onSuccess(RefundSaveBean data, int code) {
                showOrHideLoading(false);
                // Posted even when data is null, so observers must handle a null evaluation.
                refundSaveBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, RefundSaveBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void upload(String path, String fileName) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).uploadImage(path, fileName, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                // An empty URL is dropped silently, and the loading indicator is still hidden.
                if (!TextUtils.isEmpty(data)) {
                    urlString.postValue(data);
                }
            }

            @Override
            public void onFault(String code, String data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void save(RefundSaveBean req) {
        showOrHideLoading(true);
        // The response body is not used; success is signalled only by the toast and the value 2.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).save(req, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                CyyIconToast.show("提交成功", R.mipmap.cyy_toast_warn);
                successLiveData.postValue(2);
            }

            @Override
            public void onFault(String code, String data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    // Joins the stored image urls with commas
    public String getUrl() {
        // With ["a", "b", "c"], the result is "a,b,c": the comma is skipped after the last
        // element. An empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            if (i == strings.size() - 1) {
                builder.append(strings.get(i));
            } else {
                builder.append(strings.get(i) + ",");
            }
        }
        return builder.toString();
    }

    /**
     * An empty or null input returns before clearing, so the previous URLs stay. Otherwise the
     * list is replaced.
     */
    public void getUrls(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        strings.clear();
        if (!url.contains(",")) {
            strings.add(url);
        } else {
            // String.split keeps empty middle parts but drops trailing ones. For example, "a,,b,"
            // gives "a", "" and "b".
            String[] urls = url.split(",");
            for (int i = 0; i < urls.length; i++) {
                strings.add(urls[i]);
            }
        }
    }
}
