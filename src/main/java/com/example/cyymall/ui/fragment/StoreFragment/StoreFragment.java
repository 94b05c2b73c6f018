/*
 * Drives the shop home tab from StoreViewModel. onResume starts the view model's load, and the
 * observers in startObserver continue it, with each LiveData result triggering the next request.
 * selectTab chooses between menu content and the favourite-group list. loadCommodity and resetList
 * share the view model's paging state across both. Shop, site and message clicks first pass
 * canUseShop, and banner and popup links go through jumpLink. EventBus events from other screens
 * either reload the groups or restart the chain.
 */
package com.example.cyymall.ui.fragment.StoreFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentStoreBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.BannerBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.GroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.menu.MenuBean;
import com.example.cyymall.nets.retrofit.bean.popop.PopupItemBean;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.group.GroupSettingActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.message.MessageActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.ChangeShopOrSiteEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.MessageNumEvent;
import com.example.cyymall.ui.event.RefreshCommodityEvent;
import com.example.cyymall.ui.event.RefreshStoreEvent;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.StoreCommodityAdapter;
import com.example.cyymall.ui.fragment.StoreFragment.adapter.StoreGroupNameAdapter;
import com.example.cyymall.ui.popup.ChooseSitePopup;
import com.example.cyymall.ui.popup.PopPopup;
import com.example.cyymall.ui.popup.SpecPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab 0, the shop home. One tab per menu (ad banner, province ranking title, the menu's SKUs) and a
 * last tab with the user's favourite groups (group list on the left, the group's SKUs on the right).
 * Load chain: user → shop → site → province ranking name → menus → groups.
 */
public class StoreFragment extends CyyBaseVMFragment<FragmentStoreBinding, StoreViewModel> {
    private StoreGroupNameAdapter groupAdapter;
    private StoreCommodityAdapter commodityAdapter;
    private ChooseSitePopup chooseSitePopup;
    private SpecPopup specPopup;
    private PopPopup popPopup;
    private CyyDialog dialog;
    /**
     * Set by the user observer when no user is cached; canUseShop and the notice click read it.
     */
    private boolean isTourist;
    /**
     * Becomes true when the shop list comes back empty and false again once a shop bean arrives.
     */
    private boolean noShop;
    /**
     * Cut-off time of the current site, handed to the product detail, spec popup and messages.
     */
    private String time;

