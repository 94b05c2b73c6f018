/*
 * Reads shop, site and start position from the launching intent and builds the coupon screen's
 * three tabs. Each tab gets a CouponFragment for status "1", "2" or "3" and a TitleBean, both
 * lists in the same order. That order defines the page indices 0 to 2 used by MyCouponActivity.
 */
package com.example.cyymall.ui.activity.coupon;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.bean.order.TitleBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponViewModel extends CyyBaseViewModel {

    public List<CouponFragment> fragmentList = new ArrayList<>();
    public List<TitleBean> titleBeans = new ArrayList<>();

    public String status;
    public int position;
    public int shopId;
    public int siteId;

    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    public void initData(Intent intent) {
        // A null intent leaves both lists empty and the ids and position at 0.
        if (null == intent) {
            return;
        }
        shopId = intent.getIntExtra("shopId", 0);
        siteId = intent.getIntExtra("siteId", 0);
        // Must run after shopId and siteId are read, because each fragment stores them in its
        // arguments when it is created.
        setTitleBeans();
        position = intent.getIntExtra("position", 0);
    }

    private void setTitleBeans() {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        titleBeans.clear();
        fragmentList.clear();
        TitleBean titleBean = new TitleBean();
        titleBean.setName("待使用");
        titleBean.setType(100);
        titleBeans.add(titleBean);
        fragmentList.add(CouponFragment.newInstance("1", siteId, shopId));

        titleBean = new TitleBean();
        titleBean.setName("已使用");
        titleBean.setType(101);
        titleBeans.add(titleBean);
        fragmentList.add(CouponFragment.newInstance("2", siteId, shopId));

        titleBean = new TitleBean();
        titleBean.setName("已过期");
        titleBean.setType(102);
        titleBeans.add(titleBean);
        fragmentList.add(CouponFragment.newInstance("3", siteId, shopId));

    }
}
