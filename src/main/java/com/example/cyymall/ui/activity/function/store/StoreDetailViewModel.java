/*
 * Backs the detail form of an existing store application, from which the user edits the details
 * and submits them again. getData loads the cached user, falling back to getUser, and posts the
 * StoreRecordBean passed in the Intent under "bean". Each other method runs one RetrofitManager
 * request and posts its result to a MutableLiveData, switching the loading indicator off in both
 * callbacks. Except in getUser, failures show an error toast instead of posting anything. The
 * upload, phone lookup and province methods behave like the ones in StoreApplyViewModel.
 */
package com.example.cyymall.ui.activity.function.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.MemberApplyReq;
import com.example.cyymall.nets.request_bean.ShopDetailReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.address.ProvinceBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopListBean;
import com.example.cyymall.nets.retrofit.bean.store.StoreRecordBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailViewModel extends CyyBaseViewModel {
    public int pageNum = 1;
    public MutableLiveData<String> urlString = new MutableLiveData<>();
    public MutableLiveData<StoreRecordBean> storeRecordBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> success = new MutableLiveData<>();
    public MutableLiveData<List<ShopListBean>> shopListLiveData = new MutableLiveData<>();
    public MutableLiveData<UserBean> userBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isChoose = new MutableLiveData<>(false);
    /**
     * Private here and set only by getData; getUser's failure branch reads it to decide between
     * the fault bean and the cached user.
     */
    private String phone;
    public double lon;
    public double lat;
    public MutableLiveData<List<ProvinceBean>> provinceList = new MutableLiveData<>();

    /**
     * Posts the cached user, or fetches it when the cached JSON does not convert, before reading
     * the record; a null intent only skips the record.
     */
    public void getData(Intent intent) {
        phone = SPUtils.getInstance("bsm_sp").getString("phone");
        UserBean userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo")
                , UserBean.class);
        if (userBean != null) {
            userBeanMutableLiveData.postValue(userBean);
        } else {
            getUser();
        }
        if (intent != null) {
            // A missing "bean" extra gives null, which is still posted; an extra of another
            // Serializable type throws ClassCastException at this cast.
            StoreRecordBean storeRecordBean = (StoreRecordBean) intent.getSerializableExtra("bean");
            storeRecordBeanMutableLiveData.postValue(storeRecordBean);
        }
    }

    /**
     * On success a null bean posts nothing, so observers keep their previous user.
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
                // Without a stored phone the fault bean is posted even if null; otherwise the
                // cached "userInfo" is parsed again and posted.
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
     * A null list on success is posted as an empty list; a failure only shows a toast.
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
     * Submits the edited shop details through memberRedoApply, with the request built exactly as
     * for a new application (applyType 1, shopApplyType "new"); success posts true and ignores the
     * response body.
     */
    public void memberRedoApply(ShopDetailReq req) {
        showOrHideLoading(true);
        MemberApplyReq memberApplyReq = new MemberApplyReq();
        memberApplyReq.setShopVO(req);
        memberApplyReq.setApplyType(1);
        memberApplyReq.setShopApplyType("new");
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberRedoApply(memberApplyReq, new BaseObserver<>(new ResponseCallBack() {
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
     * Uploads the image at address with types; only a non-empty URL reaches urlString, which both
     * overloads share.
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
     * Same flow as the address overload, but the image is sent as a Bitmap.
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
     * Never turns the loading indicator on, though both callbacks turn it off; a null list posts
     * nothing.
     */
    public void getProvinceData() {
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .listThree(new BaseObserver<>(new ResponseCallBack<List<ProvinceBean>>() {
                    @Override
                    public void onSuccess(List<ProvinceBean> provinceBeans, int objectCode) {
                        showOrHideLoading(false);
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
