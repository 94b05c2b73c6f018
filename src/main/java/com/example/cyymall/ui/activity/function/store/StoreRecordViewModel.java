/*
 * Fetches shop application records one page at a time and publishes each page through
 * storeRecordList. pageNum and hasNextPage are public state that StoreRecordActivity reads and
 * resets, and pageNum advances only after a successful non-null response.
 */
package com.example.cyymall.ui.activity.function.store;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.RecordReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.store.StoreRecordBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.List;

public class StoreRecordViewModel extends CyyBaseViewModel {

    public MutableLiveData<List<StoreRecordBean>> storeRecordList  = new MutableLiveData<>();

    //PageNum页码
    public int pageNum = 1;
    //是否还有下一页
    public boolean hasNextPage = false;

    /**
     * 申请列表
     * @param verifyStatus 审核状态，为空时不按状态筛选
     */
    public void applyList(String verifyStatus) {
        // Sends the current pageNum with the fixed page size and object code 1. A blank
        // verifyStatus leaves the status filter unset, so records of every status are requested.
        showOrHideLoading(true);
        RecordReq req = new RecordReq();
        req.setPageNum(pageNum);
        //判断一下状态
        if (!TextUtils.isEmpty(verifyStatus)) {
            req.setVerifyStatus(verifyStatus);
        }
        req.setPageSize(ResponseCode.PAGE_SIZE);
        req.setObjectCode(1);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .applyList(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<StoreRecordBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<StoreRecordBean> list, int code) {
                        showOrHideLoading(false);
                        // A null page body posts nothing and keeps both pageNum and hasNextPage as
                        // they were.
                        if (list != null){
                            hasNextPage = list.isHasNextPage();
                            storeRecordList.postValue(list.getList());
                            // Incremented after the post, so the next call fetches the following
                            // page. A fault leaves pageNum unchanged, so a retry asks for the same
                            // page again.
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFault(String code, ResPageBean<StoreRecordBean> errorBean, String errorMsg) {
                        showOrHideLoading(false);
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

}
