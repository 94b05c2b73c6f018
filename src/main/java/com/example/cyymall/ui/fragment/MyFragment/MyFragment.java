/*
 * Builds the account page: it wires click handlers for the order shortcuts, the account, function
 * and recharge grids, a promotional popup and a banner, then renders whatever MyViewModel
 * publishes through its LiveData. The navigation handlers read shared view model state (isTourist,
 * shopNum, shopId, siteId, phone and the shop and user LiveData), so guests are sent to login,
 * users whose shopNum is -1 are sent to store application, and everyone else reaches the target
 * screen or an H5 page opened through PayActivity. The user observer sets isTourist, and onResume
 * reloads the view model each time the page returns. Popup and banner clicks share one
 * path-matching scheme that either posts EventBus events to switch home tabs or opens detail and
 * web screens.
 */
package com.example.cyymall.ui.fragment.MyFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentMyBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.BannerBean;
import com.example.cyymall.nets.retrofit.bean.my.FunctionBean;
import com.example.cyymall.nets.retrofit.bean.my.RechargeBean;
import com.example.cyymall.nets.retrofit.bean.popop.PopupItemBean;
import com.example.cyymall.ui.activity.balance.BalanceActivity;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.coupon.MyCouponActivity;
import com.example.cyymall.ui.activity.function.MyInformationActivity;
import com.example.cyymall.ui.activity.function.feedback.FeedBackActivity;
import com.example.cyymall.ui.activity.function.new_product.SubmitNewProduceActivity;
import com.example.cyymall.ui.activity.function.setting.SystemSettingActivity;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.function.store.StoreManageActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.order.OrderActivity;
import com.example.cyymall.ui.activity.refund.RefundListActivity;
import com.example.cyymall.ui.activity.reserve.ReserveOrderListActivity;
import com.example.cyymall.ui.custom_view.CenterLayoutManager;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.RefreshCommodityEvent;
import com.example.cyymall.ui.fragment.MyFragment.adapter.AccountAdapter;
import com.example.cyymall.ui.fragment.MyFragment.adapter.FunctionAdapter;
import com.example.cyymall.ui.fragment.MyFragment.adapter.RechargeAdapter;
import com.example.cyymall.ui.popup.PopPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.SPUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment bound to FragmentMyBinding and MyViewModel; the base class supplies the binding and
 * viewModel fields used throughout.
 */
public class MyFragment extends CyyBaseVMFragment<FragmentMyBinding, MyViewModel> {

    /**
     * Adapter for the four-column function grid; its list always ends with the settings entry
     * added by the functionList observer.
     */
    private FunctionAdapter adapter;

    /**
     * Adapter for the horizontal recharge strip; when custom amounts are allowed, position 0 is a
     * synthetic custom entry.
     */
    private RechargeAdapter rechargeAdapter;

    /**
     * Layout manager for the account grid; a GridLayoutManager with four columns is assigned to
     * it.
     */
    private LinearLayoutManager accountLayoutManager;
    /**
     * Layout manager for the function grid; it holds a four-column GridLayoutManager, which is a
     * subclass of LinearLayoutManager.
     */
    private LinearLayoutManager mLayoutManager;
    private AccountAdapter accountAdapter;
    /**
     * Centering layout manager for the recharge strip, used when smoothScrollToPosition moves a
     * tapped item into view.
     */
    private CenterLayoutManager manager;

