/*
 * Shows a paged, pull-to-refresh list of commodities for one site and shop passed in as Intent
 * extras, and lets the user add a spec to the cart or open a commodity's detail. initData hands
 * the Intent to PurchaseViewModel, which requests the first page, then builds the spec popup, the
 * adapter and the refresh listeners. Paging state (pageNum, hasNextPage) lives in the view model
 * and is changed here by refresh and load-more. Each list posted to commodityList ends the active
 * spinner and either replaces the rows on page 1 or appends them. Receiving a GoMainRefreshEvent
 * closes the screen.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityPurchaseBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.StoreCommodityAdapter;
import com.example.cyymall.ui.popup.SpecPopup;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseActivity extends CyyBaseVMActivity<ActivityPurchaseBinding, PurchaseViewModel> {
    private SpecPopup specPopup;
    private StoreCommodityAdapter commodityAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * The extras use the keys siteId, shopId and driver_time that PurchaseViewModel.initData reads
     * back; an id of 0 there means no list is requested.
     */
    public static void IntoPurchaseActivity(Context context, int siteId, int shopId, String time) {
        Intent intent = new Intent();
        intent.putExtra("siteId", siteId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("driver_time", time);
        intent.setClass(context, PurchaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityPurchaseBinding getViewBinding() {
        return ActivityPurchaseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The view model reads the extras and fires the first request here, before the adapter
        // exists; the result reaches the adapter only through the commodityList observer in
        // startObserver.
        viewModel.initData(getIntent());
        // The popup is created first so specPopup is set before any spec tap on a row can call
        // setData on it.
        initPopup();
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        commodityAdapter = new StoreCommodityAdapter();
        commodityAdapter.setType(0);
        // A spec tap fills the popup with this screen's time, shop and site and the commodity id
        // as a string, then shows it; a null bean is ignored.
        commodityAdapter.setListener(bean -> {
            if (bean != null) {
                specPopup.setData(viewModel.time, viewModel.shopId, viewModel.siteId, bean.getId() + "");
                showPopup();
            }
        });
        commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row tap opens the detail screen with the same shop, site and time for the item at
            // that adapter position.
            CommodityDetailActivity.intoCommodityDetail(mContext, viewModel.shopId, viewModel.siteId, commodityAdapter.getItem(position).getId() + "", viewModel.time);
        });
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Row spacing of 25 dp, converted to pixels for this device.
        binding.rvBuy.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(this, 25)));
        binding.rvBuy.setLayoutManager(mLayoutManager);
        binding.rvBuy.setAdapter(commodityAdapter);
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).build();

        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only asks for another page when the last response said there is one; otherwise
                // the spinner is ended here, since no response will arrive to end it.
                if (viewModel.hasNextPage) {
                    // pageNum is raised before the request so getPurchase sends it, and the
                    // observer, seeing a page above 1, appends instead of replacing.
                    viewModel.pageNum++;
                    viewModel.getPurchase();
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 with an empty list, so the reply replaces the rows rather than
                // adding to them.
                resetData();
                viewModel.getPurchase();
            }
        });
    }


    /**
     * hasNextPage is set false until the new first page reports otherwise, so a load-more during
     * the refresh only stops its spinner.
     */
    private void resetData() {
        viewModel.pageNum = 1;
        viewModel.hasNextPage = false;
        // The adapter's backing list is cleared in place, so notifyDataSetChanged is needed for
        // the view to drop the old rows.
        commodityAdapter.getData().clear();
        commodityAdapter.notifyDataSetChanged();
    }


    /**
     * Each popup action dismisses the popup first; jump opens ReserveActivity with status 1,
     * jumpDyd opens it with no status extra.
     */
    private void initPopup() {
        specPopup = new SpecPopup(mContext);
        specPopup.setPayListener(new SpecPopup.PayListener() {
            @Override
            public void add(SpecBean specBean, int num) {
                specPopup.dismiss();
                // The result of the cart request is reported by the view model with a toast, not
                // here.
                viewModel.addOrderCart(specBean, num);
            }

            @Override
            public void jump() {
                specPopup.dismiss();
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status", 1));
            }

            @Override
            public void jumpDyd() {
                specPopup.dismiss();
                startActivity(new Intent().setClass(mContext, ReserveActivity.class));
            }
        });

    }

    /**
     * Keeps a second tap from showing the popup again while it is already open.
     */
    private void showPopup() {
        if (!specPopup.isShowing()) {
            specPopup.showPopupWindow();
        }
    }

    @Override
    protected Class<PurchaseViewModel> getViewModelClass() {
        return PurchaseViewModel.class;
    }

    @Override
    public void startObserver() {
        //重新购买数据
        viewModel.commodityList.observe(this, (list) -> {
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            } else {
                if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
            }
            // A non-empty list replaces the rows on page 1 and is appended on later pages; an
            // empty one shows the empty layout only on page 1, so an empty page 3 keeps pages 1
            // and 2 on screen.
            if (list != null && list.size() != 0) {
                if (viewModel.pageNum == 1) {
                    commodityAdapter.setList(list);
                } else {
                    commodityAdapter.addData(list);
                }
            } else {
                if (viewModel.pageNum == 1) {
                    commodityAdapter.setEmptyView(R.layout.item_no_store);
                }
            }
        });
    }

    /**
     * Being sticky, an event posted before this subscriber was registered is still delivered; it
     * runs on the main thread and closes the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent event) {
        finish();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
}
