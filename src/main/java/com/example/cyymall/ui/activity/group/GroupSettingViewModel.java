/*
 * Holds the state and network calls for the group settings screen. The fields are filled from the
 * launch intent. The group list is queried by shopId and siteId. Delete and create report success
 * through successLiveData. sortList numbers the current list and sends it. The activity decides
 * what to reload from these LiveData values.
 */
package com.example.cyymall.ui.activity.group;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.CreateGroupReq;
import com.example.cyymall.nets.request_bean.GroupReq;
import com.example.cyymall.nets.request_bean.GroupSortReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingViewModel extends CyyBaseViewModel {
    /**
     * Set by getData and left at 0 when an extra is missing.
     */
    public int shopId,siteId,groupId;

    public MutableLiveData<List<GroupBean>> groupList = new MutableLiveData<>();
    /**
     * Shared by deleteGroup and insertGroup. Only true is ever posted to it.
     */
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    /**
     * true after a sort request succeeds, false after it fails.
     */
    public MutableLiveData<Boolean> sortSuccessLiveData = new MutableLiveData<>();
    public GroupSettingViewModel() {
    }

    public void getData(Intent intent){
        if (intent != null){
            shopId =   intent.getIntExtra("shopId",0);
            siteId = intent.getIntExtra("siteId",0);
            groupId = intent.getIntExtra("groupId",0);
        }
    }

    public void requestGroupData(){
        // Skips the query when shopId or siteId is 0.
        if (shopId != 0 && siteId != 0){
            getGroupData();
        }
    }

    public void getGroupData(){
        // Unlike the other calls, this one does not turn loading on. It only turns loading off
        // when the call ends.
        GroupReq groupReq = new GroupReq();
        groupReq.setShopId(shopId);
        groupReq.setSiteId(siteId);
        groupReq.setType(0);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).queryGroupList(groupReq, new BaseObserver<>(new ResponseCallBack<List<GroupBean>>() {
            @Override
            public void onSuccess(List<GroupBean> object, int code) {
                showOrHideLoading(false);
                if (object != null){
                    groupList.postValue(object);
                }
            }

            @Override
            public void onFault(String errorCode, List<GroupBean> object, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void deleteGroup(int id){
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).deleteGroup(id, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object object, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object object, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void insertGroup(){
        CreateGroupReq createGroupReq = new CreateGroupReq();
        createGroupReq.setShopId(shopId);
        createGroupReq.setSiteId(siteId);
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).insertGroup(createGroupReq, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object object, int code) {
                showOrHideLoading(false);
                successLiveData.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object object, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }


    public void sortList(){
        GroupSortReq groupSortReq = new GroupSortReq();
        List<GroupBean> list = new ArrayList<>();
        // The new list shares the same bean objects, so setSort also changes the beans held in
        // groupList. Dragged order [C, A, B] gives C=1, A=2, B=3.
        list.addAll(groupList.getValue());
        for (int i = 0; i < list.size(); i++) {
            GroupBean bean = list.get(i);
            bean.setSort(i + 1);
        }
        groupSortReq.setList(list);
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).sortGroup(groupSortReq, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object object, int code) {
                showOrHideLoading(false);
                sortSuccessLiveData.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object object, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
                // false makes the activity reload the list from the server.
                sortSuccessLiveData.postValue(false);
            }
        }));
    }
}
