/*
 * Lets the user search their orders by keyword, with search history shown as tappable chips and
 * results in a paged, pull-to-refresh list. The IME search action, the search button, history chip
 * taps and pull gestures all end in viewModel.setData or viewModel.queryPage, and they share the
 * searchKeyword field so later pages repeat the same query. The view model publishes results
 * through LiveData, and startObserver renders them. Order row actions open confirmation dialogs
 * that call view model operations. Those outcomes return through successLiveData,
 * buyAgainBeanMutableLiveData and shopBeanLiveData, which refresh the list, close the screen or
 * post EventBus events.
 */
package com.example.cyymall.ui.activity.order;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityOrderSearchBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.order.OrderBean;
import com.example.cyymall.ui.activity.logistics.LogisticsActivity;
import com.example.cyymall.ui.activity.order.adapter.OrderAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.ChangeShopOrSiteEvent;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.OrderFinishEvent;
import com.example.cyymall.ui.event.OrderRefreshEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.HistoryAdapter;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSearchActivity extends CyyBaseVMActivity<ActivityOrderSearchBinding, OrderSearchViewModel> {

    /**
     * Dialog for a failed buy-again validation, rebuilt with the returned message each time it is
     * shown.
     */
    private CyyDialog siteDialog;
    private HistoryAdapter historyAdapter;
    /**
     * Shared by the confirm-order and clear-history dialogs. Its button lambdas read this field
     * when clicked, so they dismiss whichever dialog was created last.
     */
    private CyyDialog dialog;
    private CyyDialog cyyDialog;
    /**
     * Created lazily once and then reused. Its listeners are set again on every show so the yes
     * button acts on the latest shopId.
     */
    private CyyDialog changeShopDialog;
    private OrderAdapter adapter;
    /**
     * Last keyword sent to the view model. Load-more reuses it, so later pages match the first
     * page even if the box text has changed since.
     */
    private String searchKeyword = "";
    @Override
    public ActivityOrderSearchBinding getViewBinding() {
        return ActivityOrderSearchBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        // The view model loads its initial data before the listeners and adapters are wired. The
        // listeners in initListener only touch adapter when they fire, and by then initAdapter has
        // created it.
        viewModel.initData();
        initListener();
        initAdapter();
    }

    /**
     * Asks before cancelling. Only the yes button calls viewModel.cancelOrder with the row's order
     * id; cancel just closes the dialog.
     */
    private void initDialog(String id) {
        cyyDialog = new CyyDialog(mContext,R.style.cyy_basic_ui_MyDialog).setMessage("确定取消订单么?");
        cyyDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            cyyDialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            cyyDialog.dismiss();
            viewModel.cancelOrder(id);
        }).show();
    }

    /**
     * Same pattern as initDialog, but a confirmed click calls viewModel.confirmOrder for the given
     * order id.
     */
    private void initSureDialog(String id) {
        dialog = new CyyDialog(mContext,R.style.cyy_basic_ui_MyDialog).setMessage("确定完成订单么?");
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss()).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
            viewModel.confirmOrder(id);
        }).show();
    }

    /**
     * Clears the whole search history only after the user confirms.
     */
    private void initDeleteDialog() {
        dialog = new CyyDialog(mContext,R.style.cyy_basic_ui_MyDialog).setMessage("确定删除搜索历史记录么?");
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss()).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
           viewModel.clearData();
        }).show();
    }



    /**
     * Shows the message returned by buy-again validation. Accepting makes the same
     * buyAgainWithSiteId(1) call that runs directly when validation passes.
     */
    private void initBugAgainDialog(String msg) {
        siteDialog = new CyyDialog(mContext,R.style.cyy_basic_ui_MyDialog).setMessage(msg);
        siteDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> siteDialog.dismiss()).setYesOnclickListener("确定", () -> {

            viewModel.buyAgainWithSiteId(1);

            siteDialog.dismiss();

        }).show();
    }




    /**
     * Called only for a shop different from the current one. The result of findByShopId arrives
     * through shopBeanLiveData.
     */
    private void initChangeShopDialog(int shopId) {
        if (changeShopDialog  == null) {
            changeShopDialog = new CyyDialog(mContext,R.style.cyy_basic_ui_MyDialog).setMessage("确定要切换店铺吗？");
        }

        changeShopDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> changeShopDialog.dismiss()).setYesOnclickListener(getString(R.string.cyy_sure), () -> {

          changeShopDialog.dismiss();
          viewModel.findByShopId(shopId);

        }).show();
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets delete mode on, and tvComplete turns it off. postValue hands the change to the
        // isDelete observer, which swaps the toolbar icons and the history adapter state.
        binding.ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.isDelete.postValue(true);
            }
        });
        binding.tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.isDelete.postValue(false);
            }
        });
        binding.tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDeleteDialog();
            }
        });
        // Keeps the clear icon visible exactly when the box has text. beforeTextChanged sees the
        // old text, so the final state is settled by afterTextChanged.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)) {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                }else{
                    binding.ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                }else{
                    binding.ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                    // The hint is reset only while text is present, so it shows the next time the
                    // box is emptied.
                    binding.etSearch.setHint("输入商品名称搜索订单");
                }else{
                    binding.ivDelete.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Consumes the search action even when the box is empty, so the keyboard does nothing
        // extra. Other actions return false and keep their default handling.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(binding.etSearch.getText())) {
                    hide();
                    // The old results are cleared before the new query so rows from the previous
                    // keyword never mix with the new first page.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    viewModel.isDelete.postValue(false);
                    binding.etSearch.setText(binding.etSearch.getText().toString());
                    searchKeyword = binding.etSearch.getText().toString();
                    viewModel.setData(searchKeyword);

                }
                return true;
            }
         return false;
        });
        // Debounced per view id through RepeatedClickUtil. It always hides the keyboard and leaves
        // delete mode, but it only queries when the box has text.
        binding.tvSearch.setOnClickListener(v -> {
            if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            hide();
            viewModel.isDelete.postValue(false);
            if (!TextUtils.isEmpty(binding.etSearch.getText())) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                searchKeyword = binding.etSearch.getText().toString();
                viewModel.setData(searchKeyword);

            }
        });
        // Returns to the history view. setText("") also triggers the TextWatcher, and pageNum goes
        // back to 1 so the next query starts at the first page.
        binding.ivDelete.setOnClickListener(v -> {
            binding.ivDelete.setVisibility(View.GONE);
            binding.srlStore.setVisibility(View.GONE);
            binding.llSearchContent.setVisibility(View.VISIBLE);
            binding.etSearch.setText("");
            viewModel.pageNum = 1;
        });

    }
    /**
     * Hides the soft keyboard only while the search box holds focus; otherwise it does nothing.
     */
    private void hide() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && binding.etSearch.isFocused()) {
            imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);

        }
    }

    private void initAdapter() {

        historyAdapter = new HistoryAdapter();
        historyAdapter.setListener(new HistoryAdapter.CloseClickListener() {
            @Override
            public void closeClick(int position) {
                // Removes the tapped history entry through the view model. Nothing happens while
                // historyList is null or empty.
                if (viewModel.historyList.getValue() != null && viewModel.historyList.getValue().size() > 0) {
                    viewModel.deleteData(viewModel.historyList.getValue().get(position));
                }
            }
        });
        // A chip tap reads its keyword from viewModel.dataList at the tapped position and is
        // ignored when that list is null or empty. It fills the box, records the keyword and
        // starts a fresh search.
        binding.flHistory.setOnItemClickListener((parent2, view, index, position) -> {
            if (viewModel.dataList == null || viewModel.dataList.size() == 0) {
                return;
            }
            viewModel.isDelete.postValue(false);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            hide();
            String s = viewModel.dataList.get(position);
            binding.etSearch.setText(s);
            searchKeyword = s;
            viewModel.setData(s);
        });
        binding.flHistory.setAdapter(historyAdapter);
        adapter = new OrderAdapter();
        adapter.setType(100);
        adapter.setOrderListener(new OrderAdapter.OrderListener() {
            @Override
            public void buyAgain(OrderBean bean) {
                // Stores the order id on the view model and then starts validation. The outcome
                // comes back through buyAgainBeanMutableLiveData.
                if (bean != null) {
                    viewModel.orderId = bean.getId();
                    viewModel.validateBuyAgain();
                }
            }

            @Override
            public void payOrder(OrderBean bean) {
                // Opens the payment screen with the order id, the current shop id and a payment
                // URL carrying the stored phone. The phone defaults to an empty string when none
                // is saved.
                if (SPUtils.getInstance("bsm_sp") != null) {
                    String phone = SPUtils.getInstance("bsm_sp").getString("phone","");
                    PayActivity.IntoPayActivity(mContext,bean.getId(),7,viewModel.shopId, "https://mall.example/H5/#/payment?phone=" + phone);
                }
            }

            @Override
            public void confirmOrder(String id) {
                initSureDialog(id);
            }

            @Override
            public void cancelOrder(String id) {
                initDialog(id);
            }

            @Override
            public void logistics(String id) {
                LogisticsActivity.IntoLogisticsActivity(mContext,id);
            }

            @Override
            public void onItemClick(OrderBean bean) {
                OrderDetailActivity.IntoOrderDetailActivity(mContext,bean.getId(), bean.getChildId(),100);
            }

            @Override
            public void changeShop(OrderBean bean) {
                // Orders from the shop already selected are ignored, so switching is offered only
                // for other shops.
                if (bean.getShopId() == viewModel.shopId) {
                    return;
                }
                initChangeShopDialog(bean.getShopId());
            }
        });
        binding.srvOrdList.setAdapter(adapter);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When there is no next page, the loading indicator is stopped at once instead of
                // waiting for a response that will never come.
                if (viewModel.hasNextPage) {
                    viewModel.queryPage(searchKeyword);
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
    /**
     * Restarts the search from page 1 with the box's current text and clears hasNextPage first.
     * Pull-to-refresh, OrderRefreshEvent and a type-2 success all call it.
     */
    private void refreshPage() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        viewModel.hasNextPage = false;
        viewModel.pageNum = 1;
        searchKeyword = binding.etSearch.getText().toString();
        viewModel.queryPage(searchKeyword);
    }
    @Override
    protected Class<OrderSearchViewModel> getViewModelClass() {
        return OrderSearchViewModel.class;
    }

    /**
     * Sticky subscription, so an OrderFinishEvent posted before this screen subscribed is still
     * delivered and closes it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderFinishEvent event) {
        finish();
    }

    /**
     * Also fires for the delayed OrderRefreshEvent that the type-2 branch of successLiveData
     * posts, so that branch can refresh this screen a second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderRefreshEvent event) {
        refreshPage();
    }

    @Override
    public void startObserver() {
        // Updates are ignored until historyAdapter exists. true shows the delete-all and done
        // controls; false shows the trash icon again.
        viewModel.isDelete.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (historyAdapter == null) {
                return;
            }
            historyAdapter.setDelete(aBoolean);
            if (aBoolean) {
                binding.ivDeleteHistory.setVisibility(View.GONE);
                binding.tvDeleteAll.setVisibility(View.VISIBLE);
                binding.tvComplete.setVisibility(View.VISIBLE);
            }else {
                binding.ivDeleteHistory.setVisibility(View.VISIBLE);
                binding.tvDeleteAll.setVisibility(View.GONE);
                binding.tvComplete.setVisibility(View.GONE);
            }
        });
        viewModel.historyList.observe(this,list -> {
            // An empty or null history hides the whole history section instead of showing an empty
            // container.
            if (list == null || list.size() == 0) {
                binding.llSearchContent.setVisibility(View.GONE);
                return;
            }
            binding.llSearchContent.setVisibility(View.VISIBLE);
            historyAdapter.setDataList(list);
        });
        // Whichever indicator is active gets stopped. pageNum is set to 1 before a first query, so
        // the code treats 2 here as the first page: empty results show the no-store layout,
        // non-empty results replace the list, and later pages append.
        viewModel.orderList.observe(this,list -> {
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            }else if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
            }
            binding.srlStore.setVisibility(View.VISIBLE);
            binding.llSearchContent.setVisibility(View.GONE);
            if (list == null || list.size() == 0) {
                if (viewModel.pageNum == 2) {
                    adapter.setEmptyView(R.layout.item_no_store);
                }
                return;
            }
            if (viewModel.pageNum == 2) {
                adapter.setList(list);
            }else {
                adapter.addData(list);
            }
        });
        viewModel.buyAgainBeanMutableLiveData.observe(this,bean -> {
           if (bean == null) {
               return;
           }
           // A passing validation goes straight to buyAgainWithSiteId(1); otherwise the user sees
           // the returned message and decides.
           if (bean.isFlag()) {
               viewModel.buyAgainWithSiteId(1);
           }else {
               initBugAgainDialog(bean.getMsg());
           }
        });
        viewModel.successLiveData.observe(this,type -> {
           if (type == null) {
               return;
           }
           // Type 1 tells the main screen to refresh, posts HomeJumpEvent(2) and closes this
           // screen. Type 2 refreshes in place and posts OrderRefreshEvent after 1000 ms on the
           // main looper. Other values are ignored.
           if (type == 1) {
               GoMainRefreshEvent event = new GoMainRefreshEvent();
               EventBus.getDefault().post(event);
               HomeJumpEvent message = new HomeJumpEvent(2);
               EventBus.getDefault().post(message);
               finish();
           }else if (type == 2) {
               refreshPage();
               OrderRefreshEvent event = new OrderRefreshEvent();
               new Handler().postDelayed(() -> EventBus.getDefault().post(event),1000L);
           }
        });
        viewModel.shopBeanLiveData.observe(this,bean -> {
            if (bean == null) {
                return;
            }
            String status = bean.getStatus();
            // A frozen shop only produces a warning toast; nothing is saved and the screen stays
            // open.
            if("frozen".equals(status)){
                CyyIconToast.show("该门店已冻结", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            //门店资料保存本地
            viewModel.shopVisit(bean.getId());
            // The new shop is stored as JSON, site and siteList are reset to empty, and the three
            // popup flags are set to true before other screens are notified.
            SPUtils.getInstance("bsm_sp").put("shop", JsonUtils.toJsonString(bean));
            SPUtils.getInstance("bsm_sp").put("site","");
            SPUtils.getInstance("bsm_sp").put("siteList","");
            SPUtils.getInstance("bsm_sp").put("close_shop_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_commodity_popup",true);
            SPUtils.getInstance("bsm_sp").put("close_my_popup",true);
            //通知主界面更换信息
            GoMainRefreshEvent event = new GoMainRefreshEvent();
            EventBus.getDefault().post(event);
            // finish only schedules closing the screen, so the three events posted after it are
            // still sent in order: shop change, home jump to 0, then cart count.
            finish();
            HomeJumpEvent message = new HomeJumpEvent(0);
            CartNumEvent numEvent = new CartNumEvent();
            ChangeShopOrSiteEvent changeShopOrSiteEvent = new ChangeShopOrSiteEvent();
            EventBus.getDefault().post(changeShopOrSiteEvent);
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(numEvent);
        });
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
}
