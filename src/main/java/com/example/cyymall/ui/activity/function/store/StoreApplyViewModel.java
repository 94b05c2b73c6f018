/*
 * Backs a store application form: each public method starts one RetrofitManager request and
 * reports its result by posting to one of the public MutableLiveData fields that the UI observes.
 * Most methods turn the loading indicator on before the call and off in both callbacks, and most
 * failures are shown as an error toast instead of being posted. The user is read first from the
 * "bsm_sp" cache and fetched from the server only when the cached "userInfo" JSON does not convert
 * to a UserBean. No method here assigns siteId, shopId, siteBean, lon or lat, so callers fill
 * them.
 */
package com.example.cyymall.ui.activity.function.store;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.AddressReq;
import com.example.cyymall.nets.request_bean.MemberApplyReq;
import com.example.cyymall.nets.request_bean.RecordReq;
import com.example.cyymall.nets.request_bean.ShopDetailReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.AddressDataBean;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.address.ProvinceBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopListBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.bean.store.StoreRecordBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreApplyViewModel extends CyyBaseViewModel {
    public MutableLiveData<ShopBean> shopBeanLiveData = new MutableLiveData<>();
    public int siteId;
    /**
     * Starts at 0 so observers have a count before applyList answers; afterwards it holds the
     * total reported by applyList.
     */
    public MutableLiveData<Integer> numLiveData = new MutableLiveData<>(0);
    public SiteBean siteBean;
    public int shopId;
    public MutableLiveData<AddressDataBean> addressDataBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Shared by both upload overloads, so an observer cannot tell which overload produced a URL;
     * empty results are never posted.
     */
    public MutableLiveData<String> urlString = new MutableLiveData<>();
    public MutableLiveData<Boolean> success = new MutableLiveData<>();
    public MutableLiveData<List<ShopListBean>> shopListLiveData = new MutableLiveData<>();
    public MutableLiveData<UserBean> userBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isChoose = new MutableLiveData<>(false);
    /**
     * Sent as the page number by applyList; it starts at 1 and no method here advances it, so
     * callers change it to request other pages.
     */
    public int pageNum = 1;
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    /**
     * Set by getData and read by getUser's failure branch, so getData must run first for that
     * branch to fall back to the cache.
     */
    public String phone;
    public double lon;
    public double lat;
    public MutableLiveData<List<ProvinceBean>> provinceList = new MutableLiveData<>();

    /**
     * Posts the cached user at once when the stored JSON converts to a UserBean, otherwise fetches
     * it from the server; it also loads phone, which getUser's failure path depends on.
     */
    public void getData() {
        phone = SPUtils.getInstance("bsm_sp").getString("phone");
        UserBean userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo")
                , UserBean.class);
        if (userBean != null) {
            userBeanMutableLiveData.postValue(userBean);
        } else {
            getUser();
        }
    }

    /**
     * On success a null bean posts nothing, so observers keep whatever user they had.
     */
    public void getUser() {
        this.showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getUser(new BaseObserver<>(new ResponseCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean, int objectCode) {
                showOrHideLoading(false);
                if (bean != null) {
                    userBeanMutableLiveData.postValue(bean);
                }
            }

            @Override
            public void onFault(String errorCode, UserBean bean, String errorMsg) {
                showOrHideLoading(false);
                // With no stored phone the bean handed to onFault is posted even if null; with a
                // phone the cached "userInfo" is parsed again and posted, which can also be null.
                if (TextUtils.isEmpty(phone)) {
                    userBeanMutableLiveData.postValue(bean);
                } else {
                    UserBean user = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo")
                            , UserBean.class);
                    userBeanMutableLiveData.postValue(user);
                }
            }
        }));
    }

    /**
     * Sends free text for address recognition and posts the returned AddressDataBean as is, null
     * included; a failure only shows a toast.
     */
    public void getParseData(String text) {
        showOrHideLoading(true);
        AddressReq req = new AddressReq();
        req.setText(text);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .addressRecognition(req, new BaseObserver<>(new ResponseCallBack<AddressDataBean>() {
                    @Override
                    public void onSuccess(AddressDataBean addressDataBean, int objectCode) {
                        showOrHideLoading(false);
                        addressDataBeanMutableLiveData.postValue(addressDataBean);
                    }

                    @Override
                    public void onFault(String errorCode, AddressDataBean addressDataBean, String errorMsg) {
                        showOrHideLoading(false);
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Requests one page of application records of size PAGE_SIZE at pageNum, but only the total
     * count is used; the records themselves are dropped.
     */
    public void applyList(String status) {
        showOrHideLoading(true);
        RecordReq recordReq = new RecordReq();
        recordReq.setPageNum(pageNum);
        // An empty or null status leaves verifyStatus unset, so for example applyList("") counts
        // records of every status.
        if (!TextUtils.isEmpty(status)) {
            recordReq.setVerifyStatus(status);
        }
        recordReq.setPageSize(ResponseCode.PAGE_SIZE);
        recordReq.setObjectCode(1);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .applyList(recordReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<StoreRecordBean>>() {

                    @Override
                    public void onSuccess(ResPageBean<StoreRecordBean> resPageBean, int objectCode) {
                        showOrHideLoading(false);
                        // A null page leaves numLiveData unchanged, which is 0 if nothing was
                        // posted before.
                        if (resPageBean != null) {
                            numLiveData.postValue(resPageBean.getTotal());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, ResPageBean<StoreRecordBean> resPageBean, String errorMsg) {
                        // Failure only hides the loading indicator: there is no toast and the
                        // count stays as it was.
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Uploads the image found at address together with types and posts the returned URL to
     * urlString.
     */
    public void upload(String address, String types) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).uploadImage(address, types, new BaseObserver<>(new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String s, int objectCode) {
                showOrHideLoading(false);
                if (!TextUtils.isEmpty(s)) {
                    urlString.postValue(s);
                }
            }

            @Override
            public void onFault(String errorCode, String s, String errorMsg) {
                showOrHideLoading(false);
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }


    /**
     * Same flow as the address overload, but the image is passed as a Bitmap.
     */
    public void upload(Bitmap bitmap, String types) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .uploadBitMap(bitmap, types, new BaseObserver<>(new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, int objectCode) {
                        showOrHideLoading(false);
                        if (!TextUtils.isEmpty(s)) {
                            urlString.postValue(s);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, String s, String errorMsg) {
                        showOrHideLoading(false);
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Looks up shops for a phone number; a null list is posted as an empty list, so on success
     * observers always receive a non-null list.
     */
    public void contractPhone(String phone) {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .contractPhone(phone, new BaseObserver<>(new ResponseCallBack<List<ShopListBean>>() {
                    @Override
                    public void onSuccess(List<ShopListBean> list, int objectCode) {
                        showOrHideLoading(false);
                        if (list != null) {
                            shopListLiveData.postValue(list);
                        } else {
                            shopListLiveData.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFault(String errorCode, List<ShopListBean> list, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * Wraps the shop details in a MemberApplyReq with applyType 1 and shopApplyType "new" and
     * submits it; success posts true and ignores the response body.
     */
    public void applyStore(ShopDetailReq req) {
        showOrHideLoading(true);
        MemberApplyReq memberApplyReq = new MemberApplyReq();
        memberApplyReq.setShopVO(req);
        memberApplyReq.setApplyType(1);
        memberApplyReq.setShopApplyType("new");
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberApply(memberApplyReq, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object o, int objectCode) {
                        showOrHideLoading(false);
                        success.postValue(true);
                    }

                    @Override
                    public void onFault(String errorCode, Object o, String errorMsg) {
                        showOrHideLoading(false);
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    /**
     * Loads the province list; this method never turns the loading indicator on, but both
     * callbacks turn it off.
     */
    public void getProvinceData() {
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .listThree(new BaseObserver<>(new ResponseCallBack<List<ProvinceBean>>() {
                    @Override
                    public void onSuccess(List<ProvinceBean> provinceBeans, int objectCode) {
                        showOrHideLoading(false);
                        // A null result leaves the previously posted list in place.
                        if (provinceBeans != null) {
                            provinceList.postValue(provinceBeans);
                        }
                    }

                    @Override
                    public void onFault(String errorCode, List<ProvinceBean> bs, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }
}
