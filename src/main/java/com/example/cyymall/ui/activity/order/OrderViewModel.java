/*
 * Builds the order screen's five status tabs in a fixed order: all, awaiting payment, awaiting
 * shipment, awaiting receipt and completed. Each tab gets a TitleBean and a matching
 * OrderFragment. initData reads the intent extras before building the tabs, because the fragments
 * are created with allOrderType and shopId. It also posts the requested tab through
 * positionLiveData.
 */
package com.example.cyymall.ui.activity.order;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.bean.order.TitleBean;

import java.util.ArrayList;
import java.util.List;

public class OrderViewModel extends CyyBaseViewModel {

    /**
     * Parallel to fragmentList by index: entry i of each describes the same tab.
     */
    public List<TitleBean> titleBeans = new ArrayList<>();
    public List<OrderFragment> fragmentList = new ArrayList<>();
    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    /**
     * Passed unchanged to every fragment. It stays 100 when the intent lacks "orderAllType".
     */
    public int allOrderType=100;
    public int shopId;

    public void initData(Intent intent) {
        if (intent!=null){
          allOrderType=intent.getIntExtra("orderAllType", 100);
          int type=intent.getIntExtra("type",0);
          shopId=intent.getIntExtra("shopId",0);

            // Posts the intent's "type" extra, which defaults to 0 when the extra is absent.
            positionLiveData.postValue(type);
        }

        // Runs even with a null intent, in which case the fragments get allOrderType 100 and
        // shopId 0.
        setTitleBeans();
    }

    public void setTitleBeans(){
        // Clearing both lists first keeps a repeated call from adding a second set of tabs.
        titleBeans.clear();
        fragmentList.clear();
        //全部
        TitleBean titleBean1=new TitleBean();
        titleBean1.setName("全部");
        titleBean1.setType(SPConfig.ORDER_ALL);
        titleBeans.add(titleBean1);
        fragmentList.add(OrderFragment.newInstance(SPConfig.ORDER_ALL,allOrderType,shopId));

        //待付款
        TitleBean titleBean2=new TitleBean();
        titleBean2.setName("待付款");
        titleBean2.setType(SPConfig.ORDER_WAIT_PAY);
        titleBeans.add(titleBean2);
        fragmentList.add(OrderFragment.newInstance(SPConfig.ORDER_WAIT_PAY,allOrderType,shopId));

        //待发货
        TitleBean titleBean3=new TitleBean();
        titleBean3.setName("待发货");
        titleBean3.setType(SPConfig.ORDER_WAIT_SEND);
        titleBeans.add(titleBean3);
        fragmentList.add(OrderFragment.newInstance(SPConfig.ORDER_WAIT_SEND,allOrderType,shopId));

        //待收货
        TitleBean titleBean4=new TitleBean();
        titleBean4.setName("待收货");
        titleBean4.setType(SPConfig.ORDER_WAIT_RECEIVE);
        titleBeans.add(titleBean4);
        fragmentList.add(OrderFragment.newInstance(SPConfig.ORDER_WAIT_RECEIVE,allOrderType,shopId));

        //已完成
        TitleBean titleBean5=new TitleBean();
        titleBean5.setName("已完成");
        titleBean5.setType(SPConfig.ORDER_COMPLETE);
        titleBeans.add(titleBean5);
        fragmentList.add(OrderFragment.newInstance(SPConfig.ORDER_COMPLETE,allOrderType,shopId));
    }


}
