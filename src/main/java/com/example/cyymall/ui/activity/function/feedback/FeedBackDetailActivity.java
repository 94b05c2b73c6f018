/*
 * Shows one past feedback record read-only. The static launcher puts the record in the intent as
 * "bean", and initData hands the intent to viewModel.getData. The record observer then fills the
 * type name and content and splits the record's img field into URLs with DataUtils.getUrls. The
 * image section is hidden when there are no URLs, and tapping an image opens ImagePagerActivity at
 * that position.
 */
package com.example.cyymall.ui.activity.function.feedback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.databinding.ActivityFeedBackDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.feedback.FeedbackRecord;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.ui.activity.refund.adapter.ImageAdapter;
import com.example.cyymall.utils.DataUtils;

import java.util.List;

public class FeedBackDetailActivity extends CyyBaseVMActivity<ActivityFeedBackDetailBinding, FeedBackViewModel> {

    private ImageAdapter imageAdapter;

    /**
     * The record travels as an intent extra, so FeedbackRecord has to be Parcelable or
     * Serializable for putExtra to accept it.
     */
    public static void IntoFeedBackDetailActivity(Context mContext, FeedbackRecord bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        intent.setClass(mContext, FeedBackDetailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public ActivityFeedBackDetailBinding getViewBinding() {
        return ActivityFeedBackDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.getData(getIntent());
        initAdapter();
    }


    private void initAdapter() {
        binding.titleBar.setBackListener(view -> finish()).build();
        imageAdapter = new ImageAdapter();
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<String> data = imageAdapter.getData();
                // The pager is opened only when the adapter holds images, and the tapped position
                // becomes its starting page.
                if (data != null && data.size() != 0) {
                    ImagePagerActivity.IntoImagePagerActivity(mContext, false, data, position);
                }
            }
        });
        binding.imgRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected Class<FeedBackViewModel> getViewModelClass() {
        return FeedBackViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.feedbackRecordMutableLiveData.observe(this, feedbackRecord ->
        {
            if (feedbackRecord == null) return;
            binding.etName.setText(feedbackRecord.getFeedbackName());
            binding.etContent.setText(feedbackRecord.getContent());
            viewModel.strings = DataUtils.getUrls(feedbackRecord.getImg());
            // A null or empty URL list hides the whole picture block rather than showing a zero
            // count.
            if (viewModel.strings == null || viewModel.strings.size() == 0) {
                binding.clPic.setVisibility(View.GONE);
            } else {
                binding.clPic.setVisibility(View.VISIBLE);
                binding.tvNum.setText(viewModel.strings.size() + "");
                // The adapter type is set before the list is handed over, so the rows are bound in
                // that mode.
                imageAdapter.setType(1);
                imageAdapter.setList(viewModel.strings);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

}
