/*
 * Loads the signed-in user, shop and site from the bsm_sp preferences and sends two kinds of shop
 * change to the server, reporting each result through LiveData. getAllData should run first,
 * because it fills shopId and siteId from the cached shop and site JSON, and callers can then pass
 * those ids to the network methods. Each request turns the shared loading indicator on before the
 * call and off in both the success and the failure callback. A failure only shows an error toast
 * and leaves every LiveData untouched.
 */
package com.example.cyymall.ui.activity.function.store;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.ShopNamReq;
import com.example.cyymall.nets.request_bean.ShopPicReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.report.RequestSuccessBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

public class StoreManageViewModel extends CyyBaseViewModel {
    public int shopId;
    public int siteId;
    public String phone;
    public MutableLiveData<UserBean> userLiveData=new MutableLiveData<>();
    public SiteBean siteBean;
    public MutableLiveData<ShopBean> shopBeanLiveData=new MutableLiveData<>();
    public MutableLiveData<String> urlString=new MutableLiveData<>();
    public MutableLiveData<Boolean> success=new MutableLiveData<>();
    //PageNum页码
    public int pageNum = 1;
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    public MutableLiveData<RequestSuccessBean> requestSuccessBeanMutableLiveData=new MutableLiveData<>();
    /**
     * Deserializes three cached JSON strings. The user and shop go out through LiveData for
     * observers, while the site is kept only as a plain field. When the shop or site cannot be
     * read as a bean, shopId or siteId keeps whatever value it held before, which is 0 on a fresh
     * instance.
     */
    public void getAllData() {
        UserBean bean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
        userLiveData.postValue(bean);

        ShopBean bean1 = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        shopBeanLiveData.postValue(bean1);
        if (bean1 != null) {
            shopId = bean1.getId();
        }

        SiteBean bean2 = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        siteBean=bean2;
        if (bean2 != null) {
            siteId = bean2.getId();
        }
    }

    //修改店铺信息
    public void shopModifyInfo(int id,String name){
        showOrHideLoading(true);
        ShopNamReq req = new ShopNamReq();
        req.setShopName(name);
        req.setId(id);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .shopModifyInfo(req, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object list, int code) {
                        // The new name is echoed back in the success bean so an observer can show
                        // it without reloading the shop; the server's reply object itself is not
                        // read.
                        RequestSuccessBean bean=new RequestSuccessBean();
                        bean.setSuccess(true);
                        bean.setContent(name);
                        requestSuccessBeanMutableLiveData.postValue(bean);
                        showOrHideLoading(false);
                    }

                    @Override
                    public void onFault(String code, Object errorBean, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    //店铺修改申请
    public void memberModifyApply(ShopBean shopBean) {
        showOrHideLoading(true);
        ShopPicReq req = new ShopPicReq();
        // Sends the whole edited shop as an application with type "update" and apply type 1,
        // rather than changing the shop directly. In this class, isSuccess is only ever set to
        // true, and only here.
        req.setShopApplyType("update");
        req.setApplyType(1);
        req.setShopVO(shopBean);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberModifyApply(req, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object list, int code) {
                        isSuccess.postValue(true);
                        showOrHideLoading(false);
                    }

                    @Override
                    public void onFault(String code, Object errorBean, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));

    }

}
