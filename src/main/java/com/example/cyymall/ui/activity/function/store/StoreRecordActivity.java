/*
 * Shows the paged list of shop application records and opens a record's detail screen when it is
 * tapped. It asks StoreRecordViewModel for a page at start, on pull-to-refresh and on load-more.
 * It relies on the view model's shared pageNum and hasNextPage to decide whether a delivered page
 * replaces or extends the adapter's rows.
 */
package com.example.cyymall.ui.activity.function.store;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.databinding.ActivityStoreRecordBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.fragment.MyFragment.adapter.StoreRecordAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class StoreRecordActivity extends CyyBaseVMActivity<ActivityStoreRecordBinding, StoreRecordViewModel> {
    private LinearLayoutManager mLayoutManager;
    private StoreRecordAdapter storeRecordAdapter;

    @Override
    public ActivityStoreRecordBinding getViewBinding() {
        return ActivityStoreRecordBinding.inflate(getLayoutInflater());
    }

    /**
     * 初始化店铺记录适配器
     */
    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(mContext);
        //设置列表方向
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        //设置列表item间距
        binding.srvStoreList.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        storeRecordAdapter = new StoreRecordAdapter();
        // Tapping a row passes that row's record to StoreDetailActivity under the "bean" extra.
        storeRecordAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent()
                .setClass(StoreRecordActivity.this, StoreDetailActivity.class)
                .putExtra("bean",storeRecordAdapter.getItem(position))));

        binding.srvStoreList.setLayoutManager(mLayoutManager);
        binding.srvStoreList.setAdapter(storeRecordAdapter);
    }

    @Override
    public void initData() {
        initAdapter();
        binding.titleBar.setBackListener(v -> finish()).build();
        //开始请求申请记录列表
        viewModel.applyList("");
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last response reported no further page, the load-more spinner is
                // stopped at once instead of sending a request.
                if (viewModel.hasNextPage){
                    viewModel.applyList("");
                }else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    //初始化分页相关，然后重新请求数据
    private void refreshPage() {
        // Resetting pageNum to 1 makes the next successful response arrive with pageNum 2, which
        // the observer treats as the first page and uses to replace the whole list. hasNextPage
        // stays false until that response sets it again, so load-more does nothing in the
        // meantime.
        viewModel.pageNum = 1;
        viewModel.hasNextPage = false;
        //默认请求全部数据
        viewModel.applyList("");
    }

    @Override
    protected Class<StoreRecordViewModel> getViewModelClass() {
        return StoreRecordViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.storeRecordList.observe(this, storeRecordBeanList -> {
            //数据处理
            if (binding.srlStore.isRefreshing()){
                binding.srlStore.finishRefresh();
            }else if (binding.srlStore.isLoading()){
                binding.srlStore.finishLoadMore();
            }
            // pageNum has already moved past the page this list belongs to, so page 1 arrives as 2.
            // An empty or null page after page 1 returns early and leaves the adapter's current
            // items in place.
            if (viewModel.pageNum != 2 && (storeRecordBeanList == null || storeRecordBeanList.size() == 0)) {
                return;
            }
            //在第1页特殊处理
            if (viewModel.pageNum == 2){
                storeRecordAdapter.setList(storeRecordBeanList);
            }else {
                storeRecordAdapter.addData(storeRecordBeanList);
            }

        });
    }
}
