/*
 * A bottom sheet, at most three quarters of the screen tall, that lists coupons in two sections
 * inside a scroll view. setData stores the current coupon id and fills each section with its own
 * adapter and a count label. Only the first section's adapter reports taps. A tap sends the
 * coupon's id to OnChooseListener, or sends an empty string when that id equals the stored one, so
 * tapping the current coupon clears the choice. A scroll listener changes whether parents may
 * intercept touches, depending on whether the sheet is scrolled to the bottom.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ChooseCouponPopBinding;
import com.example.cyymall.nets.retrofit.bean.pay.BatchBean;
import com.example.cyymall.ui.fragment.CartFragment.adapter.ChooseCouponAdapter;
import com.example.cyymall.utils.QuecScreenUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseCouponPopup extends BasePopupWindow {

    private ChooseCouponPopBinding mBinding;

    ChooseCouponAdapter yesAdapter;

    ChooseCouponAdapter noAdapter;

    private OnChooseListener listener;

    public void setListener(OnChooseListener listener) {
        this.listener = listener;
    }

    private double freight;

    private String id;

    public ChooseCouponPopup(Context context) {
        super(context);
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.choose_coupon_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    private int getMaxHeight() {
        // Integer arithmetic on the screen height; for example, 2400 px gives a cap of 1800 px.
        return QuecScreenUtil.getScreenHeight() * 3 / 4;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = ChooseCouponPopBinding.bind(contentView);

        initListener();
        initAdapter();
    }

    private void initListener() {
        mBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the child's measured height minus the
                // scroll view's own height; for example, a 3000 px child in an 1800 px view is at
                // the bottom at scrollY 1200.
                if(scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())){
                    // 滑到底部时允许父布局拦截事件
                    mBinding.rvYes.getParent().requestDisallowInterceptTouchEvent(false);
                    mBinding.rvNo.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 否则禁止父布局拦截可用券列表的事件
                    mBinding.rvYes.getParent().requestDisallowInterceptTouchEvent(true);
                    mBinding.rvNo.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        });

        mBinding.ivClose.setOnClickListener(v -> {
           dismiss();
        });
    }

    private void initAdapter() {
        yesAdapter = new ChooseCouponAdapter();
        yesAdapter.setListener(id -> {
            if (listener != null) {
                // Compares against the id stored by setData, so setData must have run before any
                // coupon is tapped.
                if (this.id.equals(id)) {
                    listener.choose("");
                } else {
                    listener.choose(id);
                }
            }
        });
        mBinding.rvYes.setAdapter(yesAdapter);

        noAdapter = new ChooseCouponAdapter();
        // This adapter has no tap listener, so its coupons are only displayed; setData sets the
        // same type again.
        noAdapter.setType("2");
        mBinding.rvNo.setAdapter(noAdapter);
    }

    public void setData(String id, List<BatchBean> noList, List<BatchBean> yesList, double price) {
        this.id = id;
        // The noList section fills the rlYes block and yesAdapter, and that adapter also receives
        // the stored id and the price. The yesList section fills the rlNo block below.
        if (noList == null || noList.size() == 0) {
            mBinding.rlYes.setVisibility(View.GONE);
        } else {
            mBinding.rlYes.setVisibility(View.VISIBLE);
            // The label is the count followed by 张; for example, three coupons show 3张.
            mBinding.tvNumYes.setText(noList.size() + "张");
            yesAdapter.setId(id);
            yesAdapter.setPrice(price);
            yesAdapter.setType("1");
            yesAdapter.setList(noList);

        }

        if (yesList == null || yesList.size() == 0) {
            mBinding.rlNo.setVisibility(View.GONE);
        } else {
            mBinding.rlNo.setVisibility(View.VISIBLE);
            mBinding.tvNumNo.setText(yesList.size() + "张");
            noAdapter.setType("2");
            noAdapter.setList(yesList);
        }
    }

    public interface OnChooseListener {
        void choose(String id);
    }
}
