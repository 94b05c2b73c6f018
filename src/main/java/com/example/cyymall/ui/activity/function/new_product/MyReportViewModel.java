/*
 * Loads the member's reports one page at a time for MyReportFragment. getMyReport sends pageNum
 * and the shared page size, posts the returned list to reportList, and on success records
 * hasNextPage and advances pageNum. The fragment reads both public fields and resets them to
 * restart from page 1.
 */
package com.example.cyymall.ui.activity.function.new_product;


import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.MyReportReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.report.ReportBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.ArrayList;
import java.util.List;

public class MyReportViewModel extends CyyBaseViewModel {

    /**
     * Gets each page's list, or an empty list after a failure. A success with a null body posts
     * nothing.
     */
    public MutableLiveData<List<ReportBean>> reportList = new MutableLiveData<>();

    /**
     * The 1-based number of the next page to request. It becomes 2 once the first page succeeds,
     * and the fragment relies on this to tell a first page from later ones.
     */
    public int pageNum = 1;

    public boolean hasNextPage = false;


    public void getMyReport() {
        MyReportReq myReportReq = new MyReportReq();
        myReportReq.setPageNum(pageNum);
        myReportReq.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .memberPage(myReportReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<ReportBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<ReportBean> data, int code) {
                        showOrHideLoading(false);
                        if (data != null) {
                            reportList.postValue(data.getList());
                            hasNextPage = data.isHasNextPage();
                            // It is incremented only on a non-null success, so a failed request
                            // leaves pageNum unchanged and the same page is retried.
                            pageNum++;
                        }
                    }

                    @Override
                    public void onFault(String code, ResPageBean<ReportBean> bean, String msg) {
                        CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                        // The empty list lets the fragment close its refresh or load-more
                        // indicator and show the empty view.
                        reportList.postValue(new ArrayList<>());
                    }
                }));
    }


}
