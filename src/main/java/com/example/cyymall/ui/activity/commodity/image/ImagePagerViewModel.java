/*
 * Holds the gallery state that initData fills in once: the image paths, start position, load
 * status and download flag from the intent, and the shop parsed from the JSON stored under "shop"
 * in the "bsm_sp" preferences.
 */
package com.example.cyymall.ui.activity.commodity.image;

import android.content.Intent;

import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.util.List;

public class ImagePagerViewModel extends CyyBaseViewModel {

    public List<String> imageResIds;            //图片数据
    public int position;                        //指定加载位置
    public int status;                          //状态码，是否拼接图片服务器地址加载
    public boolean canDownLoad = false;
    public ShopBean shopBean;


    public void initData(Intent intent) {
        shopBean = JsonUtils.toJavaBean(SPUtils.getInstance("bsm_sp").getString("shop"), ShopBean.class);
        // A null intent keeps the defaults: no images, position 0, status 0 and downloading off.
        if (intent != null) {
            imageResIds = intent.getStringArrayListExtra("images");
            position = intent.getIntExtra("position", 0);
            status = intent.getIntExtra("status", 0);         //默认拼接图片服务器地址加载
            canDownLoad = intent.getBooleanExtra("canDownLoad", false);
        }
    }
}
