/*
 * Holds the state for adding commodities to a group: launch parameters from the intent, the
 * candidate list from the server, the select-all flag and a success flag. getData must run first.
 * It reads the extras and, only when both shopId and siteId are non-zero, requests up to 9999
 * commodities for the lookup id in one page. getList then removes items the group already has, and
 * insertAllGroup sends the chosen ids under groupId.
 */
package com.example.cyymall.ui.activity.group;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.InsertGroupReq;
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
import java.util.stream.Collectors;

public class AddGroupViewModel extends CyyBaseViewModel {
    public int shopId;
    public int siteId;
    /**
     * groupId names the target group for insertion, while id is the key sent, as a string, when
     * listing candidates.
     */
    public int groupId;
    public int id;

    public MutableLiveData<List<CommodityBean>> commodityList = new MutableLiveData<>();

    //是否全选
    public MutableLiveData<Boolean> isSelectAll = new MutableLiveData<>(false);
    //已有数据
    public List<CommodityBean> list = new ArrayList<>();

    //添加成功
    public MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();

    /**
     * Missing extras read as 0, and an absent list extra becomes null. Without a shopId and siteId
     * no request is made, and commodityList stays unset.
     */
    public void getData(Intent intent) {
        if (intent != null) {
            shopId = intent.getIntExtra("shopId", 0);
            siteId = intent.getIntExtra("siteId", 0);
            groupId = intent.getIntExtra("groupId", 0);
            id = intent.getIntExtra("id", 0);
            list = (List<CommodityBean>) intent.getSerializableExtra("list");
        }
        if (shopId == 0 || siteId == 0) {
            return;
        }
        getListByGroup();
    }


    /**
     * 查询分组下的商品列表
     */
    public void getListByGroup() {
        showOrHideLoading(true);
        ListByGroupReq req = new ListByGroupReq();
        req.setId("" + id);
        req.setSiteId(siteId);
        req.setShopId(shopId);
        req.setType(0);
        req.setPageNum(1);
        // Page 1 with size 9999 fetches the candidates in a single request, and no further pages
        // are requested.
        req.setPageSize(9999);
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .getListByGroup(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
                    @Override
                    public void onSuccess(ResPageBean<CommodityBean> list, int code) {
                        showOrHideLoading(false);
                        if (list != null) {
                            commodityList.postValue(list.getList());
                        }
                    }

                    @Override
                    public void onFault(String code, ResPageBean<CommodityBean> errorBean, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * 批量添加分组中的商品
     */
    public void insertAllGroup(List<CommodityBean> commodityBeanList) {
        showOrHideLoading(true);
        InsertGroupReq req = new InsertGroupReq();
        // Example: groupId 3 with selected beans of ids 5 and 9 sends groupId "3" and skuIds [5,
        // 9], in selection order. An empty or null selection sends no skuIds at all.
        req.setGroupId(groupId + "");
        if (commodityBeanList != null && commodityBeanList.size() > 0) {
            List<Integer> integerList = new ArrayList<>();
            for (CommodityBean bean : commodityBeanList) {
                integerList.add(bean.getId());

            }
            req.setSkuIds(integerList);
        }
        RetrofitManager.getInstance(GlobalUtils.getApplication())
                .insertAllGroup(req, new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object list, int code) {
                        showOrHideLoading(false);
                        isSuccess.postValue(true);
                    }

                    @Override
                    public void onFault(String code, Object errorBean, String errorMsg) {
                        CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
                        showOrHideLoading(false);
                    }
                }));
    }

    /**
     * 排除已有的商品集合
     */
    public List<CommodityBean> getList() {
        // Returns an empty list when nothing was fetched, the fetched list itself when there are
        // no existing items, and otherwise a new filtered list. Example: fetched [A, B, C] with
        // existing [B] gives [A, C], where matching uses CommodityBean's equals.
        if (commodityList.getValue() == null || commodityList.getValue().size() == 0) {
            return new ArrayList<>();
        }
        if (list == null || list.size() == 0) {
            return commodityList.getValue();
        }
        return commodityList.getValue().stream().filter(commodityBean -> {
            return !list.contains(commodityBean);
        }).collect(Collectors.toList());
    }
}
