/*
 * Reports a located address to the backend through RetrofitManager.memberPrivilegeRecord, tagged
 * with type "address". MapActivity calls it after each successful location fix. Both the success
 * and fault callbacks are empty, so the outcome has no effect on the screen.
 */
package com.example.cyymall.ui.activity.map;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.DeviceRecordReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;

public class MapViewModel extends CyyBaseViewModel {
    /**
     * Builds a DeviceRecordReq for the given address and fires the request asynchronously.
     */
    public void setDeviceRecord(String address){
        DeviceRecordReq deviceRecordReq = new DeviceRecordReq();
        deviceRecordReq.setType("address");
        deviceRecordReq.setAddress(address);
        RetrofitManager.getInstance(GlobalUtils.getApplication()).memberPrivilegeRecord(deviceRecordReq,
                new BaseObserver<>(new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object bean, int code) {

                    }

                    @Override
                    public void onFault(String code, Object flag, String msg) {

                    }
                }));
    }
}
