/*
 * Holds the state for a payment web page. getData fills the user, shop and site beans from JSON
 * stored in the "bsm_sp" preferences, and fills the page URL, order id and type from the launching
 * intent. payActionClose then reports a closed payment for an order id to the server. Callers read
 * the public fields directly after getData. The name, picture and share fields are not filled by
 * getData.
 */
package com.example.cyymall.ui.webView;

import android.content.Intent;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderIdBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

public class PayViewModel extends CyyBaseViewModel {

    public SiteBean siteBean;
    public int siteId;
    public ShopBean shopBean;
    public int shopId;
    public String url;
    public int type;
    public String orderId;
    public String name;
    public String picUrl;
    public String shareUrl;//分享 url
    public String shareName;//分享 标题
    public String shareContent;//分享 内容
    public String phone;
    public UserBean userBean;

    /**
     * Each preference read parses a JSON string. If parsing yields null, the matching id is left
     * unchanged, which is 0 on a fresh model.
     */
    public void getData(Intent intent) {
        userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        if (siteBean!=null){
            siteId= siteBean.getId();
        }
        if (shopBean!=null){
            shopId = shopBean.getId();
        }
        // phone falls back to an empty string when the key is missing.
        if (SPUtils.getInstance("bsm_sp") != null) {
            phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
        }
        // A null intent leaves url, orderId and type untouched; a missing type extra gives 0.
        if (intent != null) {
            url = intent.getStringExtra("url");
            orderId = intent.getStringExtra("orderId");
            type = intent.getIntExtra("type", 0);
        }
    }

    /**
     * 取消支付后同步状态
     */
    public void payActionClose(String orderId){
        OrderIdBean orderIdBean = new OrderIdBean();
        orderIdBean.setOrderId(orderId);
        // Both callbacks are empty, so neither success nor failure changes any field or reaches
        // the user.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).payActionClose(orderIdBean, new BaseObserver<>(new ResponseCallBack<Object>() {
            @Override
            public void onFault(String code, Object data, String msg) {
            }

            @Override
            public void onSuccess(Object user, int code) {
            }
        }));
    }
}