    /**
     * This listener is only attached after the menu observer has built the tabs. Selections
     * reaching it are the user's, and they load the group list at once.
     */
    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectTab(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public static StoreFragment newInstance(Bundle bundle) {
        StoreFragment fragment = new StoreFragment();
        // Arguments are always attached, using an empty Bundle when null is passed.
        fragment.setArguments(bundle != null ? bundle : new Bundle());
        return fragment;
    }

    @Override
    public FragmentStoreBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStoreBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initListener();
        initAdapter();
        initPopup();
        super.initView(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    /**
     * The whole chain is re-checked on every resume; menus and groups are reloaded only when
     * isNeedRefresh is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.initData();
    }

    private void initListener() {
        // The notice text also works as a button. Tourists see the login prompt and other users
        // the no-shop prompt, and a click opens the matching screen.
        binding.tvNotice.setOnClickListener(v -> {
            if (isTourist) {
                startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
            } else {
                startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
            }
        });
        binding.tvStoreName.setOnClickListener(v -> {
            if (canUseShop()) {
                startActivity(new Intent().setClass(requireActivity(), StoreListActivity.class));
            }
        });
        binding.tvSiteName.setOnClickListener(v -> {
            if (canUseShop()) {
                viewModel.getSiteList();
            }
        });
        binding.flMessage.setOnClickListener(v -> {
            if (canUseShop()) {
                MessageActivity.IntoMessageActivity(requireActivity(), viewModel.myShopId, viewModel.mySiteId, time);
            }
        });
        // Not guarded by canUseShop. It passes the group last chosen in selectGroup.
        binding.tvGroupSetting.setOnClickListener(v ->
                GroupSettingActivity.IntoGroupSettingActivity(requireActivity(), viewModel.myShopId, viewModel.mySiteId, viewModel.groupId));
        // With auto load disabled, the next page is requested only when the user pulls up.
        binding.srlStore.setEnableAutoLoadMore(false);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When there is no further page, the footer closes at once and no request is sent.
                if (!viewModel.hasNextPage) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A failed request posts nothing, so the footer is also ended after 2 s.
                refreshLayout.finishLoadMore(2000);
                loadCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts the current menu or group from page 1. The 2 s limit ends the
                // header if no page ever posts.
                refreshLayout.finishRefresh(2000);
                resetList();
                loadCommodity();
            }
        });
    }

    /**
     * Tourists go to login and accounts without a shop to the shop application.
     */
    private boolean canUseShop() {
        if (isTourist) {
            startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
            return false;
        }
        if (noShop) {
            startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
            return false;
        }
        return true;
    }

    private void initAdapter() {
        groupAdapter = new StoreGroupNameAdapter();
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the group that is already selected does nothing, so its list is neither
            // cleared nor reloaded.
            if (groupAdapter.getItem(position).isSelect()) return;
            selectGroup(position);
        });
        binding.rvGroupName.setAdapter(groupAdapter);

        commodityAdapter = new StoreCommodityAdapter();
        // The adapter's own callback fills the single shared spec popup for this SKU with the
        // current shop, site and cut-off time, and shows it only if hidden.
        commodityAdapter.setListener(bean -> {
            specPopup.setData(time, viewModel.myShopId, viewModel.mySiteId, bean.getId() + "");
            if (!specPopup.isShowing()) specPopup.showPopupWindow();
        });
        commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Fast repeat taps on the same view id are dropped, so the detail screen is not opened
            // twice.
            if (RepeatedClickUtil.isFastDoubleClick(view.getId())) return;
            CommodityBean bean = commodityAdapter.getItem(position);
            CommodityDetailActivity.intoCommodityDetail(requireActivity(), viewModel.myShopId, viewModel.mySiteId, bean.getId() + "", time);
        });
        binding.rvCommodity.setAdapter(commodityAdapter);
    }

    private void initPopup() {
        chooseSitePopup = new ChooseSitePopup(requireActivity());
        // The popup stores the site and posts ChangeShopOrSiteEvent, which reloads this tab.
        chooseSitePopup.setChooseSiteListener(site -> binding.tvSiteName.setText(site.getSiteName()));

        specPopup = new SpecPopup(requireActivity());
        specPopup.setPayListener(new SpecPopup.PayListener() {
            @Override
            public void add(SpecBean bean, int amount) {
                specPopup.dismiss();
                // The popup is dismissed first, so a null spec still closes it but adds nothing to
                // the cart.
                if (bean == null) return;
                viewModel.addOrderCart(bean, amount);
            }

            @Override
            public void jump() {
                specPopup.dismiss();
                // Starts the same screen as jumpDyd but adds the extra status 1.
                startActivity(new Intent().setClass(requireActivity(), ReserveActivity.class).putExtra("status", 1));
            }

            @Override
            public void jumpDyd() {
                specPopup.dismiss();
                startActivity(new Intent().setClass(requireActivity(), ReserveActivity.class));
            }
        });

        popPopup = new PopPopup(requireActivity());
        popPopup.setListener(new PopPopup.ClickListener() {
            @Override
            public void onClick(PopupItemBean bean) {
                // Both a click and a close store false under close_shop_popup. The popup observer
                // then stops showing it until logout sets the flag back to true.
                SPUtils.getInstance("bsm_sp").put("close_shop_popup", false);
                jumpLink(bean.getPopLink());
            }

            @Override
            public void onClose() {
                SPUtils.getInstance("bsm_sp").put("close_shop_popup", false);
            }
        });
    }

    /**
     * Link routing shared by the menu banners and the marketing popup, as on the other tabs.
     */
    private void jumpLink(String link) {
        // Matching is by prefix. ids is the whole link split at every '=' sign, and each branch
        // reads the parts it needs from it.
        if (TextUtils.isEmpty(link)) return;
        if (link.contains("/pages/home/home")) {
            // The home link is handed to HomeJumpEvent(3) instead of opening a screen here.
            EventBus.getDefault().post(new HomeJumpEvent(3));
            return;
        }
        String[] ids = link.split("=");
        if (link.startsWith("/packageGoods/pages/goods-detail/goods-detail?")) {
            // For a detail link ending in "?id=88", ids[1] is "88". A link without '=' opens
            // nothing.
            if (ids.length > 1) {
                CommodityDetailActivity.intoCommodityDetail(requireActivity(), viewModel.myShopId, viewModel.mySiteId, ids[1], time);
            }
        } else if (link.startsWith("/pages/goods/goods")) {
            // "/pages/goods/goods?a=12&b=34" gives category 12 and group 34.
            int categoryId = 0;
            int groupId = 0;
            // Any other number of '=' parts leaves both ids at 0.
            if (ids.length == 3) {
                groupId = Integer.parseInt(ids[2]);
                String[] goodIds = ids[1].split("&");
                if (goodIds.length > 1) {
                    categoryId = Integer.parseInt(goodIds[0]);
                }
            }
            // The goods tab receives the category and group first, and only then does
            // HomeJumpEvent(1) switch to it.
            EventBus.getDefault().post(new RefreshCommodityEvent(categoryId, groupId));
            EventBus.getDefault().post(new HomeJumpEvent(1));
        } else if (link.startsWith("/packageGoods/pages/goods-activity/goods-activity?")) {
            if (ids.length > 1) {
                // The text between the first and second '=' becomes the type parameter of the H5
                // page, which opens in PayActivity with 8.
                String url = "https://shop.example/H5/#/activity?phone=" + viewModel.phone + "&type=" + ids[1]
                        + "&shopId=" + viewModel.myShopId + "&siteId=" + viewModel.mySiteId;
                PayActivity.IntoPayActivity(requireActivity(), "", 8, viewModel.myShopId, url);
            }
        } else if (link.startsWith("/packageHome/pages/coupon-single/coupon-single")) {
            // Coupon links are followed only when they contain exactly one '='.
            if (ids.length == 2) {
                String url = "https://shop.example/H5/#/couponSingle?phone=" + viewModel.phone + "&id=" + ids[1];
                PayActivity.IntoPayActivity(requireActivity(), "", 9, viewModel.myShopId, url);
            }
        }
    }

    /**
     * Tabs 0..n-1 are the menus (row type 1, tags shown); the last tab is the favourite groups (row
     * type 0, purchase count shown). loadGroup is false while the group list is still on its way.
     */
    private void selectTab(int position, boolean loadGroup) {
        // Saved first, so loadCommodity and the menu observer's rebuild use the same tab.
        viewModel.position = position;
        List<MenuBean> menus = viewModel.menuList.getValue();
        // The list is cleared before either branch, so the previous tab's rows never mix with the
        // new ones.
        resetList();
        binding.banner.setVisibility(View.GONE);
        // Any position at or past the menu count is the group tab. When menus is null, every
        // position is.
        if (menus != null && position < menus.size()) {
            viewModel.isCollect = false;
            viewModel.type = 1;
            binding.llGroup.setVisibility(View.GONE);
            binding.tvRankName.setVisibility(TextUtils.isEmpty(viewModel.groupName) ? View.GONE : View.VISIBLE);
            binding.tvRankName.setText(viewModel.groupName);
            int menuId = menus.get(position).getId();
            viewModel.getMenuAds(menuId);
            viewModel.getMenuSkuList(menuId);
        } else {
            viewModel.isCollect = true;
            viewModel.type = 0;
            binding.tvRankName.setVisibility(View.GONE);
            binding.llGroup.setVisibility(View.VISIBLE);
            // With loadGroup false, isCollect is already true here, so the groupList observer
            // selects the group once the list arrives.
            if (loadGroup) selectGroup(viewModel.adapterPosition);
        }
    }

    private void selectGroup(int position) {
        List<GroupBean> groups = groupAdapter.getData();
        resetList();
        // With no groups, the empty-favourites view is shown and nothing is requested.
        if (groups.size() == 0) {
            commodityAdapter.setEmptyView(R.layout.item_no_collection);
            return;
        }
        // A saved index that is out of range falls back to 0. For example, adapterPosition 3 after
        // the list shrank to 2 groups selects group 0.
        if (position >= groups.size()) position = 0;
        viewModel.adapterPosition = position;
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setSelect(i == position);
        }
        groupAdapter.notifyDataSetChanged();
        // Kept in the view model for paging and for the group settings screen.
        viewModel.groupId = groups.get(position).getId();
        viewModel.getListByGroup(viewModel.groupId + "", viewModel.type);
    }

    private void loadCommodity() {
        if (viewModel.isCollect) {
            // On the group tab with no groups there is nothing to page, so no request is sent.
            if (groupAdapter.getData().size() == 0) return;
            viewModel.getListByGroup(viewModel.groupId + "", viewModel.type);
            return;
        }
        List<MenuBean> menus = viewModel.menuList.getValue();
        // A saved position past the menus requests nothing.
        if (menus != null && viewModel.position < menus.size()) {
            viewModel.getMenuSkuList(menus.get(viewModel.position).getId());
        }
    }

    /**
     * Back to page 1 with an empty list; menu and group lists share pageNum and hasNextPage.
     */
    private void resetList() {
        viewModel.pageNum = 1;
        viewModel.hasNextPage = false;
        commodityAdapter.getData().clear();
        commodityAdapter.notifyDataSetChanged();
    }

    private void showNotice(String text) {
        binding.tvNotice.setText(text);
        binding.tvNotice.setVisibility(View.VISIBLE);
        // The notice replaces the content until a shop bean makes the content visible again.
        binding.llContent.setVisibility(View.GONE);
    }

    private void finishLoading() {
        // Only the active header or footer is ended, which cuts short the 2 s limit set when it
        // started.
        if (binding.srlStore.isRefreshing()) {
            binding.srlStore.finishRefresh();
        } else if (binding.srlStore.isLoading()) {
            binding.srlStore.finishLoadMore();
        }
    }

    /**
     * Shown for a frozen shop. Cancel opens the store list; the other button opens customer
     * service for the shop's manager.
     */
    private void initDjDialog(String phone, int day) {
        dialog = new CyyDialog(requireActivity(), R.style.cyy_basic_ui_MyDialog).
                setMessage("您好，系统检测您超过" + day + "天未下单，已自动冻结该门店。 请联系您的客户经理解冻更新，获取您的最新权益!").
                setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
                    dialog.dismiss();
                    startActivity(new Intent().setClass(requireActivity(), StoreListActivity.class));
                }).
                setYesOnclickListener("联系客服", () -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new HomeJumpEvent(3));
                    // The dialog is only built after dayLiveData checked that this server shop
                    // value is not null.
                    String url = "https://shop.example/H5/#/customerService?phone=" + phone + "&businessId="
                            + viewModel.refreshShopBeanLiveData.getValue().getBusinessMgId();
                    PayActivity.IntoPayActivity(requireActivity(), "", 3, viewModel.myShopId, url);
                });
        dialog.show();
    }

    /**
     * Only the bannerList observer calls this, and only with a non-empty list, which is what makes
     * list.get(0) below valid.
     */
    private void showBanner(List<BannerBean> list) {
        binding.banner.setVisibility(View.VISIBLE);
        // A new adapter is set each time banners post, so the banner always shows the latest list.
        binding.banner.setAdapter(new BannerImageAdapter<BannerBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                // Using the application context ties these loads to the app's lifecycle instead of
                // this fragment's.
                Glide.with(requireActivity().getApplicationContext())
                        .load("https://img.shop.example/" + data.getAdvertiseImg())
                        .centerCrop()
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                        .into(holder.imageView);
            }
        });
        binding.banner.setOnBannerListener((data, position) -> {
            BannerBean bean = list.get(position);
            // The click is recorded with the banner's id before its link is followed.
            viewModel.behaviorAdd(bean.getId());
            jumpLink(bean.getLinkUrl());
        });
        // Only the first banner's isCarousel decides; 0 turns auto-loop on.
        binding.banner.isAutoLoop(list.get(0).getIsCarousel() == 0);
        binding.banner.setIndicator(new CircleIndicator(getContext()));
        binding.banner.setIndicatorSelectedColor(Color.GREEN);
        binding.banner.start();
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * Posted by GroupSettingActivity after groups were added, removed or sorted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreEvent(RefreshStoreEvent event) {
        // Only the group list is reloaded; its observer re-selects a group if the group tab is
        // showing.
        viewModel.getGroupList();
    }

    /**
     * Another shop or site was chosen: start over from the cached user, on the first tab.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshStoreDataEvent(ChangeShopOrSiteEvent event) {
        // Because the subscription is sticky, an event posted before this fragment registered is
        // still delivered. isNeedRefresh makes the site observer request the ranking name again,
        // and isFirstLoad sends the menu observer back to the first tab and group.
        viewModel.isNeedRefresh = true;
        viewModel.isFirstLoad = true;
        viewModel.setData();
    }

    @Override
    protected Class<StoreViewModel> getViewModelClass() {
        return StoreViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.userLiveData.observe(this, userBean -> {
            // No cached user means tourist mode: the content is hidden behind a login prompt and
            // the chain stops here.
            if (userBean == null) {
                isTourist = true;
                showNotice("登录后查看门店商品，去登录");
                return;
            }
            isTourist = false;
            viewModel.getShop();
        });
        // Only reached without a cached shop. "noShop": -1 none, 1 one shop, 2 several.
        viewModel.shopList.observe(this, shopBeans -> {
            noShop = shopBeans == null || shopBeans.size() == 0;
            if (noShop) {
                SPUtils.getInstance("bsm_sp").put("noShop", -1);
                showNotice("您还没有门店，去申请开通");
            } else if (shopBeans.size() == 1) {
                SPUtils.getInstance("bsm_sp").put("noShop", 1);
                // The single shop is cached as JSON, and getShop is called again so the chain
                // continues with that shop.
                SPUtils.getInstance("bsm_sp").put("shop", JsonUtils.toJsonString(shopBeans.get(0)));
                viewModel.getShop();
            } else {
                SPUtils.getInstance("bsm_sp").put("noShop", 2);
                // With several shops, none is loaded here; the user picks one in
                // StoreListActivity.
                startActivity(new Intent().setClass(requireActivity(), StoreListActivity.class));
            }
        });
        viewModel.shopBeanLiveData.observe(this, shopBean -> {
            if (shopBean == null) return;
            // A shop bean clears noShop and swaps the notice for the content before the site is
            // requested.
            noShop = false;
            binding.tvNotice.setVisibility(View.GONE);
            binding.llContent.setVisibility(View.VISIBLE);
            binding.tvStoreName.setText(shopBean.getShopName());
            viewModel.getSite();
        });
        // The server's copy of the shop decides whether it is frozen.
        viewModel.refreshShopBeanLiveData.observe(this, shopBean -> {
            if (shopBean == null) return;
            binding.tvStoreName.setText(shopBean.getShopName());
            if ("frozen".equals(shopBean.getStatus())) {
                // A frozen shop fetches the day count, and the dayLiveData observer then shows the
                // freeze dialog.
                viewModel.getDay();
            }
        });
        viewModel.dayLiveData.observe(this, day -> {
            // Both the manager phone and the manager id come from the server's copy of the shop,
            // so the dialog waits for it.
            if (day == null || viewModel.refreshShopBeanLiveData.getValue() == null) return;
            initDjDialog(viewModel.refreshShopBeanLiveData.getValue().getBusinessMgPhone(), day);
        });
        // A shop that is no longer valid ends the session, as on the goods tab.
        viewModel.shopInvalid.observe(this, invalid -> {
            if (invalid == null || !invalid) return;
            CyyIconToast.show("登录失效，请重新登录", 0, CyyIconToast.LEVEL_ERROR);
            // Empties the stored session and shop keys and sets every popup flag back to true, so
            // popups can show after the next login. CLEAR_TASK then drops the current back stack.
            SPUtils sp = SPUtils.getInstance("bsm_sp");
            sp.put("site", "");
            sp.put("shop", "");
            sp.put("userInfo", "");
            sp.put("noShop", 0);
            sp.put("successLogin", 0);
            sp.put("phone", "");
            sp.put("appToken", "");
            sp.put("siteList", "");
            sp.put("close_shop_popup", true);
            sp.put("close_commodity_popup", true);
            sp.put("close_my_popup", true);
            sp.put("searchHistory", JsonUtils.ListToJsonString(new ArrayList<String>()));
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        viewModel.siteBeanLiveData.observe(this, siteBean -> {
            if (siteBean == null) {
                binding.tvSiteName.setVisibility(View.GONE);
                return;
            }
            // mySiteId and time are set before the requests below, which use them.
            viewModel.mySiteId = siteBean.getId();
            time = siteBean.getCutOffAt();
            binding.tvSiteName.setVisibility(View.VISIBLE);
            binding.tvSiteName.setText(siteBean.getSiteName());
            // The ranking name, and therefore the menus, are requested only when isNeedRefresh is
            // set. The reserve rule, popup and unread count are queried on every site result.
            if (viewModel.isNeedRefresh) {
                viewModel.isNeedRefresh = false;
                viewModel.getProvinceTopName();
            }
            viewModel.queryReserveRule();
            viewModel.queryPop();
            viewModel.getNoReadCount();
        });
        viewModel.siteBeanList.observe(this, siteBeans -> {
            // An empty or missing list neither caches anything nor opens the popup.
            if (siteBeans == null || siteBeans.size() == 0) return;
            SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(siteBeans));
            // The popup is filled with the list and the current site id, and shown only if hidden.
            chooseSitePopup.setData(siteBeans, viewModel.mySiteId);
            if (!chooseSitePopup.isShowing()) chooseSitePopup.showPopupWindow();
        });
        // The ranking name (empty on failure) goes with every menu SKU request, so menus load after it.
        viewModel.nameLiveData.observe(this, name -> {
            viewModel.groupName = name;
            viewModel.getMenuList();
        });
        // One tab per menu plus the favourite-group tab. The previous tab is kept on reloads.
        viewModel.menuList.observe(this, menuBeans -> {
            // Only the first menu result after a shop or site change resets the tab and group to
            // 0. Later results keep the user's position.
            if (viewModel.isFirstLoad) {
                viewModel.isFirstLoad = false;
                viewModel.position = 0;
                viewModel.adapterPosition = 0;
            }
            // Detached while tabs are rebuilt, so removeAllTabs, addTab and selectTab below do not
            // run selectTab through the listener.
            binding.tabMenu.removeOnTabSelectedListener(tabListener);
            binding.tabMenu.removeAllTabs();
            if (menuBeans != null) {
                for (MenuBean menuBean : menuBeans) {
                    binding.tabMenu.addTab(binding.tabMenu.newTab().setText(menuBean.getName()), false);
                }
            }
            binding.tabMenu.addTab(binding.tabMenu.newTab().setText("我的分组"), false);
            // The tab count is the menu count plus one. For example, a kept position of 4 with
            // only 3 menus gives 4 tabs (0 to 3), so it falls back to 0.
            int position = viewModel.position < binding.tabMenu.getTabCount() ? viewModel.position : 0;
            binding.tabMenu.selectTab(binding.tabMenu.getTabAt(position));
            binding.tabMenu.addOnTabSelectedListener(tabListener);
            // The group list follows the menus, so the group tab waits for it.
            selectTab(position, false);
        });
        viewModel.groupList.observe(this, groupBeans -> {
            // The new groups replace the old ones before a group is selected from them.
            groupAdapter.setList(groupBeans);
            if (viewModel.isCollect) {
                selectGroup(viewModel.adapterPosition);
            }
        });
        viewModel.bannerList.observe(this, bannerBeans -> {
            // Banners that arrive while the group tab is showing are hidden, for example when a
            // menu's ad response lands after a switch.
            if (bannerBeans == null || bannerBeans.size() == 0 || viewModel.isCollect) {
                binding.banner.setVisibility(View.GONE);
                return;
            }
            showBanner(bannerBeans);
        });
        viewModel.commodityList.observe(this, commodityBeans -> {
            // Any page that posts, even an empty one, ends the running refresh or load-more.
            finishLoading();
            if (commodityBeans == null || commodityBeans.size() == 0) {
                // An empty page shows the empty view only when nothing is listed yet, so the end
                // of a longer list keeps its rows.
                if (commodityAdapter.getData().size() == 0) {
                    commodityAdapter.setEmptyView(R.layout.item_no_commodity_data);
                }
                return;
            }
            // The adapter's type is set before rows are added, so they render in the current tab's
            // style.
            commodityAdapter.setType(viewModel.type);
            commodityAdapter.addData(commodityBeans);
        });
        // The count also feeds the badge on the bottom tab.
        viewModel.messageNum.observe(this, num -> {
            if (num == null) return;
            binding.tvMessageNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 show as "99+". Zero hides the badge but is still posted.
            binding.tvMessageNum.setText(num > 99 ? "99+" : num + "");
            EventBus.getDefault().post(new MessageNumEvent(num));
        });
        // Shown for a popup meant for this page while the user has not dismissed it.
        viewModel.popupBeanMutableLiveData.observe(this, popupBean -> {
            if (popupBean == null) return;
            // Defaults to true, so a popup keeps showing until a click or close stores false.
            boolean canShow = SPUtils.getInstance("bsm_sp").getBoolean("close_shop_popup", true);
            if ("1".equals(popupBean.getIsPop()) && "shop".equals(popupBean.getPopPage()) && canShow) {
                // The popup is shown before it is filled, so an already open popup is refilled in
                // place.
                if (!popPopup.isShowing()) popPopup.showPopupWindow();
                popPopup.setList(popupBean.getPopImgVos(), viewModel.myShopId, viewModel.mySiteId, popupBean.getId());
            }
        });
    }
}
