/*
 * Sets up a balance screen with three tabs and fetches the member account data that the tabs
 * share. initData reads the stored phone and shop, reads the tab type from the launching intent,
 * then builds the tabs and starts the request, so initData must run before the tab lists or the
 * LiveData are used. Tabs live in two lists that match by index: entry i of titleBeans labels the
 * fragment at entry i of fragmentList. Account data reaches observers only through
 * balanceDataBeanMutableLiveData.
 */
package com.example.cyymall.ui.activity.balance;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDataBean;
import com.example.cyymall.nets.retrofit.bean.order.TitleBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanceViewModel extends CyyBaseViewModel {

    public String phone;
    public int shopId;
    public int type;

    public MutableLiveData<BalanceDataBean> balanceDataBeanMutableLiveData = new MutableLiveData<>();

    public List<BalanceFragment> fragmentList = new ArrayList<>();
    public List<TitleBean> titleBeans = new ArrayList<>();

    public void initData(Intent intent) {
        phone = SPUtils.getInstance("bsm_sp").getString("phone", "");

        // If the stored shop JSON yields no ShopBean, shopId keeps its previous value, which is 0
        // on a fresh instance.
        ShopBean shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        if (shopBean != null) {
            shopId = shopBean.getId();
        }

        if (intent != null) {
            // A missing extra gives 0. With a null intent, type keeps its previous value.
            type = intent.getIntExtra("type", 0);
        }

        // This must follow the type read above, because every tab fragment is created with the
        // current type.
        setTitleBeans();
        getMemberAccountInfo();
    }

    private void setTitleBeans() {
        // Clearing both lists first keeps a repeated initData from adding duplicate tabs and keeps
        // the two lists the same length.
        titleBeans.clear();
        fragmentList.clear();

        TitleBean titleBean = new TitleBean();
        titleBean.setName("全部");
        titleBean.setType(100);
        titleBeans.add(titleBean);
        // The first tab passes an empty filter string. The next two pass "recharge" and "consume".
        fragmentList.add(BalanceFragment.newInstance(type, ""));

        titleBean = new TitleBean();
        titleBean.setName("已充值");
        titleBean.setType(101);
        titleBeans.add(titleBean);
        fragmentList.add(BalanceFragment.newInstance(type, "recharge"));

        titleBean = new TitleBean();
        titleBean.setName("已消费");
        titleBean.setType(102);
        titleBeans.add(titleBean);
        fragmentList.add(BalanceFragment.newInstance(type, "consume"));
    }

    /**
     * 查询会员账户信息
     */
    public void getMemberAccountInfo() {
        showOrHideLoading(true);

        RetrofitManager.getInstance(GlobalUtils.getApplication()).getMemberAccountInfo(new BaseObserver<>(new ResponseCallBack<BalanceDataBean>() {
            @Override
            public void onSuccess(BalanceDataBean data, int statusCode) {
                showOrHideLoading(false);
                // postValue delivers the bean to observers on the main thread, whatever thread
                // runs the callback.
                balanceDataBeanMutableLiveData.postValue(data);
            }

            @Override
            public void onFault(String code, BalanceDataBean data, String showMsg) {
                // On failure only the loading view is hidden. The LiveData is not updated, so
                // observers keep the last account data they received.
                showOrHideLoading(false);
            }
        }));
        
    }
}
