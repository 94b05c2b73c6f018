/*
 * Loads the message-center category list, narrowed by an optional shop and site, and posts it to
 * messageList. getData takes the filters from the Intent and starts the fetch. readAll marks
 * everything read on the server and then fetches the list again, so each category's preview and
 * unread count are refreshed.
 */
package com.example.cyymall.ui.activity.message;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.MessageReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.message.MessageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.List;

public class MessageViewModel extends CyyBaseViewModel {
    public int shopId, siteId;
    public String time;
    public MutableLiveData<List<MessageBean>> messageList = new MutableLiveData<>();

    /**
     * Fetches only when an Intent is given. time is stored here but not read anywhere in this
     * class.
     */
    public void getData(Intent intent) {
        if (intent != null) {
            shopId = intent.getIntExtra("shopId", 0);
            siteId = intent.getIntExtra("siteId", 0);
            time = intent.getStringExtra("driver_time");
            getMessage();
        }
    }

    public void getMessage() {
        MessageReq messageReq = new MessageReq();
        // Zero counts as absent, so only non-zero shop and site ids go into the request.
        if (shopId != 0)
            messageReq.setShopId(shopId);
        if (siteId != 0)
            messageReq.setSiteId(siteId);

        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).messageCenterList(messageReq, new BaseObserver<>(new ResponseCallBack<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> data, int code) {
                showOrHideLoading(false);
                // A null body posts nothing, so observers keep the list they already had.
                if (data == null)
                    return;

                messageList.postValue(data);
            }

            @Override
            public void onFault(String errorCode, List<MessageBean> data, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    public void readAll() {
        showOrHideLoading(true);
        // Passes null as the id, whereas the detail model passes a message type id.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).readAll(null, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);

                // Fetching again after success refreshes the unread counts shown by
                // MessageAdapter.
                getMessage();
            }

            @Override
            public void onFault(String errorCode, Object data, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);

            }
        }));
    }
}
