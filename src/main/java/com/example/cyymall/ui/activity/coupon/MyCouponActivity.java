/*
 * Hosts the three coupon tabs in a ViewPager2 and keeps the tab header in step with it. Tab clicks
 * and the start position all go through positionLiveData, whose observer both switches the page
 * and restyles the three labels and underline views, so any page change should be made by posting
 * to it. Each tab's fragment reports its coupon total through a CouponNumEvent, which refreshEvent
 * turns into a count in the label text. MyCouponViewModel builds the fragment list from the intent
 * before the pager adapter is created.
 */
package com.example.cyymall.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityMyCouponBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.coupon.adapter.CouponFragmentAdapter;
import com.example.cyymall.ui.event.CouponNumEvent;
import com.example.cyymall.utils.CyyColorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponActivity extends CyyBaseVMActivity<ActivityMyCouponBinding, MyCouponViewModel> {
    private CouponFragmentAdapter myAdapter;

    /**
     * position selects the starting tab (0, 1 or 2) in the order MyCouponViewModel builds the
     * fragments.
     */
    public static void IntoCouponActivity(Context context, int siteId, int shopId, int position) {
        Intent intent = new Intent();
        intent.putExtra("siteId", siteId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("position", position);
        intent.setClass(context, MyCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityMyCouponBinding getViewBinding() {
        return ActivityMyCouponBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        // Must run before initAdapter, which uses the fragment list and the position that this
        // call fills in.
        viewModel.initData(getIntent());
        initListener();
        initAdapter(viewModel.position);
    }

    private void initListener() {
        binding.titleBar.setBackListener(v -> finish()).build();
        // The index values match fragmentList order in MyCouponViewModel: 0 is status "1", 1 is
        // status "2" and 2 is status "3".
        binding.clWait.setOnClickListener(v -> viewModel.positionLiveData.postValue(0));
        binding.clAlready.setOnClickListener(v -> viewModel.positionLiveData.postValue(1));
        binding.clOverdue.setOnClickListener(v -> viewModel.positionLiveData.postValue(2));
    }

    private void initAdapter(int position) {
        myAdapter = new CouponFragmentAdapter(getSupportFragmentManager(), getLifecycle(), viewModel.fragmentList);
        binding.viewPage.setAdapter(myAdapter);
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With swiping off, pages change only through positionLiveData, so the header styling
        // stays in step with the visible page.
        binding.viewPage.setUserInputEnabled(false);
        // The limit covers all three pages, so each tab's fragment can be created and fetch its
        // count before the user opens it. This fills in all three label counts.
        binding.viewPage.setOffscreenPageLimit(3);
        // postValue sets the value asynchronously. The observer registered in startObserver
        // receives it once active and switches to the start tab.
        viewModel.positionLiveData.postValue(position);
    }

    @Override
    protected Class<MyCouponViewModel> getViewModelClass() {
        return MyCouponViewModel.class;
    }

    /**
     * Runs on the main thread because it changes views. With sticky set, an event posted as sticky
     * before this activity registers is also delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshEvent(CouponNumEvent couponNumEvent) {
        if (null == couponNumEvent) {
            return;
        }
        // Status strings map to labels: "1" to tvWait, "2" to tvAlready and "3" to tvOverdue; any
        // other status is ignored. For example, status "1" with num 5 appends "(5)" to the first
        // label, while a num of 0 or less resets it to the bare text.
        if ("1".equals(couponNumEvent.getStatus())) {
            if (couponNumEvent.getNum() > 0) {
                binding.tvWait.setText(new StringBuilder().append("待使用").append("(").append(couponNumEvent.getNum()).append(")").toString());
            } else {
                binding.tvWait.setText("待使用");
            }
        } else if ("2".equals(couponNumEvent.getStatus())) {
            if (couponNumEvent.getNum() > 0) {
                binding.tvAlready.setText(new StringBuilder().append("已使用").append("(").append(couponNumEvent.getNum()).append(")").toString());
            } else {
                binding.tvAlready.setText("已使用");
            }
        } else if ("3".equals(couponNumEvent.getStatus())) {
            if (couponNumEvent.getNum() > 0) {
                binding.tvOverdue.setText(new StringBuilder().append("已过期").append("(").append(couponNumEvent.getNum()).append(")").toString());
            } else {
                binding.tvOverdue.setText("已过期");
            }
        }
    }

    @Override
    public void startObserver() {
        viewModel.positionLiveData.observe(this, integer -> {
            if (null == integer) return;
            // ViewPager2 clamps an out-of-range index to its page range. The styling branches
            // below match only 0, 1 and 2, so any other value leaves the header unchanged.
            binding.viewPage.setCurrentItem(integer);
            // Each branch makes exactly one label bold in color M0 with its underline view
            // visible. The other two labels become normal weight in W1, and their underlines are
            // hidden.
            if (integer == 0) {
                binding.tvWait.setTextColor(CyyColorUtil.getColor(R.color.M0));
                binding.tvWait.setTypeface(null, Typeface.BOLD);
                binding.tvAlready.setTypeface(null, Typeface.NORMAL);
                binding.tvOverdue.setTypeface(null, Typeface.NORMAL);
                binding.tvAlready.setTextColor(CyyColorUtil.getColor(R.color.W1));
                binding.tvOverdue.setTextColor(CyyColorUtil.getColor(R.color.W1));
                binding.view1.setVisibility(View.VISIBLE);
                binding.view2.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
            } else if (integer == 1) {
                binding.tvWait.setTextColor(CyyColorUtil.getColor(R.color.W1));
                binding.tvWait.setTypeface(null, Typeface.NORMAL);
                binding.tvAlready.setTypeface(null, Typeface.BOLD);
                binding.tvOverdue.setTypeface(null, Typeface.NORMAL);
                binding.tvAlready.setTextColor(CyyColorUtil.getColor(R.color.M0));
                binding.tvOverdue.setTextColor(CyyColorUtil.getColor(R.color.W1));
                binding.view1.setVisibility(View.GONE);
                binding.view2.setVisibility(View.VISIBLE);
                binding.view3.setVisibility(View.GONE);
            } else if (integer == 2) {
                binding.tvWait.setTextColor(CyyColorUtil.getColor(R.color.W1));
                binding.tvAlready.setTextColor(CyyColorUtil.getColor(R.color.W1));
                binding.tvOverdue.setTextColor(CyyColorUtil.getColor(R.color.M0));
                binding.tvWait.setTypeface(null, Typeface.NORMAL);
                binding.tvAlready.setTypeface(null, Typeface.NORMAL);
                binding.tvOverdue.setTypeface(null, Typeface.BOLD);
                binding.view1.setVisibility(View.GONE);
                binding.view2.setVisibility(View.GONE);
                binding.view3.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
}
