/*
 * Loads the paged detail list for one message type and keeps read state in sync with the server.
 * getData reads the phone and shop from the "bsm_sp" preferences and the filters and message from
 * the Intent, then starts the first fetch. getMessageList posts each page to messageList and moves
 * pageNum forward. readAll and read mark messages on the server and, on success, reload from page
 * 1. The filters, pageNum and hasNextPage are shared by all of these calls.
 */
package com.example.cyymall.ui.activity.message;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.MessageTypeReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.message.MessageBean;
import com.example.cyymall.nets.retrofit.bean.message.MessageDetailBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.response.ResponseBodyBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailViewModel extends CyyBaseViewModel {
    public int pageNum = 1;
    public MessageBean messageBean;
    /**
     * Copied from each non-null page response and reset to false by read and readAll. It stays
     * false until the first page comes back.
     */
    public boolean hasNextPage = false;
    /**
     * Gets one post per request: the page's list on success, or an empty list on a null body or a
     * failure. The posted value alone does not tell an empty page from an error.
     */
    public MutableLiveData<List<MessageDetailBean>> messageList = new MutableLiveData<>();
    /**
     * Zero means unset, both as the Intent default and as the check that decides whether a filter
     * goes into a request.
     */
    public int shopId, siteId;
    public String time;
    public String phone;
    public ShopBean shopBean;

    public void getData(Intent intent) {
        // phone and shopBean are read again from the preferences on every getData call, whether or
        // not an Intent is given.
        phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);

        if (intent != null) {
            shopId = intent.getIntExtra("shopId", 0);
            siteId = intent.getIntExtra("siteId", 0);
            time = intent.getStringExtra("driver_time");
            // The first fetch runs only when a message extra is present, because getMessageList
            // reads messageBean without a null check.
            messageBean = (MessageBean) intent.getSerializableExtra("message");

            if (messageBean != null)
                getMessageList();
        }
    }

    /**
     * Builds the request from the current filters and pageNum. A caller that wants a fresh list
     * must set pageNum to 1 first, as read and readAll do. It needs messageBean to be non-null.
     */
    public void getMessageList() {
        MessageTypeReq messageTypeReq = new MessageTypeReq();
        if (shopId != 0)
            messageTypeReq.setShopId(shopId);
        if (siteId != 0)
            messageTypeReq.setSiteId(siteId);
        // A null or zero id leaves the type id unset, so the request is narrowed only by type and
        // by any non-zero shop or site filter.
        if (messageBean.getId() != null && messageBean.getId() != 0)
            messageTypeReq.setMessageTypeId(messageBean.getId());
        messageTypeReq.setType(messageBean.getType());
        messageTypeReq.setPageSize(ResponseCode.PAGE_SIZE);
        // pageNum is the page to fetch next. It advances only after a non-null success, so a
        // failed or empty response asks for the same page again; it posts an empty list, so the
        // screen ends its refresh or load-more.
        messageTypeReq.setPageNum(pageNum);

        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).messagePage(messageTypeReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<MessageDetailBean>>() {
            @Override
            public void onSuccess(ResPageBean<MessageDetailBean> data, int code) {
                showOrHideLoading(false);
                if (data == null) {
                    messageList.postValue(new ArrayList<>());
                    return;
                }
                // For example, after page 1 succeeds pageNum becomes 2, so the next load-more call
                // fetches page 2.
                pageNum++;
                hasNextPage = data.isHasNextPage();
                messageList.postValue(data.getList());

            }

            @Override
            public void onFault(String errorCode, ResPageBean<MessageDetailBean> data, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                messageList.postValue(new ArrayList<>());
            }
        }));
    }

    /**
     * 全部已读
     */
    public void readAll() {
        if (messageBean == null)
            return;

        showOrHideLoading(true);
        // Passes this screen's message type id, whereas MessageViewModel passes null.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).readAll(messageBean.getId(), new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                // Going back to page 1 before reloading makes the list start again from the top
                // with fresh read states. The observer receives only that first page.
                pageNum = 1;
                hasNextPage = false;
                getMessageList();
            }

            @Override
            public void onFault(String errorCode, Object data, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);

            }
        }));
    }

    /**
     * Marks one message by its id. On success it reloads from page 1, and on failure the list
     * stays as it was and only a toast is shown.
     */
    public void read(String id) {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).messageRead(id, new BaseObserver<>(new ResponseCallBack<ResponseBodyBean>() {
            @Override
            public void onSuccess(ResponseBodyBean data, int code) {
                pageNum = 1;
                hasNextPage = false;
                getMessageList();
            }

            @Override
            public void onFault(String errorCode, ResponseBodyBean data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
}
