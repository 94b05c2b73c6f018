/*
 * Holds the state for one media page: a url, a markUrl, an image list and a position read from
 * fragment arguments, plus a mute flag as LiveData that starts true. A null bundle leaves the
 * defaults; missing keys in a non-null bundle give null or 0.
 */
package com.example.cyymall.ui.activity.commodity;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.bean.ImgBean;

import java.util.ArrayList;
import java.util.List;

public class ImageViewModel extends CyyBaseViewModel {
    public List<ImgBean> list = new ArrayList<>();
    public MutableLiveData<Boolean> isMute = new MutableLiveData<>(true);
    public String url;
    public String markUrl;
    public int position;

    public void initFragmentData(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
            markUrl = bundle.getString("markUrl");
            list = (List<ImgBean>) bundle.getSerializable("list");
            position = bundle.getInt("position");
        }
    }
}
