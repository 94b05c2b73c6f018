/*
 * Supplies the logistics screen with its data. getData posts the shipping address parsed from the
 * JSON string saved under "shop" in the "bsm_sp" preferences. If an Intent is given, it also reads
 * the order id and queries its deliveries. A successful query marks the first delivery as selected
 * and then posts the result, null included. A failed query only hides the loading state, so no
 * value is posted. The static getData flattens a delivery's route groups for the list adapter.
 */
package com.example.cyymall.ui.activity.logistics;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.delivery.DeliveryListBean;
import com.example.cyymall.nets.retrofit.bean.delivery.LogisticsBean;
import com.example.cyymall.nets.retrofit.bean.delivery.LogisticsDetailBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsViewModel extends CyyBaseViewModel {
    /**
     * 所有物流信息
     */
    public MutableLiveData<DeliveryListBean> beanMutableLiveData = new MutableLiveData<>();

    /**
     * 发货地址信息
     */
    public MutableLiveData<ShopBean> shopBeanMutableLiveData = new MutableLiveData<>();

    /**
     * Kept from the Intent so the screen can look it up; it stays null when getData gets no
     * Intent.
     */
    public String orderId;


    /**
     * 获取配置和订单详情
     */
    public void getData(Intent intent) {
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        shopBeanMutableLiveData.postValue(shopBean);
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            queryOrderDelivery(orderId);
        }
    }

    /**
     * 物流详情
     */
    public void queryOrderDelivery(String sourceBillNumber) {
        // Every path through the callback below turns loading off again.
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryOrderDelivery(sourceBillNumber, new BaseObserver<>(new ResponseCallBack<DeliveryListBean>() {
            @Override
            public void onSuccess(DeliveryListBean data, int code) {
                showOrHideLoading(false);
                // Only a non-empty list gets a selection; null data is still posted, and the
                // Activity treats it as empty.
                if (data != null && data.getDeliveryVOList() != null && data.getDeliveryVOList().size() > 0) {
                    data.getDeliveryVOList().get(0).setSelect(true);
                }
                beanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, DeliveryListBean data, String msg) {
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Flattens route groups into one list in their given order and stamps each entry with its
     * group's status, editing the entries in place. Example: group "S1" with two entries followed
     * by "S2" with one gives three entries, S1, S1, S2.
     */
    public static List<LogisticsDetailBean> getData(List<LogisticsBean> data) {

        List<LogisticsDetailBean> logisticsDetailBeans = new ArrayList<>();
        for (LogisticsBean logisticsBean : data) {
            for (LogisticsDetailBean logisticsDetailBean : logisticsBean.getList()) {
                logisticsDetailBean.setStatus(logisticsBean.getStatus());
            }
            logisticsDetailBeans.addAll(logisticsBean.getList());
        }

        return logisticsDetailBeans;
    }
}
