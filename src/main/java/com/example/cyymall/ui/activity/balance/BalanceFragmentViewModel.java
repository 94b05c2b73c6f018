/*
 * Loads ledger entries page by page for the list fragment, using the balance change-log call or
 * the gift-money one depending on type. Each call sends pageNum, the status string as the request
 * type and the shared page size. A successful reply posts its list to balanceList, stores
 * hasNextPage and advances pageNum by one, so the fragment sees pageNum 2 after the first page.
 * pageNum and hasNextPage are public because the fragment resets and reads them directly.
 */
package com.example.cyymall.ui.activity.balance;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.BalanceReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDetailBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.ArrayList;
import java.util.List;

public class BalanceFragmentViewModel extends CyyBaseViewModel {

    public int type;

    public String status;//明细类型，作为请求的 type 传入
    public boolean hasNextPage;
    public int pageNum = 1;

    public MutableLiveData<List<BalanceDetailBean>> balanceList = new MutableLiveData<>();

    /**
     * A null bundle leaves type at 0, and getData then matches neither branch, so no request is
     * made and balanceList never changes.
     */
    public void initFragmentData(Bundle bundle) {
        if (bundle != null){
            type = bundle.getInt("type");
            status = bundle.getString("status");
        }
        getData();
    }

    public void getData(){
        if (type == 1){//余额
           memberBalanceChangeLog();
        }else if (type == 2){//赠送金
           memberPointChangeLog();
        }
    }

    public void memberBalanceChangeLog(){
        // The loading state stays on for the whole call, and both callbacks turn it off again.
        showOrHideLoading(true);
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setPageNum(pageNum);
        balanceReq.setType(status);
        balanceReq.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberBalanceChangeLog(balanceReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<BalanceDetailBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<BalanceDetailBean> data, int code) {
                        showOrHideLoading(false);
                        if (data != null){
                            // If the reply's list is null, null is posted and pageNum still
                            // advances; the fragment treats null like an empty page.
                            balanceList.postValue(data.getList());
                            hasNextPage = data.isHasNextPage();
                            // Incremented after postValue, which delivers the list on the main
                            // thread; the fragment's check for pageNum 2 assumes this increment
                            // has already happened by the time it receives the list.
                            pageNum +=1;
                        }else {
                            // A null reply posts an empty list without touching pageNum, so the
                            // indicator still closes; on a first request pageNum stays 1 and the
                            // fragment sets no empty view.
                            balanceList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFault(String code, ResPageBean<BalanceDetailBean> originalBean, String msg) {
                        // On failure an empty list is posted so the fragment ends its refresh or
                        // load-more; pageNum and hasNextPage keep their values.
                        CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                        balanceList.postValue(new ArrayList<>());
                    }
                }));
    }

    /**
     * Same flow as memberBalanceChangeLog but through the gift-money change-log call, with the
     * same loading, paging and failure handling.
     */
    public void memberPointChangeLog(){
        showOrHideLoading(true);
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setPageNum(pageNum);
        balanceReq.setType(status);
        balanceReq.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberPointChangeLog(balanceReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<BalanceDetailBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<BalanceDetailBean> data, int code) {
                        showOrHideLoading(false);
                        if (data != null){
                            balanceList.postValue(data.getList());
                            hasNextPage = data.isHasNextPage();
                            pageNum +=1;
                        }else {
                            balanceList.postValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFault(String code, ResPageBean<BalanceDetailBean> originalBean, String msg) {
                        CyyIconToast.show(msg,0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                        balanceList.postValue(new ArrayList<>());
                    }
                }));
    }
}
