/*
 * Backs the proposal screens. It pages through proposals filtered by a status, likes an entry,
 * submits a new proposal, uploads an image, sends feedback and loads the feedback types. Every
 * request shows the loading indicator first and hides it in both the success and the fault
 * callback. Results reach the UI only through the MutableLiveData fields, posted from the Retrofit
 * callbacks. addData must run before like or commitPropose, because those calls read the site,
 * shop and user beans it loads; without them the request goes out with those fields unset. The
 * paging state pageNum and hasNextPage is read and reset by the list fragment.
 */
package com.example.cyymall.ui.activity.function.new_product;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.FeedBackBean;
import com.example.cyymall.nets.request_bean.LikeReq;
import com.example.cyymall.nets.request_bean.ReportReq;
import com.example.cyymall.nets.request_bean.SubmitReportReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.FeedbackTypeBean;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.bean.report.ReportBean;
import com.example.cyymall.nets.retrofit.bean.report.SuccessBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportViewModel extends CyyBaseViewModel {
    /**
     * Receives one page per likePage call. likePage never posts null here; a failed or empty
     * response posts an empty list.
     */
    public MutableLiveData<List<ReportBean>>            reportList               = new MutableLiveData<>();
    /**
     * Carries the bean read from the intent by getDetail, which may be null.
     */
    public MutableLiveData<ReportBean>                  reportBeanMutableLiveData= new MutableLiveData<>();
    /**
     * Posted only when an upload returns a non-empty URL string.
     */
    public MutableLiveData<String>                      urlString                = new MutableLiveData<>();

    /**
     * The user, shop and site beans are parsed from the "bsm_sp" preferences by addData. like and
     * commitPropose null-check them and skip the matching request fields when they are missing.
     */
    UserBean            userBean;
    /**
     * Copied from the intent's "type" extra; it is 0 when the extra is absent.
     */
    public int          type;
    public int          typeId;
    ShopBean            shopBean;
    SiteBean            siteBean;
    /**
     * Sent as the request type by likePage; the list fragment sets it to "all", "like" or
     * "notLike".
     */
    public String       status;
    /**
     * The page that likePage requests next. It starts at 1 and advances only after a non-null
     * success, so 2 means the first page has arrived.
     */
    public int          pageNum                                              = 1;
    /**
     * Taken from the last successful page; load-more fetches again only while this is true.
     */
    public boolean      hasNextPage                                          = false;
    /**
     * Filled by addData, selected-report page at index 0 and own-report page at index 1, in the
     * order the pager shows them.
     */
    public List<Fragment>     fragmentList        = new ArrayList<>();
    public List<String> strings                   = new ArrayList<>();
    /**
     * Carries the row position back from like, so the list can update only that row.
     */
    public MutableLiveData<SuccessBean> successBeanMutableLiveData = new MutableLiveData<>();
    /**
     * Set to true after commitPropose or feedback succeeds.
     */
    public MutableLiveData<Boolean>  submitSuccess           = new MutableLiveData<>();
    public MutableLiveData<List<FeedbackTypeBean>>  feedBackBeanList           = new MutableLiveData<>();

    public ReportViewModel() {

    }
    /**
     * Appends both pager fragments on each call and reloads the three beans from the "bsm_sp"
     * preferences.
     */
    public void addData() {
        fragmentList.add(SelectedReportFragment.newInstance());
        fragmentList.add(MyReportFragment.newInstance());
        siteBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("site"), SiteBean.class);
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        userBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("userInfo"), UserBean.class);
    }

    /**
     * Runs addData first so the beans are ready for a later submit. A null intent leaves type and
     * the detail LiveData untouched.
     */
    public void getDetail(Intent intent){
        addData();
        if (intent != null){
            ReportBean bean = (ReportBean) intent.getSerializableExtra("bean");
            type = intent.getIntExtra("type",0);
            // The bean is posted even when the "bean" extra is missing, so observers must accept
            // null.
            reportBeanMutableLiveData.postValue(bean);
        }
    }

    /**
     * Fetches one page of 10 with status as the request type. A null body or a failure posts an
     * empty list, so the page ends its refresh or load-more, and leaves hasNextPage and pageNum
     * unchanged; the loading indicator is hidden on both paths.
     */
    public void likePage(){
        showOrHideLoading(true);
        ReportReq req = new ReportReq();
        req.setPageNum(pageNum);
        req.setType(status);
        req.setPageSize(ResponseCode.PAGE_SIZE);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).likePage(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<ReportBean>>() {
            @Override
            public void onSuccess(ResPageBean<ReportBean> data, int code) {
                showOrHideLoading(false);
                if (data != null) {
                    reportList.postValue(data.getList());
                    hasNextPage = data.isHasNextPage();
                    // Advancing here means the next load-more asks for the following page, for
                    // example 1 becomes 2 after the first page.
                    pageNum++;
                } else {
                    reportList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFault(String code, ResPageBean<ReportBean> data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                reportList.postValue(new ArrayList<>());
            }
        }));
    }


    /**
     * The position is not sent to the server; it only rides back in the SuccessBean. On a fault
     * nothing is posted, so the row keeps its old like state.
     */
    public void like(int proposeId, int position){
        showOrHideLoading(true);
        LikeReq req = new LikeReq();
        if (siteBean != null) {
            req.setSiteName(siteBean.getSiteName());
            req.setSiteId(siteBean.getId());
        }
        if (shopBean != null) {
            req.setShopId(shopBean.getId());
            req.setShopName(shopBean.getShopName());
        }
        if (userBean != null) {
            req.setNickName(userBean.getMemberNick());
        }
        req.setProposeId(proposeId);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).like(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                SuccessBean bean = new SuccessBean();
                bean.setSuccess(true);
                bean.setPosition(position);
                successBeanMutableLiveData.postValue(bean);
            }

            @Override
            public void onFault(String code, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));

    }

    /**
     * On success it shows a success toast and posts submitSuccess; on a fault it only toasts the
     * server message.
     */
    public void commitPropose(String proposeName,String proposeContent,String proposeUrl){
        showOrHideLoading(true);
        SubmitReportReq req = new SubmitReportReq();
        if (siteBean != null) {
            req.setSiteName(siteBean.getSiteName());
            req.setSiteId(siteBean.getId());
        }
        if (shopBean != null) {
            req.setShopId(shopBean.getId());
            req.setShopName(shopBean.getShopName());
        }
        if (userBean != null) {
            req.setNickName(userBean.getMemberNick());
        }
        req.setProposeName(proposeName);
        req.setProposeContent(proposeContent);
        req.setProposeUrl(proposeUrl);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).commitPropose(req, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                 showOrHideLoading(false);
                 CyyIconToast.show("提交成功", R.mipmap.cyy_toast_success);
                 submitSuccess.postValue(true);
            }

            @Override
            public void onFault(String code, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);

            }
        }));
    }
    /**
     * Passes files and position straight to uploadImage. An empty or null result hides the loading
     * indicator but posts nothing.
     */
    public void  upload(String files,String position){
        showOrHideLoading(true);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).uploadImage(files,position,new BaseObserver<>(new ResponseCallBack<String>() {

            @Override
            public void onSuccess(String data, int code) {
                showOrHideLoading(false);
                if (!TextUtils.isEmpty(data)){
                    urlString.postValue(data);
                }
            }

            @Override
            public void onFault(String code, String data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * The typeId parameter hides the field of the same name, so the request uses the argument and
     * the field stays as it was.
     */
    public void feedback(int typeId, String content,String files) {
        showOrHideLoading(true);
        FeedBackBean bean = new FeedBackBean();
        bean.setImg(files);
        bean.setContent(content);
        bean.setTypeId(typeId);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).feedback(bean,new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object data, int code) {
                showOrHideLoading(false);
                CyyIconToast.show("提交成功", R.mipmap.cyy_toast_success);
                submitSuccess.postValue(true);
            }

            @Override
            public void onFault(String code, Object data, String msg) {
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    /**
     * Posts the type list as received, possibly null. A fault only hides the loading indicator and
     * shows no toast.
     */
    public void typeList() {
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).typeList(new BaseObserver<>(new ResponseCallBack<List<FeedbackTypeBean>>() {
            @Override
            public void onSuccess(List<FeedbackTypeBean> data, int code) {
                showOrHideLoading(false);
                feedBackBeanList.postValue(data);
            }

            @Override
            public void onFault(String code, List<FeedbackTypeBean> data, String msg) {
                showOrHideLoading(false);
            }
        }));
    }
}
