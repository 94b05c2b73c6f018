/*
 * Holds the site, shop and time read from the launching Intent plus the paging state, and loads
 * the repurchase list page by page through RetrofitManager.getPurchase. Every getPurchase reply,
 * success or failure, posts to commodityList, using an empty list when there is no data so the
 * screen can stop its spinner. addOrderCart sends one SKU line for this site and shop and, on
 * success, posts a CartNumEvent on the default EventBus. The loading indicator is shown before
 * each request and hidden in both callbacks.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.cyymall.nets.retrofit.bean.ResponseCode;
import com.example.cyymall.R;
import com.example.cyymall.mvvm.CyyBaseViewModel;
import com.example.cyymall.nets.request_bean.AddCartBean;
import com.example.cyymall.nets.request_bean.AddCartReq;
import com.example.cyymall.nets.request_bean.PurchaseReq;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.response.ResPageBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PurchaseViewModel extends CyyBaseViewModel {
    /**
     * Page number sent with each request, starting at 1; the screen resets it on refresh and
     * raises it on load-more.
     */
    public int pageNum = 1;
    public int siteId;
    public int shopId;
    /**
     * Set only from a successful non-null page; a failure or null body leaves it as it was.
     */
    public boolean hasNextPage;
    public String time;
    public int type = 1;

    //对应商品数据
    public MutableLiveData<List<CommodityBean>> commodityList = new MutableLiveData<>();

    /**
     * Extras that are missing, or a null Intent, leave the ids at 0 and time null, and getPurchase
     * then sends nothing.
     */
    public void initData(Intent intent) {
        if (intent != null) {
            siteId = intent.getIntExtra("siteId", 0);
            shopId = intent.getIntExtra("shopId", 0);
            time = intent.getStringExtra("driver_time");
        }
        getPurchase();
    }

    //重新购买数据
    public void getPurchase() {
        // Both ids must be non-zero; otherwise nothing is requested and commodityList gets no
        // post.
        if (siteId != 0 && shopId != 0) {
            showOrHideLoading(true);
            PurchaseReq req = new PurchaseReq();
            req.setSiteId(siteId);
            req.setShopId(shopId);
            req.setPageNum(pageNum);
            req.setPageSize(ResponseCode.PAGE_SIZE);
            RetrofitManager.getInstance(GlobalUtils.getApplication()).getPurchase(req, new BaseObserver<>(new ResponseCallBack<ResPageBean<CommodityBean>>() {
                @Override
                public void onSuccess(ResPageBean<CommodityBean> data, int code) {
                    showOrHideLoading(false);
                    // A null body posts an empty list, which on page 1 makes the screen show its
                    // empty view; hasNextPage keeps its old value.
                    if (data == null) {
                        commodityList.postValue(new ArrayList<>());
                        return;
                    }
                    hasNextPage = data.isHasNextPage();
                    // postValue hands the list to the main thread, so this callback may run on any
                    // thread.
                    commodityList.postValue(data.getList());
                }

                @Override
                public void onFault(String errorCode, ResPageBean<CommodityBean> data, String msg) {
                    CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                    showOrHideLoading(false);
                    // Failure also posts an empty list so the screen's spinner stops; the server
                    // message has already been toasted.
                    commodityList.postValue(new ArrayList<>());
                }
            }));
        }
    }

    //加入购物车
    public void addOrderCart(SpecBean specBean, int addNum) {
        // Builds a single selected cart line with the chosen quantity and the spec's list price,
        // sale price, SKU code and sale unit name.
        showOrHideLoading(true);
        List<AddCartBean> beans = new ArrayList<>();
        AddCartBean cartBean = new AddCartBean();
        cartBean.setSkuQty(addNum);
        cartBean.setSelectFlag(true);
        cartBean.setListPrice(specBean.getListPrice());
        cartBean.setSalePrice(specBean.getSalePrice());
        cartBean.setSkuCode(specBean.getSkuCode());
        cartBean.setSkuSaleUnit(specBean.getSkuSaleUnitName());
        beans.add(cartBean);
        AddCartReq addCartReq = new AddCartReq();
        addCartReq.setSiteId(siteId);
        addCartReq.setShopId(shopId);
        addCartReq.setCartItemList(beans);
        addCartReq.setCartModel("append");
        RetrofitManager.getInstance(GlobalUtils.getApplication()).addOrderCart(addCartReq, new BaseObserver<>(new ResponseCallBack<CartBean>() {
            @Override
            public void onSuccess(CartBean data, int code) {
                showOrHideLoading(false);
                CyyIconToast.show("添加成功", R.mipmap.cyy_toast_warn);
                CartNumEvent cartNumEvent = new CartNumEvent();
                // The event is posted with no fields set, as a plain signal for any subscriber to
                // act on.
                EventBus.getDefault().post(cartNumEvent);
            }

            @Override
            public void onFault(String errorCode, CartBean data, String msg) {
                // On failure only the server message is shown and the indicator hidden; no event
                // is posted.
                CyyIconToast.show(msg, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }


}
