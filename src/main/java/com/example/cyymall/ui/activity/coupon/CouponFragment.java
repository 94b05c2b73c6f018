/*
 * Shows one tab's coupons. It hands its arguments to CouponViewModel, which fetches the list for
 * the given use status, and it renders the result in a CouponAdapter attached to the RecyclerView.
 * The adapter's callbacks leave the screen in three ways: one posts two EventBus events and
 * finishes the host activity, one opens commodity search filtered by the coupon's SKU codes, and
 * one opens an order's detail page. The view model must be initialized before the adapter is
 * built, because the adapter's type is read from the status the view model takes from the
 * arguments.
 */
package com.example.cyymall.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentCouponBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.coupon.CouponSkuCommodityBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.ui.activity.coupon.adapter.CouponAdapter;
import com.example.cyymall.ui.activity.order.OrderDetailActivity;
import com.example.cyymall.ui.event.GoCommodityAndCloseMessageEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.CommoditySearchActivity;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponFragment extends CyyBaseVMFragment<FragmentCouponBinding, CouponViewModel> {

    private CouponAdapter adapter;

    /**
     * The three argument keys must match the ones CouponViewModel.initFragmentData reads.
     * MyCouponViewModel creates one instance for each of the statuses "1", "2" and "3".
     */
    public static CouponFragment newInstance(String useStatus, int siteId, int shopId) {
        CouponFragment moreSetFragment2 = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("useStatus", useStatus);
        bundle.putInt("siteId", siteId);
        bundle.putInt("shopId", shopId);
        moreSetFragment2.setArguments(bundle);
        return moreSetFragment2;
    }

    @Override
    public FragmentCouponBinding getViewBinding(LayoutInflater inflater, ViewGroup group) {
        return FragmentCouponBinding.inflate(inflater, group, false);
    }

    @Override
    public void initData() {
        // Runs first so that viewModel.status is set before initAdapter reads it; it also starts
        // the network request for this tab's list.
        viewModel.initFragmentData(getArguments());
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CouponAdapter();
        // Passes this tab's use status to the adapter; when the fragment has no arguments the
        // status is still null here.
        adapter.setType(viewModel.status);
        adapter.setListener(new CouponAdapter.OnUserClickListener() {
            @Override
            public void onUser() {
                //去购物，销毁优惠券以及所有之前界面
                GoCommodityAndCloseMessageEvent goCommodityAndCloseMessageEvent = new GoCommodityAndCloseMessageEvent();
                EventBus.getDefault().post(goCommodityAndCloseMessageEvent);
                HomeJumpEvent homeJumpEvent = new HomeJumpEvent(1);
                EventBus.getDefault().post(homeJumpEvent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void Search(List<CouponSkuCommodityBean> itemListBean) {
                // The SKU code list is built only when the coupon names commodities. A null or
                // empty list falls to the else branch, which opens search with no extras at all.
                List<String> strings = new ArrayList<>();
                if (itemListBean != null && itemListBean.size() != 0) {
                    for (CouponSkuCommodityBean item : itemListBean) {
                        strings.add(item.getSkuCode());
                    }
                    Intent intent = new Intent();
                    // The site is cached as JSON under key "site" in the "bsm_sp" preferences.
                    // When it is missing or does not parse to a SiteBean, the cut-off time extra
                    // is left out and the other extras are still sent.
                    String site = SPUtils.getInstance("bsm_sp").getString("site");
                    SiteBean siteBean = JsonUtils.toJavaBean(site, SiteBean.class);
                    // The cast picks the Serializable overload of putExtra, since there is none
                    // for List; ArrayList implements Serializable.
                    intent.putExtra("list", (Serializable) strings);
                    intent.putExtra("siteId", viewModel.siteId);
                    intent.putExtra("shopId", viewModel.shopId);
                    intent.putExtra("type", 2);
                    if (null != siteBean) {
                        intent.putExtra("driver_time", siteBean.getCutOffAt());
                    }
                    intent.setClass(getActivity(), CommoditySearchActivity.class);
                    startActivity(intent);
                } else {
                    Intent skuIntent = new Intent();
                    skuIntent.setClass(getActivity(), CommoditySearchActivity.class);
                    startActivity(skuIntent);
                }
            }

            @Override
            public void intoOrder(String orderNumber) {
                // A null or empty order number is ignored, so the callback then opens nothing.
                if (!TextUtils.isEmpty(orderNumber)) {
                    OrderDetailActivity.IntoOrderDetailActivity(getActivity(), orderNumber, "", 100);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected Class<CouponViewModel> getViewModelClass() {
        return CouponViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.couponList.observe(this, couponBeans -> {
            // A null or empty result sets the no-coupon layout as the adapter's empty view instead
            // of calling setList.
            if (couponBeans == null || couponBeans.size() == 0) {
                adapter.setEmptyView(R.layout.item_no_coupon);
            } else {
                adapter.setList(couponBeans);
            }
        });
    }
}
