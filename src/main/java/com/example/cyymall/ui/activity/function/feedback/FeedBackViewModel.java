/*
 * Holds a feedback screen's state: one feedback record taken from a launching Intent, and a paged
 * list of feedback records fetched from the server. feedbackPage requests the page numbered by
 * pageNum, posts that page's list to feedBackList and advances pageNum, so setting pageNum back to
 * 1 restarts the listing.
 */
package com.example.cyymall.ui.activity.function.feedback;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.MyReportReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.feedback.FeedbackRecord;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.ArrayList;
import java.util.List;

public class FeedBackViewModel extends CyyBaseViewModel {

    /**
     * Gets each fetched page's list, or an empty list when the request fails; a success with a
     * null body posts nothing.
     */
    public MutableLiveData<List<FeedbackRecord>> feedBackList = new MutableLiveData<>();

    /**
     * The 1-based number of the next page to request. It grows by one after each non-null success
     * and stays put after a failure.
     */
    public int pageNum = 1;
    public boolean hasNextPage = false;
    public List<String> strings = new ArrayList<>();
    public MutableLiveData<FeedbackRecord> feedbackRecordMutableLiveData = new MutableLiveData<>();

    public void getData(Intent intent){
        if(intent != null){
            // Reads the record passed under the "bean" extra. A null Intent or a missing extra
            // leaves feedbackRecordMutableLiveData unchanged.
            FeedbackRecord bean = (FeedbackRecord) intent.getSerializableExtra("bean");
            if(bean != null) feedbackRecordMutableLiveData.postValue(bean);

        }
    }


    public void feedbackPage() {
        MyReportReq myReportReq = new MyReportReq();
        myReportReq.setPageNum(pageNum);
        myReportReq.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .feedbackPage(myReportReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<FeedbackRecord>>() {
                    @Override
                    public void onSuccess(ResPageBean<FeedbackRecord> data, int code) {
                        showOrHideLoading(false);
                        if (data != null) {
                            feedBackList.postValue(data.getList());
                            // After page 1 of several, pageNum becomes 2 and hasNextPage becomes
                            // true.
                            hasNextPage = data.isHasNextPage();
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFault(String code, ResPageBean<FeedbackRecord> bean, String msg) {
                        CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                        // Posting an empty list still gives observers a result to react to.
                        // Because pageNum is not advanced, the same page is requested again next
                        // time.
                        feedBackList.postValue(new ArrayList<>());
                    }
                }));
    }
}
