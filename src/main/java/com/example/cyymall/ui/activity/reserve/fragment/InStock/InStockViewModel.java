/*
 * Loads in-stock reserve orders for a single site and shop and exposes the rows through the
 * orderList LiveData. initData reads the ids from the fragment arguments and calls queryPage.
 * queryPage shows the loading indicator and sends the request through RetrofitManager. The
 * indicator is hidden again in both the success and the fault callback.
 */
package com.example.cyymall.ui.activity.reserve.fragment.InStock;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.ReserveOrderReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.reserve.ReserveCommodity;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.response.ResponseBodyBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.ArrayList;
import java.util.List;

public class InStockViewModel extends CyyBaseViewModel {
    public MutableLiveData<List<ReserveCommodity>> orderList = new MutableLiveData<>();
    /**
     * pageNum stays at 1 within this class, so each query asks for the first page of up to 100
     * orders; hasNextPage only records what the server reported.
     */
    public int pageNum = 1;
    public boolean hasNextPage = false;
    public int siteId;
    public int shopId;

    public void initData(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt yields 0 for a missing key, which queryPage then treats as an absent
            // id.
            siteId = bundle.getInt("siteId");
            shopId = bundle.getInt("shopId");
            queryPage();
        }
    }

    public void queryPage() {
        // Both ids must be non-zero; otherwise no request is sent and the loading indicator is
        // never shown.
        if (shopId == 0 || siteId == 0) {
            return;
        }
        showOrHideLoading(true);
        ReserveOrderReq req = new ReserveOrderReq();
        req.setPageNum(pageNum);
        req.setPageSize(100);
        // The request takes lists of string ids, so each id is wrapped as a one-element list, e.g.
        // shopId 7 becomes ["7"].
        List<String> shopIdList = new ArrayList<>();
        shopIdList.add(shopId + "");
        req.setShopIdList(shopIdList);
        List<String> siteIdList = new ArrayList<>();
        siteIdList.add(siteId + "");
        req.setSiteIdList(siteIdList);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryPage(req,
                new BaseObserver<ResponseBodyBean<ResPageBean<ReserveCommodity>>>(new ResponseCallBack<ResPageBean<ReserveCommodity>>() {
                    @Override
                    public void onSuccess(ResPageBean<ReserveCommodity> bean, int code) {
                        showOrHideLoading(false);
                        if (bean != null) {
                            // postValue is accepted from any thread; a null bean leaves the
                            // current list untouched.
                            orderList.postValue(bean.getList());
                            hasNextPage = bean.isHasNextPage();
                        }
                    }

                    @Override
                    public void onFault(String errCode, ResPageBean<ReserveCommodity> bean, String errMsg) {
                        // On failure the server message appears as an error toast and orderList
                        // keeps its previous value.
                        CyyIconToast.show(errMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }
}
