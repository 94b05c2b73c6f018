/*
 * Lists the user's past feedback records with pull-to-refresh and load-more, opening
 * FeedBackDetailActivity for a tapped row. Paging state lives on the view model as pageNum and
 * hasNextPage. Load-more requests another page only while hasNextPage is true, and refresh clears
 * the rows and resets both fields before asking again. Every page arrives through feedBackList,
 * whose observer treats pageNum == 2 as the first page's result, so it replaces the rows there and
 * appends on any other value.
 */
package com.example.cyymall.ui.activity.function.feedback;

import android.view.View;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityFeedBackRecordBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.activity.function.adapter.FeedBackRecordAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class FeedBackRecordActivity extends CyyBaseVMActivity<ActivityFeedBackRecordBinding, FeedBackViewModel> {

    FeedBackRecordAdapter adapter;

    @Override
    public ActivityFeedBackRecordBinding getViewBinding() {
        return ActivityFeedBackRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.feedbackPage();
        initListener();
        initAdapter();
    }


    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
    }

    private void initAdapter() {
        adapter = new FeedBackRecordAdapter();
        adapter.setOnItemClickListener((adapter, view, position) ->
        {
            // The row's record is passed on whole, so the detail screen needs no further request.
            FeedBackDetailActivity.IntoFeedBackDetailActivity(mContext, this.adapter.getItem(position));
        });
        binding.srvOrdList.setAdapter(adapter);
        // Adds 12 dp of space between rows, converted to pixels for the current screen.
        binding.srvOrdList.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12.0F)));

        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no further page exists, the load-more spinner is stopped at once, since no
                // result will arrive to stop it.
                if (viewModel.hasNextPage) {
                    viewModel.feedbackPage();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    private void refreshPage() {
        // The old rows are cleared before the reload, so a failed refresh leaves the list empty
        // and the observer shows the empty view.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // pageNum goes back to 1 and hasNextPage to false before the request, so paging restarts
        // from the first page.
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        viewModel.feedbackPage();
    }

    @Override
    protected Class<FeedBackViewModel> getViewModelClass() {
        return FeedBackViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.feedBackList.observe(this, data -> {
            // Either spinner is stopped even on an empty result. The empty view is shown for page 1
            // or a failed load of an empty list, so an empty later page leaves the rows already
            // loaded.
            if (data == null || data.size() == 0) {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
                if (viewModel.pageNum == 2 || adapter.getData().isEmpty())
                    adapter.setEmptyView(R.layout.item_no_report);
                return;
            }
            // The first page replaces the rows, so a refresh never stacks on old data; every later
            // page appends.
            if (viewModel.pageNum == 2) {
                adapter.setList(data);
            } else {
                adapter.addData(data);
            }
            adapter.notifyDataSetChanged();
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            } else if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
            }
        });
    }
}