    /**
     * Popup created once in initPopup and reused by showPopup for every popup emission.
     */
    private PopPopup popPopup;
    /**
     * Returns a fragment whose arguments are never null: a null args is replaced by an empty
     * Bundle, so getArguments() can be read without a null check.
     */
    public static MyFragment newInstance(Bundle args) {
        MyFragment fragment = new MyFragment();
        Bundle bundle;
        if (args == null) {
            bundle = new Bundle();
        } else {
            bundle = args;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentMyBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyBinding.inflate(inflater, container, false);
    }

    /**
     * Order matters only in that each step needs binding, which the super call is expected to have
     * prepared; the popup and adapters are created here, before any observer can use them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initListener();
        initPopup();
        initAdapter();
    }

    /**
     * Creates the popup and routes its item clicks with the same link rules the banner uses.
     */
    private void initPopup() {
        popPopup = new PopPopup(getActivity());
        popPopup.setListener(new PopPopup.ClickListener() {
            @Override
            public void onClick(PopupItemBean bean) {
                String link = bean.getPopLink();
                // Clearing close_my_popup is done before the empty-link check, so even a click on
                // an item with no link stops the popup from reappearing. The popup observer reads
                // this flag with a default of true.
                SPUtils.getInstance("bsm_sp").put("close_my_popup", false);
                if (TextUtils.isEmpty(link)){
                    return;
                }
                // A home path posts HomeJumpEvent(3), leaving the tab switch to whoever subscribes
                // on the bus.
                if (link.contains("/pages/home/home")){
                    HomeJumpEvent event = new HomeJumpEvent(3);
                    EventBus.getDefault().post(event);
                } else if (link.startsWith("/packageGoods/pages/goods-detail/goods-detail?")){
                    // Split on '=' takes the text between the first and second '='. For example, a
                    // goods-detail path ending in ?id=42 gives split[1] = "42", which is passed as
                    // the commodity id.
                    String[] split = link.split("=");
                    if (split.length > 1){
                        CommodityDetailActivity.intoCommodityDetail(requireActivity(), viewModel.shopId, viewModel.siteId, split[1], viewModel.siteBean.getCutOffAt());
                    }
                } else if (link.startsWith("/pages/goods/goods")){
                    // Both ids stay 0 unless the link has exactly two '=' signs.
                    String[] split = link.split("=");
                    int commodityId = 0;
                    int tagId = 0;
                    // Worked example: "/pages/goods/goods?x=5&y=7" splits into ["…?x", "5&y",
                    // "7"], so tagId is 7; split[1] "5&y" splits on '&' into ["5","y"], so
                    // commodityId is 5.
                    if (split.length == 3){
                        tagId = Integer.parseInt(split[2]);
                        String[] split1 = split[1].split("&");
                        if (split1.length > 1){
                            commodityId = Integer.parseInt(split1[0]);
                        }
                    }
                    // The refresh event is posted before the tab switch, so the goods tab receives
                    // the ids first and then becomes visible.
                    RefreshCommodityEvent refreshCommodityEvent = new RefreshCommodityEvent(commodityId, tagId);
                    EventBus.getDefault().post(refreshCommodityEvent);
                    HomeJumpEvent event = new HomeJumpEvent(1);
                    EventBus.getDefault().post(event);
                } else if (link.startsWith("/packageGoods/pages/goods-activity/goods-activity?")){
                    // The second '=' segment becomes the type parameter of the activity page,
                    // opened through PayActivity with mode 8.
                    String[] split = link.split("=");
                    if (split.length > 1){
                        PayActivity.IntoPayActivity(getActivity(), "", 8, viewModel.shopId, "https://h5.shop.example/H5/#/activity?phone=" + viewModel.phone + "&type=" + split[1] + "&shopId=" + viewModel.shopId + "&siteId=" + viewModel.siteId);
                    }
                } else if (link.startsWith("/packageHome/pages/coupon-single/coupon-single")){
                    String[] split = link.split("=");
                    // Requires exactly one '=' so that split[1] is the whole coupon id; any other
                    // shape is ignored.
                    if (split.length == 2){
                        PayActivity.IntoPayActivity(getActivity(), "", 9, viewModel.shopId, "https://h5.shop.example/H5/#/couponSingle?phone=" + viewModel.phone + "&id=" + split[1]);
                    }
                }
            }

            @Override
            public void onClose() {
                // Closing the popup also clears the flag, so after one dismissal the observer
                // stops showing it for as long as the stored value stays false.
                SPUtils.getInstance("bsm_sp").put("close_my_popup", false);
            }
        });
    }

    /**
     * Guards against showing the same popup window twice when the popup LiveData emits again.
     */
    private void showPopup() {
        if (!popPopup.isShowing()) {
            popPopup.showPopupWindow();
        }
    }

    /**
     * Every order shortcut follows one gate: guest goes to LoginActivity, shopNum == -1 goes to
     * StoreApplyActivity, and otherwise the target opens. Only the arguments passed to the target
     * differ.
     */
    public void initListener(){
        binding.tvAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The after-sales link is built only when shop data has loaded; if
                // shopBeanLiveData is still null, the tap does nothing.
                if (viewModel.isTourist){
                    startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                } else if (viewModel.shopNum == -1){
                    startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
                } else {
                    if (null != viewModel.shopBeanLiveData.getValue()){
                        StringBuilder builder = new StringBuilder();
                        // The base URL carries the phone and the shop's afs id; memberId, shopId
                        // and siteId are appended only when they are available or non-zero, so an
                        // unset id of 0 is never sent.
                        builder.append("https://h5.shop.example/H5/#/customerCenter/sales?phone=" + viewModel.phone + "&afsMgId=" + viewModel.shopBeanLiveData.getValue().getAfsMgId());
                        if (null != viewModel.userLiveData.getValue()) {
                            builder.append("&memberId=").append(viewModel.userLiveData.getValue().getId());
                        }
                        if (viewModel.shopId != 0){
                            builder.append("&shopId=").append(viewModel.shopId);
                        }
                        if (viewModel.siteId != 0){
                            builder.append("&siteId=").append(viewModel.siteId);
                        }
                        PayActivity.IntoPayActivity(requireActivity(), "", 6, viewModel.shopId, builder.toString());
                    }
                }

            }
        });

        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.isTourist){
                    startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent().setClass(getActivity(), MyInformationActivity.class));
                }

            }
        });
        // These order shortcuts differ only in the first argument, 0 to 3, passed with 100 and the
        // shop id to OrderActivity.
        binding.llOrderAll.setOnClickListener(v -> {
            if (viewModel.isTourist){
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
            } else if (viewModel.shopNum == -1){
                startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
            } else {
                OrderActivity.IntoOrderActivity(getActivity(), 0, 100, viewModel.shopId);
            }
        });
        binding.clPay.setOnClickListener(v -> {
            if (viewModel.isTourist){
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
            } else if (viewModel.shopNum == -1){
                startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
            } else {
                OrderActivity.IntoOrderActivity(getActivity(), 1, 100, viewModel.shopId);
            }
        });
        binding.clSend.setOnClickListener(v -> {
            if (viewModel.isTourist){
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
            } else if (viewModel.shopNum == -1){
                startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
            } else {
                OrderActivity.IntoOrderActivity(getActivity(), 2, 100, viewModel.shopId);
            }
        });
        binding.clReceive.setOnClickListener(v -> {
            if (viewModel.isTourist){
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
            } else if (viewModel.shopNum == -1){
                startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
            } else {
                OrderActivity.IntoOrderActivity(getActivity(), 3, 100, viewModel.shopId);
            }
        });
        binding.clReserve.setOnClickListener(v -> {
            if (viewModel.isTourist){
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
            } else if (viewModel.shopNum == -1){
                startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
            } else {
                // Reservations open their own list screen and need the site id as well as the shop
                // id.
                ReserveOrderListActivity.IntoReserveOrderListActivity(requireActivity(), viewModel.siteId, viewModel.shopId);
            }
        });
        binding.clRefund.setOnClickListener(v -> {
            if (viewModel.isTourist){
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
            } else if (viewModel.shopNum == -1){
                startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
            } else {
                RefundListActivity.IntoRefundListActivity(getActivity(), viewModel.shopId);
            }
        });
    }

    /**
     * Sets up the function grid, the recharge strip and the account grid, each with its own click
     * routing.
     */
    private void initAdapter() {
        adapter = new FunctionAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The settings entry is checked before the guest and shop gates, so settings stays
            // reachable for guests and shopless users.
            if ("more.common.setting".equals(this.adapter.getItem(position).getFunctionType())){
                startActivity(new Intent().setClass(getActivity(), SystemSettingActivity.class));
                return;
            }
            if (viewModel.isTourist){
                startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
            } else if (viewModel.shopNum == -1){
                startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
            } else {
                // An h5 item opens linkUrl with the query appended directly after it, so linkUrl
                // must end with its own '?' or '&'. Nothing happens until shop data has loaded.
                if ("h5".equals(this.adapter.getItem(position).getSkipType())){
                    if (null != viewModel.shopBeanLiveData.getValue()){
                        PayActivity.IntoPayActivity(getActivity(), "", 6, viewModel.shopId, "https://h5.shop.example/H5/#/" + this.adapter.getItem(position).getLinkUrl() + "phone=" + viewModel.phone + "&shopId=" + viewModel.shopId + "&siteId=" + viewModel.siteId + "&businessId=" + viewModel.shopBeanLiveData.getValue().getBusinessMgId());
                    }
                    return;
                }
                // Native items dispatch on functionType; a type that matches none of these strings
                // is silently ignored.
                if ("more.order".equals(this.adapter.getItem(position).getFunctionType()))
                    OrderActivity.IntoOrderActivity(getActivity(), 0, 200, viewModel.shopId);
                if ("more.shop.manager".equals(this.adapter.getItem(position).getFunctionType()))
                    startActivity(new Intent().setClass(getActivity(), StoreManageActivity.class));
                if ("more.shop.apply".equals(this.adapter.getItem(position).getFunctionType()))
                    startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
                if ("more.advice".equals(this.adapter.getItem(position).getFunctionType()))
                    startActivity(new Intent().setClass(getActivity(), FeedBackActivity.class));
                if ("more.new.sku".equals(this.adapter.getItem(position).getFunctionType()))
                    startActivity(new Intent().setClass(getActivity(), SubmitNewProduceActivity.class));
            }
        });

        // Four columns, vertical; the function grid's row count grows with the list length.
        mLayoutManager = new GridLayoutManager(getActivity(), 4);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvFunction.setLayoutManager(mLayoutManager);
        binding.rvFunction.setAdapter(adapter);

        rechargeAdapter = new RechargeAdapter();
        rechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guests are sent to login before any selection state changes, so their tap leaves
                // selectRecharge untouched.
                if (viewModel.isTourist){
                    startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                } else {
                    // The index is saved on the view model so the templateBeanMutableLiveData
                    // observer can reapply the same selection when the list is rebuilt.
                    viewModel.selectRecharge = position;
                    binding.rvTransfer.smoothScrollToPosition(position);
                    // setRechargeSelect marks the chosen position across the whole list, and
                    // notifyDataSetChanged redraws every item so the old highlight clears.
                    DataUtils.setRechargeSelect(rechargeAdapter.getData(), position);
                    rechargeAdapter.notifyDataSetChanged();
                    // An amount of -1 identifies the synthetic custom entry built in the template
                    // observer; it opens the recharge page in custom mode, while other amounts are
                    // passed as amt with regular mode.
                    if (rechargeAdapter.getData().get(position).getRechargeAmt() == -1){
                        PayActivity.IntoPayActivity(getActivity(), "", 6, viewModel.shopId, "https://h5.shop.example/H5/#/recharge?phone=" + viewModel.phone + "&amt=-1&entry=custom");
                    } else {
                        PayActivity.IntoPayActivity(getActivity(), "", 6, viewModel.shopId, "https://h5.shop.example/H5/#/recharge?phone=" + viewModel.phone + "&amt=" + rechargeAdapter.getData().get(position).getRechargeAmt() + "&entry=regular");
                    }
                }
            }
        });

        // The horizontal strip uses the centering manager so the tapped amount scrolls toward the
        // middle.
        manager = new CenterLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvTransfer.setLayoutManager(manager);
        binding.rvTransfer.setAdapter(rechargeAdapter);

        // The account grid uses the same gates and h5 handling as the function grid, but has no
        // settings bypass.
        accountAdapter = new AccountAdapter();
        accountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (viewModel.isTourist){
                    startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                } else if (viewModel.shopNum == -1){
                    startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
                } else {
                    if ("h5".equals(accountAdapter.getItem(position).getSkipType())){
                        if (null != viewModel.shopBeanLiveData.getValue()){
                            PayActivity.IntoPayActivity(getActivity(), "", 6, viewModel.shopId, "https://h5.shop.example/H5/#/" + accountAdapter.getItem(position).getLinkUrl() + "phone=" + viewModel.phone + "&shopId=" + viewModel.shopId + "&siteId=" + viewModel.siteId + "&businessId=" + viewModel.shopBeanLiveData.getValue().getBusinessMgId());
                        }
                        return;
                    }
                    // Balance and gift both open BalanceActivity and differ only in the 1 or 2
                    // passed to it; the coupon entry opens MyCouponActivity with site and shop
                    // ids.
                    if ("member.balance".equals(accountAdapter.getItem(position).getFunctionType()))
                        BalanceActivity.IntoBalanceActivity(getActivity(), 1);
                    if ("member.gift".equals(accountAdapter.getItem(position).getFunctionType()))
                        BalanceActivity.IntoBalanceActivity(getActivity(), 2);
                    if ("member.coupon".equals(accountAdapter.getItem(position).getFunctionType()))
                        MyCouponActivity.IntoCouponActivity(getActivity(), viewModel.siteId, viewModel.shopId, 0);
                }
            }
        });

        accountLayoutManager = new GridLayoutManager(getActivity(), 4);
        accountLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvAccount.setLayoutManager(accountLayoutManager);
        binding.rvAccount.setAdapter(accountAdapter);
    }

    /**
     * Left empty: loading is triggered from onResume through viewModel.initData(), so it reruns
     * every time the page becomes visible.
     */
    @Override
    public void initData() {

    }

    /**
     * Reloads view model data on every resume. Afterwards the after-sales entry is shown only when
     * shopNum is exactly 0, so both -1 and any positive count hide it.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.initData();
        if (viewModel.shopNum == 0){
            binding.tvAfterSales.setVisibility(View.VISIBLE);
        } else {
            binding.tvAfterSales.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the banner to the screen width minus 12dp on each side, with a 2:7 height ratio.
     */
    private void setSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
        layoutParams.width = CyyDimenUtil.getPhoneWidthPixels(requireActivity()) - CyyDimenUtil.dp2px(24f);
        layoutParams.leftMargin = CyyDimenUtil.dp2px(12f);
        layoutParams.rightMargin = CyyDimenUtil.dp2px(12f);
        // Worked example: on a 1080 px screen where dp2px(24f) is 72, width is 1008 and height is
        // 1008 * 2 / 7 = 288, truncated by integer division.
        layoutParams.height = (layoutParams.width * 2) / 7;
        binding.banner.setLayoutParams(layoutParams);
    }

    @Override
    protected Class<MyViewModel> getViewModelClass() {
        return MyViewModel.class;
    }

    /**
     * Registers every LiveData observer with the fragment as owner; each one maps a view model
     * value onto views and adapters.
     */
    @Override
    public void startObserver() {
        viewModel.templateBeanMutableLiveData.observe(this, templateBean -> {
            // A null template or an empty list hides the whole recharge section instead of showing
            // a strip with only the custom entry.
            if (null == templateBean){
                binding.llTransfer.setVisibility(View.GONE);
                return;
            }
            if (templateBean.getList() == null || templateBean.getList().size() == 0){
                binding.llTransfer.setVisibility(View.GONE);
                return;
            }
            List<RechargeBean> list = new ArrayList<>();
            // A positive custom start amount adds a synthetic item at index 0 with both amounts
            // set to -1, which the click handler treats as custom entry. Every server item then
            // shifts one position to the right.
            if (templateBean.getZdyStartAmt() > 0){
                RechargeBean rechargeBean = new RechargeBean();
                rechargeBean.setRechargeAmt(-1);
                rechargeBean.setGivePointAmt(-1.0);
                list.add(rechargeBean);
            }
            list.addAll(templateBean.getList());
            binding.llTransfer.setVisibility(View.VISIBLE);
            // Reapplies the stored selection index to the rebuilt list; because the custom entry
            // occupies index 0 when present, the index counts it.
            DataUtils.setRechargeSelect(list, viewModel.selectRecharge);
            rechargeAdapter.setList(list);
        });
        // An empty or null account list clears the grid rather than leaving stale items.
        viewModel.accountList.observe(this, list -> {
            if (list == null || list.size() == 0){
                accountAdapter.setList(new ArrayList<>());
                return;
            }
            accountAdapter.setList(list);
        });
        // Both branches end with the settings entry, so the function grid always has at least one
        // item and settings is always last.
        viewModel.functionList.observe(this, list -> {
            if (list == null || list.size() == 0){
                List<FunctionBean> bean = new ArrayList<>();
                FunctionBean bean1 = new FunctionBean();
                bean1.setFunctionType("more.common.setting");
                bean1.setFunctionName("系统设置");
                bean.add(bean1);
                adapter.setList(bean);
            } else {
                List<FunctionBean> bean = new ArrayList<>();
                bean.addAll(list);
                FunctionBean bean1 = new FunctionBean();
                bean1.setFunctionType("more.common.setting");
                bean1.setFunctionName("系统设置");
                bean.add(bean1);
                adapter.setList(bean);
            }
        });
        // The reserve entry is shown whenever isReserve is true. Without it, the entry is shown
        // only when count data exists and allCount is non-zero.
        viewModel.countLiveData.observe(this, countBean -> {
            // isReserve is unboxed here, so it must hold a value before the first count emission.
            boolean isReserve = viewModel.isReserve.getValue();
            if (countBean == null){
                if (isReserve){
                    binding.clReserve.setVisibility(View.VISIBLE);
                } else {
                    binding.clReserve.setVisibility(View.GONE);
                }
                return;
            }
            // The reserve badge appears only for a non-zero orderTakeCount; the + "" turns the int
            // into its decimal text.
            if (countBean.getOrderTakeCount() == 0){
                binding.tvReserve.setVisibility(View.GONE);
            } else {
                binding.tvReserve.setText(countBean.getOrderTakeCount() + "");
                binding.tvReserve.setVisibility(View.VISIBLE);
            }
            if (isReserve){
                binding.clReserve.setVisibility(View.VISIBLE);
            } else {
                if (countBean.getAllCount() == 0){
                    binding.clReserve.setVisibility(View.GONE);
                } else {
                    binding.clReserve.setVisibility(View.VISIBLE);
                }
            }
        });
        // Null counts hide all four badges. Otherwise each badge is shown with its count only when
        // that count is above 0, so zero and negative values hide it.
        viewModel.orderCountBeanMutableLiveData.observe(this, orderCountBean -> {
            if (orderCountBean == null){
                binding.tvPayment.setVisibility(View.GONE);
                binding.tvShipped.setVisibility(View.GONE);
                binding.tvReceived.setVisibility(View.GONE);
                binding.tvRefund.setVisibility(View.GONE);
                return;
            }
            if (orderCountBean.getWaitPaymentCount() > 0) {
                binding.tvPayment.setVisibility(View.VISIBLE);
                binding.tvPayment.setText(orderCountBean.getWaitPaymentCount() + "");
            } else {
                binding.tvPayment.setVisibility(View.GONE);
            }
            if (orderCountBean.getWaitShipCount() > 0) {
                binding.tvShipped.setVisibility(View.VISIBLE);
                binding.tvShipped.setText(orderCountBean.getWaitShipCount() + "");
            } else {
                binding.tvShipped.setVisibility(View.GONE);
            }
            if (orderCountBean.getShippedCount() > 0) {
                binding.tvReceived.setVisibility(View.VISIBLE);
                binding.tvReceived.setText(orderCountBean.getShippedCount() + "");
            } else {
                binding.tvReceived.setVisibility(View.GONE);
            }
            if (orderCountBean.getAfsOrderCount() > 0) {
                binding.tvRefund.setVisibility(View.VISIBLE);
                binding.tvRefund.setText(orderCountBean.getAfsOrderCount() + "");
            } else {
                binding.tvRefund.setVisibility(View.GONE);
            }
        });
        // This observer sets isTourist, the flag that every click handler checks, so until it
        // first runs, the value in the view model decides routing.
        viewModel.userLiveData.observe(this, userBean -> {
            if (userBean == null) {
                viewModel.isTourist = true;
                binding.tvAfterSales.setVisibility(View.GONE);
                binding.tvLogin.setVisibility(View.VISIBLE);
                binding.tvName.setVisibility(View.GONE);
                binding.tvPhone.setVisibility(View.GONE);
            } else {
                viewModel.isTourist = false;
                // Uses the same shopNum == 0 rule as onResume, since the user emission can arrive
                // after onResume has set visibility.
                if (viewModel.shopNum == 0){
                    binding.tvAfterSales.setVisibility(View.VISIBLE);
                } else {
                    binding.tvAfterSales.setVisibility(View.GONE);
                }
                binding.tvLogin.setVisibility(View.GONE);
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvPhone.setVisibility(View.VISIBLE);
                binding.tvName.setText(userBean.getMemberNick());
                // The phone is masked by DataUtils before display, and the avatar path is appended
                // to the image host, with a placeholder shown while loading.
                binding.tvPhone.setText(DataUtils.hideMiddleFourNumbers(userBean.getMemberPhone()));
                Glide.with(getActivity().getApplicationContext())
                        .load("https://img.shop.example/" + userBean.getHeaderImg())
                        .placeholder(R.mipmap.my_heading)
                        .into(binding.ivPic);
            }
        });
        // The popup appears only when isPop is "1", popPage is "mine" and the stored
        // close_my_popup flag is still true; that flag defaults to true until a click or close
        // clears it.
        viewModel.popupBeanMutableLiveData.observe(this, popupBean -> {
            if (popupBean == null){
                return;
            }
            boolean canShowPopup = SPUtils.getInstance("bsm_sp").getBoolean("close_my_popup", true);
            if ("1".equals(popupBean.getIsPop()) && "mine".equals(popupBean.getPopPage()) && canShowPopup){
                showPopup();
                // The popup is shown first and then filled, so its items are set after the window
                // is visible.
                popPopup.setList(popupBean.getPopImgVos(), viewModel.shopId, viewModel.siteId, popupBean.getId());
            }
        });
        // An empty or null banner list hides the banner; otherwise it is resized, rebound and
        // restarted on every emission.
        viewModel.bannerList.observe(this, list -> {
            if (list == null || list.size() == 0){
                binding.banner.setVisibility(View.GONE);
                return;
            }
            binding.banner.setVisibility(View.VISIBLE);
            setSize();
            // Auto-loop is decided by the first item's isCarousel alone: 0 turns looping on, and
            // any other value turns it off.
            int isCarousel = list.get(0).getIsCarousel();
            // A new adapter is created for each emission, wrapping the emitted list; images are
            // center-cropped with rounded corners.
            binding.banner.setAdapter(new BannerImageAdapter<BannerBean>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                    //图片加载自己实现
                    Glide.with(getActivity().getApplicationContext())
                            .load("https://img.shop.example/" + data.getAdvertiseImg())
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                            .into(holder.imageView);
                }
            });
            // The click handler captures the same list, so position indexes the item that was
            // bound.
            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // 处理点击事件
                    BannerBean listBean = list.get(position);
                    // The click is recorded via behaviorAdd before the link check, so items
                    // without a link are still counted.
                    viewModel.behaviorAdd(listBean.getId());
                    // Link routing below mirrors the popup handler: same paths, same '='
                    // splitting, same events and PayActivity modes.
                    if (TextUtils.isEmpty(listBean.getLinkUrl())){
                        return;
                    }
                    if (listBean.getLinkUrl().contains("/pages/home/home")){
                        HomeJumpEvent event = new HomeJumpEvent(3);
                        EventBus.getDefault().post(event);
                    } else if (listBean.getLinkUrl().startsWith("/packageGoods/pages/goods-detail/goods-detail?")){
                        String[] split = listBean.getLinkUrl().split("=");
                        if (split.length > 1){
                            CommodityDetailActivity.intoCommodityDetail(requireActivity(), viewModel.shopId, viewModel.siteId, split[1], viewModel.siteBean.getCutOffAt());
                        }
                    } else if (listBean.getLinkUrl().startsWith("/pages/goods/goods")){
                        String[] split = listBean.getLinkUrl().split("=");
                        int commodityId = 0;
                        int tagId = 0;
                        if (split.length == 3){
                            tagId = Integer.parseInt(split[2]);
                            String[] split1 = split[1].split("&");
                            if (split1.length > 1){
                                commodityId = Integer.parseInt(split1[0]);
                            }
                        }
                        RefreshCommodityEvent refreshCommodityEvent = new RefreshCommodityEvent(commodityId, tagId);
                        EventBus.getDefault().post(refreshCommodityEvent);
                        HomeJumpEvent event = new HomeJumpEvent(1);
                        EventBus.getDefault().post(event);
                    } else if (listBean.getLinkUrl().startsWith("/packageGoods/pages/goods-activity/goods-activity?")){
                        String[] split = listBean.getLinkUrl().split("=");
                        if (split.length > 1){
                            PayActivity.IntoPayActivity(getActivity(), "", 8, viewModel.shopId, "https://h5.shop.example/H5/#/activity?phone=" + viewModel.phone + "&type=" + split[1] + "&shopId=" + viewModel.shopId + "&siteId=" + viewModel.siteId);
                        }
                    } else if (listBean.getLinkUrl().startsWith("/packageHome/pages/coupon-single/coupon-single")){
                        String[] split = listBean.getLinkUrl().split("=");
                        if (split.length == 2){
                            PayActivity.IntoPayActivity(getActivity(), "", 9, viewModel.shopId, "https://h5.shop.example/H5/#/couponSingle?phone=" + viewModel.phone + "&id=" + split[1]);
                        }
                    }
                }
            });
            // 设置是否自动轮播
            if (isCarousel == 0){
                binding.banner.isAutoLoop(true);
            } else {
                binding.banner.isAutoLoop(false);
            }
            // 设置指示器样式
            binding.banner.setIndicator(new CircleIndicator(getContext()));
            // Sets the scroll bar fade duration to 3000 ms, then applies a circle indicator with a
            // green selected color and starts the banner.
            binding.banner.setScrollBarFadeDuration(3000);
            // 设置指示器选中颜色
            binding.banner.setIndicatorSelectedColor(Color.GREEN);
            // 开始轮播
            binding.banner.start();
        });
    }
}
