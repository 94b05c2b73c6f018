/*
 * Holds the state and network calls for the group edit screen. The fields are filled from the
 * launch intent. Each request sends groupId as the group's id. Results go to LiveData that
 * EditGroupActivity observes: the product list after a load or a delete, and a true or false
 * result for a rename.
 */
package com.example.cyymall.ui.activity.group;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.DeleteGroupCommodityReq;
import com.example.cyymall.nets.request_bean.InsertNameReq;
import com.example.cyymall.nets.request_bean.ListByGroupReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;

import java.util.ArrayList;
import java.util.List;

public class EditGroupViewModel extends CyyBaseViewModel {
    /**
     * All five are set by getData and stay 0 or null when an extra is missing. groupId is the id
     * sent in every request below.
     */
    public int shopId,siteId,id,groupId;
    public String name;

    public MutableLiveData<List<CommodityBean>> commodityList = new MutableLiveData<>();

    /**
     * 全选.
     */
    public MutableLiveData<Boolean> isSelectAll = new MutableLiveData<>(false);

    public EditGroupViewModel() {
    }

    public MutableLiveData<Boolean> isChangeNameSuccess = new MutableLiveData<>();

    public void getData(Intent intent){
        if (intent != null){
            shopId =   intent.getIntExtra("shopId",0);
            siteId = intent.getIntExtra("siteId",0);
            id = intent.getIntExtra("id",0);
            groupId = intent.getIntExtra("groupId",0);
            name = intent.getStringExtra("name");
        }
    }

    public void setData(){
        // Skips the fetch when shopId or siteId is 0, which is what a missing extra gives.
        if (shopId != 0 && siteId != 0){
            getListByGroup();
        }
    }


    public void getListByGroup(){
        showOrHideLoading(true);
        ListByGroupReq listByGroupReq = new ListByGroupReq();
        listByGroupReq.setId("" + groupId);
        listByGroupReq.setSiteId(siteId);
        listByGroupReq.setShopId(shopId);
        listByGroupReq.setType(0);
        // Asks for page 1 with up to 9999 rows, so the whole group loads in one response with no
        // further paging.
        listByGroupReq.setPageNum(1);
        listByGroupReq.setPageSize(9999);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getListByGroup(listByGroupReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
            @Override
            public void onSuccess(ResPageBean<CommodityBean> object, int code) {
                showOrHideLoading(false);
                // A null body hides loading but leaves the current list unchanged.
                if (object != null){
                    commodityList.postValue(object.getList());
                }
            }

            @Override
            public void onFault(String errorCode, ResPageBean<CommodityBean> object, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }

    public void insertGroupName(String name){
        InsertNameReq insertNameReq = new InsertNameReq();
        insertNameReq.setShopId(shopId);
        insertNameReq.setSiteId(siteId);
        insertNameReq.setGroupName(name);
        insertNameReq.setId(""+groupId);
        showOrHideLoading(true);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).insertGroupName(insertNameReq, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object object, int code) {
                showOrHideLoading(false);
                // Both outcomes are posted so the activity can either confirm the rename or
                // restore the old text.
                isChangeNameSuccess.postValue(true);
            }

            @Override
            public void onFault(String errorCode, Object object, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                isChangeNameSuccess.postValue(false);
                showOrHideLoading(false);
            }
        }));
    }

    public void deleteSku( List<CommodityBean> list){
        showOrHideLoading(true);
        DeleteGroupCommodityReq deleteGroupCommodityReq = new DeleteGroupCommodityReq();
        deleteGroupCommodityReq.setId(""+groupId);
        // Ids are collected in list order. With a null or empty list the request is still sent,
        // but with no skuIds set.
        if (list != null && list.size() > 0){
            List<Integer> skuIds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CommodityBean bean = list.get(i);
                skuIds.add(bean.getId());
            }
            deleteGroupCommodityReq.setSkuIds(skuIds);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication()).deleteSku(deleteGroupCommodityReq, new BaseObserver<>(new ResponseCallBack() {
            @Override
            public void onSuccess(Object object, int code) {
                showOrHideLoading(false);
                // On success the list is reloaded, so the removed rows disappear and the observer
                // clears select-all.
                getListByGroup();
            }

            @Override
            public void onFault(String errorCode, Object object, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
