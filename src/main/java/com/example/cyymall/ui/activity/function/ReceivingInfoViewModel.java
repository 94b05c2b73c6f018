/*
 * Holds the data and network calls for the delivery-info screen. getAllData reads the user, shop
 * and site JSON cached in the "bsm_sp" preferences; it publishes the user and shop through
 * LiveData and keeps the shop and site ids. getProvinceData loads the region list into
 * provinceList. memberModifyApply sends the edited shop as an update request and posts isSuccess
 * on success. On any network failure the server message is shown as a toast.
 */
package com.example.cyymall.ui.activity.function;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.ShopPicReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.address.ProvinceBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.List;

public class ReceivingInfoViewModel extends CyyBaseViewModel {
    /**
     * Plain fields, not LiveData: the activity writes them from the cached shop or the picker and
     * reads them back on submit, and no observer is notified when they change.
     */
    public String province;
    public String city;
    public String county;
    public String phone;
    public int shopId;
    public int siteId;
    public SiteBean siteBean;

    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();

    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();

    public MutableLiveData<String> urlString = new MutableLiveData<>();

    public MutableLiveData<Boolean> success = new MutableLiveData<>();

    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    public MutableLiveData<List<ProvinceBean>> provinceList = new MutableLiveData<>();

    public void getAllData() {
        UserBean userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        userLiveData.postValue(userBean);
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        shopBeanLiveData.postValue(shopBean);
        // With no cached shop, shopId keeps its previous value, which is 0 on a fresh instance.
        if (shopBean != null) {
            shopId = shopBean.getId();
        }
        // The site bean is kept even when null, so siteBean reflects the latest cache read while
        // siteId is only updated when one exists.
        SiteBean siteBean1 = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        siteBean = siteBean1;
        if (siteBean1 != null) {
            siteId = siteBean1.getId();
        }
    }

    /**
     * Shows the loading indicator, and both callbacks hide it again, so it clears whether the
     * request succeeds or fails.
     */
    public void memberModifyApply(ShopBean shopBean) {
        showOrHideLoading(true);
        ShopPicReq shopPicReq = new ShopPicReq();
        shopPicReq.setShopApplyType("update");
        shopPicReq.setApplyType(1);
        shopPicReq.setShopVO(shopBean);
        // The callback is a raw ResponseCallBack, so the success body arrives as Object and is
        // ignored; only the success signal matters.
        RetrofitManager.getInstance(GlobalUtils.getApplication()).memberModifyApply(shopPicReq,new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object bean, int code) {
                isSuccess.postValue(true);
                showOrHideLoading(false);
            }

            @Override
            public void onFault(String code, Object bean, String msg) {
                // On failure isSuccess is not posted, so the activity stays open with the form
                // intact for another try.
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void getProvinceData() {
        RetrofitManager.getInstance(GlobalUtils.getApplication()).listThree(new BaseObserver<>(new ResponseCallBack<List<ProvinceBean>>() {
            @Override
            public void onSuccess(List<ProvinceBean> provinceBeans, int code) {
                showOrHideLoading(false);
                // A null list is not posted, so provinceList keeps its last value and no picker
                // opens.
                if (provinceBeans != null) {
                    provinceList.postValue(provinceBeans);
                }
            }

            @Override
            public void onFault(String code, List<ProvinceBean> provinceBeans, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
