/*
 * Hosts the proposal pages in a ViewPager2 fed by the ViewModel's fragmentList. Two header tabs
 * switch between page 0 and page 1 and restyle themselves, and the submit button opens the detail
 * screen with no bean.
 */
package com.example.cyymall.ui.activity.function.new_product;

import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivitySubmitNewProduceBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.main.adapter.FragmentAdapter;
import com.example.cyymall.utils.CyyColorUtil;

public class SubmitNewProduceActivity extends CyyBaseVMActivity<ActivitySubmitNewProduceBinding, ReportViewModel> {


    @Override
    public ActivitySubmitNewProduceBinding getViewBinding() {
        return ActivitySubmitNewProduceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // addData must run before initAdapter, because the FragmentAdapter takes fragmentList as
        // it stands when it is created.
        viewModel.addData();
        initListener();
        initAdapter();
    }

    FragmentAdapter adapter;
    private void initAdapter(){
        adapter = new FragmentAdapter(getSupportFragmentManager(),getLifecycle(),viewModel.fragmentList);
        binding.viewPage.setAdapter(adapter);
        binding.viewPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping is off, so the page changes only through the tab clicks below, which keeps the
        // tab styling in step with the page.
        binding.viewPage.setUserInputEnabled(false);
    }

    private void initListener(){
        binding.titleBar.setBackListener(view -> finish()).build();
        // The chosen tab gets M0 bold text and its underline view; the other tab gets W1 normal
        // text and its underline hidden.
        binding.clWait.setOnClickListener(v->{
            binding.tvWait.setTextColor(CyyColorUtil.getColor(R.color.M0));
            binding.tvAlready.setTextColor(CyyColorUtil.getColor(R.color.W1));

            binding.tvWait.setTypeface(null, Typeface.BOLD);
            binding.tvAlready.setTypeface(null, Typeface.NORMAL);

            binding.view1.setVisibility(View.VISIBLE);
            binding.view2.setVisibility(View.GONE);
            binding.viewPage.setCurrentItem(0);
        });
        binding.clAlready.setOnClickListener(v->{
            binding.tvWait.setTextColor(CyyColorUtil.getColor(R.color.W1));
            binding.tvAlready.setTextColor(CyyColorUtil.getColor(R.color.M0));

            binding.tvWait.setTypeface(null, Typeface.NORMAL);
            binding.tvAlready.setTypeface(null, Typeface.BOLD);

            binding.view1.setVisibility(View.GONE);
            binding.view2.setVisibility(View.VISIBLE);
            binding.viewPage.setCurrentItem(1);
        });

        binding.tvSubmit.setOnClickListener(v->{
            // Passing null opens the detail screen without an existing entry; its getDetail then
            // posts a null bean.
            ReportDetailActivity.IntoReportDetailActivity(mContext,null);
        });
    }

    @Override
    protected Class<ReportViewModel> getViewModelClass() {
        return ReportViewModel.class;
    }

    @Override
    public void startObserver() {

    }
}
