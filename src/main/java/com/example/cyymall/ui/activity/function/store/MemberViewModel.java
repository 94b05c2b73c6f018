/*
 * Holds the staff-list paging state and the network calls behind MemberManagerActivity. getData
 * reads the current shop id from stored JSON, then calls memberAccount to fetch a page. Each
 * successful fetch posts the list to memberList, records whether more pages exist, and advances
 * pageNum. bind adds a member by phone and posts true to isSuccess, which the screen uses to
 * reload from page 1.
 */
package com.example.cyymall.ui.activity.function.store;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.MemberReq;
import com.example.cyymall.nets.request_bean.RefundReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.MemberBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.List;

public class MemberViewModel extends CyyBaseViewModel {
    /**
     * Stays 0 unless getData finds and parses a stored shop.
     */
    public int shopId;
    public MutableLiveData<List<MemberBean>> memberList = new MutableLiveData<>();
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
    /**
     * Next page to request. It starts at 1, goes up by one after each successful fetch, and is
     * reset to 1 by the screen's refreshPage.
     */
    public int pageNum = 1;
    public boolean hasNextPage = false;


    public void getData() {
        // When the stored value is missing or does not parse to a ShopBean, shopId keeps its
        // previous value.
        String shopJson = SPUtils.getInstance("bsm_sp").getString("shop");
        ShopBean shopBean = JsonUtils.toJavaBean(shopJson, ShopBean.class);
        if (shopBean != null) {
            shopId = shopBean.getId();
        }
        memberAccount();
    }


    public void memberAccount() {
        showOrHideLoading(true);
        RefundReq req = new RefundReq();
        req.setShopId(shopId);
        // For example, on the first call the request asks for page 1 with PAGE_SIZE rows; after it
        // succeeds pageNum becomes 2.
        req.setPageSize(ResponseCode.PAGE_SIZE);
        req.setPageNum(pageNum);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberAccount(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<MemberBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<MemberBean> data, int code) {
                        showOrHideLoading(false);
                        if (data != null) {
                            // hasNextPage is taken from the response before the page counter moves
                            // on, and the screen's load-more check reads it.
                            hasNextPage = data.isHasNextPage();
                            memberList.postValue(data.getList());
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFault(String errCode, ResPageBean<MemberBean> data, String errMsg) {
                        // On failure only the loading indicator is hidden; pageNum is unchanged,
                        // so the next call asks for the same page again.
                        showOrHideLoading(false);
                    }
                }));
    }

    public void bind(String phone) {
        showOrHideLoading(true);
        MemberReq req = new MemberReq();
        req.setShopId(shopId);
        req.setPhone(phone);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .bind(req, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object data, int code) {
                        isSuccess.postValue(true);
                        showOrHideLoading(false);
                    }

                    @Override
                    public void onFault(String errCode, Object data, String errMsg) {
                        // The server's error message is shown as-is, and isSuccess is not changed,
                        // so the list does not reload.
                        CyyIconToast.show(errMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

}
