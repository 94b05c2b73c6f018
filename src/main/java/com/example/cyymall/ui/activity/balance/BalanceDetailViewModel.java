/*
 * Unpacks the detail screen's launch intent: type keeps the 1 or 2 ledger choice and falls back to
 * 0 when the extra is absent, and the bean is posted for the activity's observer. A null intent
 * leaves type at 0 and posts nothing; a missing bean posts null, which the observer ignores.
 */
package com.example.cyymall.ui.activity.balance;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDetailBean;

public class BalanceDetailViewModel extends CyyBaseViewModel {

    public int type;
    public boolean hasNextPage;
    public int pageNum = 1;

    public MutableLiveData<BalanceDetailBean> balanceDetailBeanMutableLiveData = new MutableLiveData<>();


    public void initDetailData(Intent intent) {
        if (intent != null){
            BalanceDetailBean bean = (BalanceDetailBean) intent.getSerializableExtra("bean");
            type = intent.getIntExtra("type",0);//1余额 2赠送金
            this.balanceDetailBeanMutableLiveData.postValue(bean);
        }
    }
}
