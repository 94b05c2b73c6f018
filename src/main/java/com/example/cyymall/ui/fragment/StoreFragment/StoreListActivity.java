/*
 * Lets the user pick a shop from a paged list, filtered by region and by name. initData loads the
 * current shop from the intent and wires up the list and its listeners. Every reload goes through
 * the view model's shared pageNum and hasNextPage. startObserver then replaces or appends rows
 * when shopList arrives, opens the region picker when provinceList arrives, and shows the
 * frozen-shop notice when dayLiveData arrives. Confirming a shop saves it to the "bsm_sp"
 * preferences, posts several EventBus events and closes the screen.
 */
package com.example.cyymall.ui.fragment.StoreFragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityStoreListBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.ChangeShopEvent;
import com.example.cyymall.ui.event.ChangeShopOrSiteEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.NotGetPopupEvent;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.StoreListAdapter;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreListActivity extends CyyBaseVMActivity<ActivityStoreListBinding, StoreListViewModel> {
    private StoreListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Confirmation dialog for switching shops. It is kept in a field so the listeners and
     * onDestroy can dismiss it.
     */
    private CyyDialog dialog;
    /**
     * Notice for a frozen shop. It is kept for the same dismissal reasons.
     */
    private CyyDialog djDialog;

    @Override
    public ActivityStoreListBinding getViewBinding() {
        return ActivityStoreListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Reads the current shop into shopBeanLiveData. The shop list observer uses it to mark the
        // matching row as selected.
        viewModel.initShopBean(getIntent());
        initRecyclerView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen resets paging and empties the rows, then reloads page 1
        // without a name filter.
        viewModel.pageNum = 1;
        viewModel.hasNextPage = false;
        if(null != adapter){
            adapter.setList(new ArrayList<>());
        }
        viewModel.getShopList("");
    }

    /**
     * Runs from the provinceList observer, so a new picker is built each time province data
     * arrives. A region picked earlier is shown as the default.
     */
    public void initRegionDialog() {
        List<ProvinceEntity> list = new ArrayList<>();
        list.addAll(DataUtils.getProvinceData(viewModel.provinceList.getValue()));
        AddressPicker picker = new AddressPicker(this);
        picker.onAddressReceived(list);
        if (!TextUtils.isEmpty(viewModel.province)) {
            picker.setDefaultValue(viewModel.province, viewModel.city, viewModel.county);
        }
        picker.setOnAddressPickedListener((province, city, county) -> {
            viewModel.province = picker.getFirstWheelView().formatItem(province);
            // "请选择" (please select) is the picker's placeholder entry. Picking it is stored as an
            // empty city, which removes that level from the filter.
            if (!"请选择".equals(picker.getSecondWheelView().formatItem(city))) {
                viewModel.city = picker.getSecondWheelView().formatItem(city);
            } else {
                viewModel.city = "";
            }
            if (!"请选择".equals(picker.getSecondWheelView().formatItem(county))) {
                viewModel.county = picker.getThirdWheelView().formatItem(county);
            } else {
                viewModel.county = "";
            }
            // Reloads from page 1 with the current search text and the newly picked region.
            getShopList(binding.etSearch.getText().toString());
            // The label grows with the depth picked: "A", "A·B" or "A·B·C" for province, city and
            // county.
            if (TextUtils.isEmpty(viewModel.city)) {
                binding.tvRegion.setText(viewModel.province);
            } else if (TextUtils.isEmpty(viewModel.county)) {
                binding.tvRegion.setText(viewModel.province + "·" + viewModel.city);
            } else if (!TextUtils.isEmpty(viewModel.city) && !TextUtils.isEmpty(viewModel.county)) {
                binding.tvRegion.setText(viewModel.province + "·" + viewModel.city + "·" + viewModel.county);
            }
        });
        picker.getTopLineView().setBackgroundResource(R.drawable.cart_select_background);
        picker.getCancelView().setTextColor(CyyColorUtil.getColor(R.color.W3));
        picker.getOkView().setTextColor(CyyColorUtil.getColor(R.color.M0));
        picker.getCancelView().setTextSize(16);
        picker.getOkView().setTextSize(16);
        picker.show();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.srvStoreList.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(this, 12)));

        binding.srvStoreList.setLayoutManager(mLayoutManager);
        adapter = new StoreListAdapter();
        // A frozen shop cannot be chosen. Instead, the manager phone and id are saved for the
        // notice dialog, and the day count is requested, which dayLiveData delivers. A shop that
        // is already selected only shows a toast, and any other shop asks for confirmation.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ShopBean item = this.adapter.getItem(position);
            if ("frozen".equals(item.getStatus())) {
                viewModel.businessMgPhone = item.getBusinessMgPhone();
                viewModel.businessMgId = item.getBusinessMgId();
                viewModel.getDay(item.getId());
            } else {
                if (!item.isSelect()) {
                    initDialog(item);
                } else {
                    CyyIconToast.show("已选择该门店", 0);
                }
            }
        });
        binding.srvStoreList.setAdapter(adapter);
    }

    private void initListener() {
        // Clears all three region levels and reloads, keeping the search text.
        binding.tvReSet.setOnClickListener(v -> {
            viewModel.province = "";
            viewModel.city = "";
            viewModel.county = "";
            binding.tvRegion.setText("请选择区域");
            getShopList(binding.etSearch.getText().toString());
        });
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is not allowed until a shop of one's own is set
                if (viewModel.myShopId == 0) return;
                finish();
            }
        }).build();
        // Both the label and the arrow only fetch province data. The picker opens once the
        // observer receives a non-empty list.
        binding.tvRegion.setOnClickListener(v -> viewModel.getProvinceData());
        binding.ivDown.setOnClickListener(v -> viewModel.getProvinceData());
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
                if (!TextUtils.isEmpty(s)) {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning true consumes the search key. An empty box reloads nothing; clearing goes
        // through ivDelete instead.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(binding.etSearch.getText())) {
                    getShopList(binding.etSearch.getText().toString());
                }
                return true;
            }
            return false;
        });
        // Empties the box and reloads the unfiltered first page.
        binding.ivDelete.setOnClickListener(v -> {
            binding.etSearch.setText("");
            getShopList("");
        });
        binding.srlStore.setEnableScrollContentWhenRefreshed(false);
        binding.srlStore.setEnableScrollContentWhenLoaded(false);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page only when the view model reports one exists. Otherwise the
                // footer is stopped right away so it does not keep spinning.
                if (viewModel.hasNextPage) {
                    viewModel.getShopList(binding.etSearch.getText().toString());
                } else {
                    binding.srlStore.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with the current search text.
                getShopList(binding.etSearch.getText().toString());
            }
        });
    }

    /**
     * Clears the shown rows before resetting paging. The observer then sees the first page with
     * pageNum at 2 and replaces the list instead of appending to it.
     */
    private void getShopList(String shopName) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        viewModel.pageNum = 1;
        viewModel.hasNextPage = false;
        viewModel.getShopList(shopName);
    }

    /**
     * On confirm, the chosen shop is stored as JSON and the saved site and site list are cleared.
     * The three popup-close flags are set, change, home-jump, popup and cart events are posted,
     * the visit is recorded, and the screen closes.
     */
    private void initDialog(ShopBean shopBean) {
        dialog = new CyyDialog(this, R.style.cyy_basic_ui_MyDialog)
                .setMessage("确定要切换店铺吗？")
                .setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    dialog.dismiss();
                    SPUtils.getInstance("bsm_sp").put("shop", JsonUtils.toJsonString(shopBean));
                    SPUtils.getInstance("bsm_sp").put("site", "");
                    SPUtils.getInstance("bsm_sp").put("siteList", "");
                    SPUtils.getInstance("bsm_sp").put("close_shop_popup", true);
                    SPUtils.getInstance("bsm_sp").put("close_commodity_popup", true);
                    SPUtils.getInstance("bsm_sp").put("close_my_popup", true);
                    ChangeShopOrSiteEvent changeShopOrSiteEvent = new ChangeShopOrSiteEvent();
                    EventBus.getDefault().post(changeShopOrSiteEvent);
                    HomeJumpEvent homeJumpEvent = new HomeJumpEvent(0);
                    EventBus.getDefault().post(homeJumpEvent);
                    NotGetPopupEvent notGetPopupEvent = new NotGetPopupEvent();
                    EventBus.getDefault().post(notGetPopupEvent);
                    CartNumEvent cartNumEvent = new CartNumEvent();
                    EventBus.getDefault().post(cartNumEvent);
                    viewModel.shopVisit(shopBean.getId());
                    // Only when the view model's type is 1 is a ChangeShopEvent posted as well.
                    if (viewModel.type == 1) {
                        ChangeShopEvent changeShopEvent = new ChangeShopEvent();
                        EventBus.getDefault().post(changeShopEvent);
                    }
                    finish();
                }).show();
    }

    /**
     * Shows the day count from dayLiveData. "联系客服" (contact support) posts HomeJumpEvent(3), opens
     * PayActivity on a support page whose query carries the manager phone and id saved on tap, and
     * then closes this screen.
     */
    private void initDjDialog(int day) {
        djDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog)
                .setMessage("您好，系统检测您超过" + day + "天未下单，已自动冻结该门店。 请联系您的客户经理解冻更新，获取您的最新权益!")
                .setNoOnclickListener(getString(R.string.cyy_cancel), () -> djDialog.dismiss())
                .setYesOnclickListener("联系客服", () -> {
                    djDialog.dismiss();
                    HomeJumpEvent homeJumpEvent = new HomeJumpEvent(3);
                    EventBus.getDefault().post(homeJumpEvent);
                    PayActivity.IntoPayActivity(mContext, "", 3, viewModel.myShopId, "https://app.mall.example/H5/#/customerService?phone=" + viewModel.businessMgPhone + "&businessId=" + viewModel.businessMgId);
                    finish();
                }).show();
    }


    @Override
    protected Class<StoreListViewModel> getViewModelClass() {
        return StoreListViewModel.class;
    }

    @Override
    public void startObserver() {
        // A null or empty province list opens no picker.
        viewModel.provinceList.observe(this, list -> {
            if (list != null && list.size() != 0) {
                initRegionDialog();
            }
        });

        // Marks the row matching the current shop. pageNum of 2 means the first page came back, so
        // the list is replaced; later pages are appended. Whichever of refresh or load-more is
        // running is then finished.
        viewModel.shopList.observe(this, list -> {
            if (list != null && list.size() != 0) {
                DataUtils.setShopSelect(list, viewModel.shopBeanLiveData.getValue());
                if (viewModel.pageNum == 2) {
                    adapter.setList(list);
                } else {
                    adapter.addData(list);
                }
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
            } else {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
                // An empty result on the first page clears the list and shows the no-store view.
                // An empty later page, or a failed load-more of page 2, only stops the spinner.
                if (viewModel.pageNum == 2 && adapter.getData().isEmpty()) {
                    adapter.setList(new ArrayList<>());
                    adapter.setEmptyView(R.layout.item_no_store);
                }
            }
        });

        viewModel.dayLiveData.observe(this, day -> {
            // A null day is ignored, so no dialog is shown.
            if (day == null) return;
            initDjDialog(day);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it is not left attached to the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (djDialog != null) {
            djDialog.dismiss();
            djDialog = null;
        }
    }
}
