/*
 * Holds the shop being edited and its current picture path, and runs the two network steps behind
 * a picture change. getData reads the serialized shop from the intent and publishes its logo.
 * upload sends the local file, and when it gets a non-empty path back it writes that path into the
 * shop, submits a modification application, and publishes the new path so the preview updates. The
 * loading indicator is toggled around each request.
 */
package com.example.cyymall.ui.activity.function.store;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.ShopPicReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

public class StoreImgUploadViewModel extends CyyBaseViewModel {

    /**
     * Set only by getData; while it is null, uploads still refresh the preview but no application
     * is submitted.
     */
    public ShopBean shopBean;

    /**
     * Holds a relative image path, and the activity adds the host prefix; postValue lets callbacks
     * set it from any thread.
     */
    public MutableLiveData<String> urlLiveData = new MutableLiveData<>();

    public void getData(Intent intent) {
        if (intent != null) {
            shopBean = (ShopBean) intent.getSerializableExtra("shop");
            if (shopBean != null) {
                urlLiveData.postValue(shopBean.getShopLogo());
            }
        }
    }

    public void upload(String type, String path) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).uploadImage(type, path, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                // An empty returned path only hides the loading indicator and changes nothing
                // else.
                if (!TextUtils.isEmpty(data)) {
                    if (shopBean != null) {
                        // The shop is changed in place, so the bean sent in the application
                        // already carries the new logo.
                        shopBean.setShopLogo(data);
                        memberModifyApply(shopBean);
                    }
                    // The preview updates as soon as the upload succeeds, without waiting for the
                    // application result.
                    urlLiveData.postValue(data);
                }
            }

            @Override
            public void onFault(String code, String baseResp, String msg) {
                showOrHideLoading(false);
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }

    /**
     * Sends the whole shop as an "update" application with apply type 1. Both callbacks show a
     * toast and hide the loading indicator that this method turned on.
     */
    public void memberModifyApply(ShopBean shopBean) {
        showOrHideLoading(true);
        ShopPicReq shopPicReq = new ShopPicReq();
        shopPicReq.setShopApplyType("update");
        shopPicReq.setApplyType(1);
        shopPicReq.setShopVO(shopBean);

        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberModifyApply(shopPicReq, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        CyyIconToast.show("修改成功，请等待审核", 0, CyyIconToast.LEVEL_INFO);
                        showOrHideLoading(false);
                    }

                    @Override
                    public void onFault(String code, Object baseBean, String msg) {
                        CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }
}
