/*
 * Runs the commodity search screen: it shows hot keywords and search history, sends keyword
 * searches to SearchViewModel and lists the paged results with sale and price sort toggles.
 * initView calls initListener and then initAdapter before the base initView. The click handlers
 * set the view model's shared fields (type, pageNum, hasNextPage and the sort fields) and then
 * call setData, getSkuList or getListBySkuCodes. The LiveData observers in startObserver draw the
 * results: page 1 replaces the list and later pages append to it. Tapping a result's button opens
 * SpecPopup, which can add the item to the cart or open ReserveActivity.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityCommoditySearchBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.SearchBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.HistoryAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.SearchFlowLayoutAdapter;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.BuyCommodityAdapter;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.StoreCommodityAdapter;
import com.example.cyymall.ui.popup.SpecPopup;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.CyyStatusBarUtil;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class CommoditySearchActivity extends CyyBaseVMActivity<ActivityCommoditySearchBinding, SearchViewModel> {

    /**
     * Search results shown in recyclerView; every new search, sort change or refresh clears it
     * first so the observer starts from an empty list.
     */
    private StoreCommodityAdapter commodityAdapter;

    /**
     * Holds myBuyCommodityList for rvBuy; the observer hides clBuy when that list is null or
     * empty.
     */
    private BuyCommodityAdapter buyCommodityAdapter;

    /**
     * Assigned twice in initAdapter, so after setup it refers to rvBuy's layout manager, not
     * recyclerView's.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * A new dialog is built on each tap of tvDeleteAll instead of being reused.
     */
    private CyyDialog dialog;

    /**
     * History chips; the isDelete observer switches them in and out of delete mode.
     */
    private HistoryAdapter historyAdapter;

    /**
     * Created in initListener and shared by both commodity adapters, which only refill it with a
     * new commodity id before showing it.
     */
    private SpecPopup specPopup;

    /**
     * Hot-search keywords; it is null until initAdapter runs, which is why the ivRefresh handler
     * checks it.
     */
    private SearchFlowLayoutAdapter adapter;

    @Override
    public ActivityCommoditySearchBinding getViewBinding() {
        return ActivityCommoditySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CyyStatusBarUtil.showStatusBar(this,true);
        // The listeners set here only touch commodityAdapter when they fire, so wiring them before
        // initAdapter creates the adapters works as long as nothing fires during setup.
        initListener();
        initAdapter();
        super.initView(savedInstanceState);
    }
    /**
     * Guards against showing the popup a second time when a button is tapped again while it is
     * already open.
     */
    private void showPopup() {
        if (!specPopup.isShowing()) {
            specPopup.showPopupWindow();
        }
    }
    /**
     * 删除提示弹框
     */
    private void initDeleteDialog() {

        dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        dialog.setMessage("确定删除搜索历史记录么?");
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss());
        // Confirming closes the dialog and asks the view model to clear all history; cancelling
        // only closes it.
        dialog.setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
            viewModel.clearData();
        }).show();
    }


    private void initListener() {
        //弹出键盘
        binding.etSearch.requestFocus();
        // Focus is requested first because the input method only opens for the focused view.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
        specPopup = new SpecPopup(mContext);
        // Each callback closes the popup first; add sends the chosen spec and quantity to the
        // cart, jump opens ReserveActivity with status 1, and jumpDyd opens it with no extra.
        specPopup.setPayListener(new SpecPopup.PayListener() {
            @Override
            public void add(SpecBean bean, int number) {
                specPopup.dismiss();
                viewModel.addOrderCart(bean,number);
            }

            @Override
            public void jump() {
                specPopup.dismiss();
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status",1));
            }

            @Override
            public void jumpDyd() {
                specPopup.dismiss();
                startActivity(new Intent().setClass(mContext, ReserveActivity.class));
            }
        });
        //删除条件按钮
        binding.ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postValue delivers on the main thread later; the isDelete observer then swaps
                // the trash icon for the delete-all and complete controls.
                viewModel.isDelete.postValue(true);
            }
        });
        //完成按钮
        binding.tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.isDelete.postValue(false);
            }
        });
        //清除全部历史
        binding.tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDeleteDialog();
            }
        });
        //搜索按钮
        binding.tvSearch.setOnClickListener(this::onClick);
        // All three callbacks show the clear icon only while the text is non-empty;
        // beforeTextChanged still sees the old text, so afterTextChanged sets the final state.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)){
                    binding.ivDelete.setVisibility(View.VISIBLE);
                }else {
                    binding.ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)){
                    binding.ivDelete.setVisibility(View.VISIBLE);
                }else {
                    binding.ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)){
                    binding.ivDelete.setVisibility(View.VISIBLE);
                }else {
                    binding.ivDelete.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Returning false for other editor actions lets the system handle them; a search
            // action on an empty field is consumed and does nothing.
            if (i != EditorInfo.IME_ACTION_SEARCH){
                return false;
            }
            if (!TextUtils.isEmpty(binding.etSearch.getText())) {
                // Clearing the list and setting type 1 and pageNum 1 make the later sort, refresh
                // and load-more calls use the keyword search and replace the results.
                commodityAdapter.getData().clear();
                commodityAdapter.notifyDataSetChanged();
                viewModel.type = 1;
                viewModel.pageNum = 1;
                viewModel.setData(binding.etSearch.getText().toString());
                viewModel.isDelete.postValue(false);
                hide();
            }
            return true;
        });
        // Each tap moves the sale sort through empty, ASC, DESC and back to empty, so three taps
        // go up, down, then unsorted with sortName cleared; choosing it also drops any price sort
        // and resets the price icon.
        binding.llSale.setOnClickListener((v)->{
            binding.ivPrice.setImageResource(R.mipmap.commodity_sort);
            viewModel.sortName="salesNum";
            viewModel.sortPriceType="";
            if (TextUtils.isEmpty( viewModel.sortSaleType)){
                binding.ivSale.setImageResource(R.mipmap.ic_sale_up);
                viewModel.sortSaleType="ASC";
            }else if ("ASC".equals(viewModel.sortSaleType)){
                binding.ivSale.setImageResource(R.mipmap.ic_sale_down);
                viewModel.sortSaleType="DESC";
            }else if ("DESC".equals(viewModel.sortSaleType)){
                binding.ivSale.setImageResource(R.mipmap.commodity_sort);
                viewModel.sortSaleType="";
                viewModel.sortName="";
            }
            // The first page is fetched again through the path for the current type: a keyword
            // search for type 1, otherwise the sku-code list.
            resetData();
            if (viewModel.type==1){
                viewModel.getSkuList(binding.etSearch.getText().toString());
            }else {
                viewModel.getListBySkuCodes();
            }
        });
        // Same three-step cycle as the sale sort, but on priceMin; it clears the sale sort.
        binding.llPrice.setOnClickListener((v)->{
            binding.ivSale.setImageResource(R.mipmap.commodity_sort);
            viewModel.sortName="priceMin";
            viewModel.sortSaleType="";
            if (TextUtils.isEmpty( viewModel.sortPriceType)){
                binding.ivPrice.setImageResource(R.mipmap.ic_sale_up);
                viewModel.sortPriceType="ASC";
            }else if ("ASC".equals(viewModel.sortPriceType)){
                binding.ivPrice.setImageResource(R.mipmap.ic_sale_down);
                viewModel.sortPriceType="DESC";
            }else if ("DESC".equals(viewModel.sortPriceType)){
                binding.ivPrice.setImageResource(R.mipmap.commodity_sort);
                viewModel.sortPriceType="";
                viewModel.sortName="";
            }
            resetData();
            if (viewModel.type==1){
                viewModel.getSkuList(binding.etSearch.getText().toString());
            }else {
                viewModel.getListBySkuCodes();
            }
        });
        // Clearing the text switches back from results to the suggestion panel and resets the sort
        // fields, icons, type and page; the old result list stays in the adapter until the next
        // search clears it.
        binding.ivDelete.setOnClickListener((v)->{
            binding.ivDelete.setVisibility(View.GONE);
            binding.llStore.setVisibility(View.GONE);
            binding.llSearchContent.setVisibility(View.VISIBLE);
            binding.etSearch.setText("");
            viewModel.sortPriceType="";
            viewModel.sortName="";
            viewModel.sortSaleType="";
            binding.ivPrice.setImageResource(R.mipmap.commodity_sort);
            binding.ivSale.setImageResource(R.mipmap.commodity_sort);
            viewModel.type=1;
            viewModel.pageNum=1;
        });
        // ivRefresh is only visible when there are more than 10 hot keywords; reloadNext lets the
        // adapter show a different set of them.
        binding.ivRefresh.setOnClickListener((v)->{
            if (adapter!=null){
                adapter.reloadNext();
            }
        });
        binding.ivBack.setOnClickListener((v)->{
            finish();
        });
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page the footer is closed at once, so the spinner does not hang;
                // otherwise the incremented pageNum makes the observer append the new page.
                if (viewModel.hasNextPage) {
                    viewModel.pageNum++;
                    // Load-more uses the keyword search for type 1 and the sku-code list otherwise.
                    if (viewModel.type==1){
                        viewModel.getSkuList(binding.etSearch.getText().toString());
                    }else {
                        viewModel.getListBySkuCodes();
                    }
                }else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1 with the current sort and query.
                resetData();
                if (viewModel.type==1){
                    viewModel.getSkuList(binding.etSearch.getText().toString());
                }else {
                    viewModel.getListBySkuCodes();
                }
            }
        });
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvMore and ivMore both open PurchaseActivity with the site, shop and time held
                // by the view model.
                PurchaseActivity.IntoPurchaseActivity(mContext, viewModel.siteId, viewModel.shopId, viewModel.time);
            }
        });
        binding.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseActivity.IntoPurchaseActivity(mContext, viewModel.siteId, viewModel.shopId, viewModel.time);
            }
        });
    }
    /**
     * Setting hasNextPage to false means a load-more that fires before the new first page arrives
     * just closes its footer and fetches nothing.
     */
    private void resetData() {
        viewModel.pageNum = 1;
        viewModel.hasNextPage=false;
        commodityAdapter.getData().clear();
        commodityAdapter.notifyDataSetChanged();
    }
    private void hide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is only hidden while the search field has focus.
        if (imm != null && binding.etSearch.isFocused()) {
            imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
        }
    }
    private void onClick(View v) {
        // Repeated taps on the same view id within the utility's time window are ignored.
        if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        hide();
        viewModel.isDelete.postValue(false);
        // With an empty field, the hint becomes the keyword and is also written into the field, so
        // later sort, refresh and load-more calls search with it.
        if (TextUtils.isEmpty(binding.etSearch.getText())) {
            viewModel.pageNum = 1;
            viewModel.type = 1;
            commodityAdapter.getData().clear();
            commodityAdapter.notifyDataSetChanged();
            binding.etSearch.setText(binding.etSearch.getHint().toString());
            viewModel.setData(binding.etSearch.getHint().toString());
        } else {
            viewModel.pageNum = 1;
            viewModel.type = 1;
            commodityAdapter.getData().clear();
            commodityAdapter.notifyDataSetChanged();
            viewModel.setData(binding.etSearch.getText().toString());
        }
    }


    @Override
    public void initData() {
        // The launching intent goes to the view model, which may post keyLiveData or
        // keyWordLiveData for the observers below.
        viewModel.initData(getIntent());
    }

    private void initAdapter() {
        historyAdapter = new HistoryAdapter();
        historyAdapter.setListener(new HistoryAdapter.CloseClickListener() {
            @Override
            public void closeClick(int pos) {
                // pos indexes into the current historyList value, and the size check skips the
                // delete when that list is empty or unset.
                if (viewModel.historyList.getValue() != null && viewModel.historyList.getValue().size() > 0) {
                    viewModel.deleteData(viewModel.historyList.getValue().get(pos));
                }
            }
        });
        // The keyword is read from viewModel.dataList by position; the result list is cleared and
        // the search runs with that keyword.
        binding.flHistory.setOnItemClickListener((parent, view, index, position) -> {
            commodityAdapter.getData().clear();
            commodityAdapter.notifyDataSetChanged();
            String keyWord = viewModel.dataList.get(position);
            hide();
            viewModel.isDelete.postValue(false);
            binding.etSearch.setText(keyWord);
            viewModel.setData(keyWord);
        });
        binding.flHistory.setAdapter(historyAdapter);
        adapter=new SearchFlowLayoutAdapter();
        binding.flHotSearch.setOnItemClickListener((parent, view, index, position) -> {
            // A tapped hot keyword is searched at once and shown in the field.
            String keyWord = adapter.getItem(position).getKeyword();
            commodityAdapter.getData().clear();
            commodityAdapter.notifyDataSetChanged();
            viewModel.isDelete.postValue(false);
            viewModel.setData(keyWord);
            binding.etSearch.setText(keyWord);
        });
        binding.flHotSearch.setAdapter(adapter);
        commodityAdapter = new StoreCommodityAdapter();
        commodityAdapter.setType(0);
        // The buy button fills the shared spec popup with this commodity's id plus the view
        // model's time, shop and site, then opens it.
        commodityAdapter.setListener(commoditiesDTO -> {
            if (commoditiesDTO!=null){
                specPopup.setData(viewModel.time,viewModel.shopId,viewModel.siteId,commoditiesDTO.getId()+"");
                showPopup();
            }
        });
        commodityAdapter.setOnItemClickListener((adapter,view,position)->{
            // A row tap opens the detail screen for the tapped commodity with the same shop, site
            // and time.
            CommodityDetailActivity.intoCommodityDetail(mContext,viewModel.shopId,viewModel.siteId,commodityAdapter.getItem(position).getId()+"",viewModel.time);
        });
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Adds 25dp between result rows, converted to pixels for the current display density.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(this, 25)));
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(commodityAdapter);

        buyCommodityAdapter = new BuyCommodityAdapter();
        // Gets the same popup and detail handlers as the result list, using items from
        // buyCommodityAdapter.
        buyCommodityAdapter.setListener(commoditiesDTO -> {
            if (commoditiesDTO!=null){
                specPopup.setData(viewModel.time,viewModel.shopId,viewModel.siteId,commoditiesDTO.getId()+"");
                showPopup();
            }
        });
        buyCommodityAdapter.setOnItemClickListener((adapter,view,position)->{
            CommodityDetailActivity.intoCommodityDetail(mContext,viewModel.shopId,viewModel.siteId,buyCommodityAdapter.getItem(position).getId()+"",viewModel.time);
        });
        // A second manager is made because a RecyclerView will not accept a LayoutManager that is
        // already attached to another one.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvBuy.setLayoutManager(mLayoutManager);
        binding.rvBuy.setAdapter(buyCommodityAdapter);

    }


    @Override
    protected Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }

    /**
     * Passes the parsed hot-search keywords to the flow-layout adapter.
     */
    private void initAdapter(List<SearchBean> list) {
        adapter.setDataList(list);
    }
    @Override
    public void startObserver() {
        viewModel.isDelete.observe(this, (deleting) -> {
            // A null value, or a value that arrives before the history adapter exists, is ignored.
            if (deleting == null) {
                return;
            }
            if (historyAdapter == null) {
                return;
            }
            historyAdapter.setDelete(deleting);
            if (deleting) {
                binding.ivDeleteHistory.setVisibility(View.GONE);
                binding.tvDeleteAll.setVisibility(View.VISIBLE);
                binding.tvComplete.setVisibility(View.VISIBLE);
            } else {
                binding.ivDeleteHistory.setVisibility(View.VISIBLE);
                binding.tvDeleteAll.setVisibility(View.GONE);
                binding.tvComplete.setVisibility(View.GONE);
            }

        });
        viewModel.searchBeanMutableLiveData.observe(this, (hotSearch) -> {
            if (hotSearch != null) {
                // The hot-search template data is parsed from JSON into SearchBean items; for
                // example 12 items show the section and ivRefresh, 8 items show it without
                // ivRefresh, and null or 0 items hide the section.
                viewModel.list = JsonUtils.fromJsonString(hotSearch.getTemplateData(), new TypeToken<List<SearchBean>>() {
                }.getType());
                if (viewModel.list != null && viewModel.list.size() != 0) {
                    binding.llHot.setVisibility(View.VISIBLE);
                    binding.flHotSearch.setVisibility(View.VISIBLE);
                    if (viewModel.list.size() > 10) {
                        binding.ivRefresh.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivRefresh.setVisibility(View.GONE);
                    }
                    initAdapter(viewModel.list);
                } else {
                    binding.llHot.setVisibility(View.GONE);
                    binding.flHotSearch.setVisibility(View.GONE);
                }
            } else {
                binding.llHot.setVisibility(View.GONE);
                binding.flHotSearch.setVisibility(View.GONE);
            }

        });

        viewModel.myBuyCommodityList.observe(this,(list)->{
            if (list != null && list.size() != 0) {
                binding.clBuy.setVisibility(View.VISIBLE);
                buyCommodityAdapter.setList(list);
            } else {
                binding.clBuy.setVisibility(View.GONE);
            }
        });
        viewModel.commodityList.observe(this, (list) -> {
            // Only the indicator that is running is stopped; every response then switches from the
            // suggestion panel to the results panel.
            if (binding.srlStore.isRefreshing()){
                binding.srlStore.finishRefresh();
            }else if (binding.srlStore.isLoading()){
                binding.srlStore.finishLoadMore();
            }
            binding.llStore.setVisibility(View.VISIBLE);
            binding.llSearchContent.setVisibility(View.GONE);
            if (list != null && list.size() != 0) {
                // pageNum 1 replaces the list and later pages append; an empty first page shows
                // the item_no_store view, while an empty later page leaves the list unchanged.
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

        viewModel.historyList.observe(this, (history) -> {
            // History is shown only when it has entries; otherwise both its header and its chips
            // are hidden.
            if (history != null && history.size() != 0) {
                binding.llHistory.setVisibility(View.VISIBLE);
                binding.flHistory.setVisibility(View.VISIBLE);
                historyAdapter.setDataList(history);

            } else {
                binding.flHistory.setVisibility(View.GONE);
                binding.llHistory.setVisibility(View.GONE);
            }
        });

        viewModel.keyLiveData.observe(this, (hint) -> {
            if (TextUtils.isEmpty(hint)) {
                return;
            }

            // The hint is what the search button uses when the field is empty.
            binding.etSearch.setHint(hint);
        });
        viewModel.keyWordLiveData.observe(this, (keyword) -> {
            if (TextUtils.isEmpty(keyword)) {
                return;
            }

            // A keyword from the view model starts a keyword search on page 1 right away, just
            // like pressing search.
            binding.etSearch.setText(keyword);
            viewModel.type = 1;
            viewModel.pageNum = 1;
            viewModel.setData(binding.etSearch.getText().toString());
        });
    }
    @Override
    public boolean valveEventBus() {
        // Returning true opts this screen into EventBus, which the subscriber below relies on.
        return true;
    }

    /**
     * Because the subscription is sticky, a GoMainRefreshEvent posted before this screen registers
     * still closes it, and it is handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent refreshEvent) {
        finish();
    }
}
