/*
 * Loads the coupons for one use status and publishes the result two ways. The list goes to
 * couponList for the fragment to observe, and the server's total count goes out as a
 * CouponNumEvent so the hosting activity can label the matching tab. Status, shop and site come
 * from the fragment's arguments and are reused by each request.
 */
package com.example.cyymall.ui.activity.coupon;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.CouponReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.coupon.CouponBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CouponNumEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponViewModel extends CyyBaseViewModel {

    public String status;
    public int shopId;
    public int siteId;
    public MutableLiveData<List<CouponBean>> couponList = new MutableLiveData<>();

    public void initFragmentData(Bundle bundle) {
        // Without arguments nothing is fetched, and couponList never emits.
        if (null == bundle) {
            return;
        }
        status = bundle.getString("useStatus", "");
        shopId = bundle.getInt("shopId");
        siteId = bundle.getInt("siteId");
        getCouponList(status);
    }

    public void getCouponList(String type) {
        showOrHideLoading(true);
        CouponReq couponReq = new CouponReq();
        // Only the first page of up to 100 coupons is requested. The list therefore shows at most
        // 100 items, while the event below carries the full total from the response.
        couponReq.setPageNum(1);
        couponReq.setUseStatus(type);
        couponReq.setPageSize(100);
        couponReq.setShopId(shopId);
        couponReq.setSiteId(siteId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).couponList(couponReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<CouponBean>>() {
            @Override
            public void onSuccess(ResPageBean<CouponBean> couponBeanResPageBean, int code) {
                showOrHideLoading(false);
                // postValue works from any thread and hands the value to observers on the main
                // thread.
                couponList.postValue(couponBeanResPageBean.getList());
                // Tags the count with the request's type ("1", "2" or "3") so MyCouponActivity can
                // pick which label to update.
                CouponNumEvent couponNumEvent = new CouponNumEvent(type, couponBeanResPageBean.getTotal());
                EventBus.getDefault().post(couponNumEvent);
            }

            @Override
            public void onFault(String code, ResPageBean<CouponBean> couponBeanResPageBean, String toastMsg) {
                // On failure couponList is not updated, so the fragment keeps its current contents
                // and the tab label keeps its previous count.
                showOrHideLoading(false);
                CyyIconToast.show(toastMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }
}
