/*
 * Shows a store's product catalogue as category tabs, a group row, zone tag grids and a paged
 * commodity list, all driven by LiveData on CommodityViewModel that startObserver watches. A load
 * runs as a chain: onResume calls viewModel.initData; the user, shop and site observers decide
 * between tourist, no-shop and shop mode; the site observer requests categories; the category
 * observer selects a group and asks for its zone tags; the zone tag observer asks for commodities.
 * Click handlers and sticky EventBus events write shared view-model fields (categoryId, groupId,
 * zonePosition, zoneKey, sort fields, pageNum and the isPageRefresh and isFirstLoad flags) before
 * they start a fetch, and the observers read those fields when the response comes in. Pulling up
 * past the end of the list moves forward to the next zone or the next category/group pair, and
 * pulling down moves back.
 */
package com.example.cyymall.ui.fragment.CommodityFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentCommodityBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryAndGroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityGroupBean;
import com.example.cyymall.nets.retrofit.bean.commodity.CommodityTypeBean;
import com.example.cyymall.nets.retrofit.bean.commodity.SpecBean;
import com.example.cyymall.nets.retrofit.bean.commodity.ZoneTagBean;
import com.example.cyymall.nets.retrofit.bean.popop.PopupItemBean;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.custom_view.CenterLayoutManager;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.ChangeShopOrSiteEvent;
import com.example.cyymall.ui.event.CloseCommodityPopEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.NotGetPopupEvent;
import com.example.cyymall.ui.event.RefreshCommodityEvent;
import com.example.cyymall.ui.event.ReserveCartNumEvent;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.CategoryAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.CommodityGroupAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.HeaderAndFooterWrapper;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.NewCommodityAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.ZoneTagAdapter;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.ZoneTagTitleAdapter;
import com.example.cyymall.ui.fragment.StoreFragment.StoreListActivity;
import com.example.cyymall.ui.popup.ChooseCategoryPopup;
import com.example.cyymall.ui.popup.ChooseSitePopup;
import com.example.cyymall.ui.popup.CommodityPopup;
import com.example.cyymall.ui.popup.PopPopup;
import com.example.cyymall.ui.popup.SpecPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.example.cyymall.utils.TagSpaceItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The `binding` and `viewModel` fields used throughout are inherited from CyyBaseVMFragment, typed
 * by the two generic arguments.
 */
public class CommodityFragment extends CyyBaseVMFragment<FragmentCommodityBinding, CommodityViewModel> {
    private CyyDialog dialog;
    private CategoryAdapter categoryAdapter;
    private CommodityGroupAdapter commodityGroupAdapter;
    private NewCommodityAdapter commodityAdapter;
    /**
     * The two ZoneTagAdapter instances hold the same zone tag list, one for the inline grid
     * rvZoneTag and one for the pop-out panel rvZonePop. Every zone selection is written into both
     * of them and into zoneTagTitleAdapter with the same index.
     */
    private ZoneTagAdapter zoneTagAdapter, zonePopTagAdapter;
    private ZoneTagTitleAdapter zoneTagTitleAdapter;
    private ChooseCategoryPopup chooseCategoryPopup;
    private CenterLayoutManager manager;
    private ChooseSitePopup chooseSitePopup;

    /**
     * Counts load-more pulls made after the last page while the visible list reaches position 4 or
     * beyond. resetData, setCategoryAndGroupData and getNextCategoryOrGroup set it back to 0.
     */
    private int loadTime = 0;
    private CommodityPopup commodityPopup;
    private View footView;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private SpecPopup specPopup;
    /**
     * One three-column vertical grid manager each for rvZoneTag, rvZoneTitle and rvZonePop.
     */
    private GridLayoutManager aLLTagLayoutManager, tagTitleLayoutManager, popLayoutManager;
    private PopPopup popPopup;

    public static CommodityFragment newInstance(Bundle bundle) {
        CommodityFragment fragment = new CommodityFragment();
        // A null bundle is replaced with an empty one, so getArguments on this fragment does not
        // return null.
        fragment.setArguments(bundle != null ? bundle : new Bundle());
        return fragment;
    }

    @Override
    public FragmentCommodityBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCommodityBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Adapters and popups are created after the listeners are attached. The listeners only use
        // them when a click or scroll fires, and by then setup has finished.
        initListener();
        initAdapter();
        initPopup();
        initSitePopup();
        initCommodityPopup();
        super.initView(savedInstanceState);
    }

    private void initAno() {
        // Slides llPop down into place from one of its own heights above (Y goes from -1 to 0
        // relative to itself) over 300 ms. Fill-after is off because the end position is the
        // view's normal layout position.
        Animation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(false);
        binding.llPop.startAnimation(translateAnimation);//有动画
        // Makes the dim backdrop and tvUp clickable, so tapping either one closes the panel
        // through its click listener.
        binding.view.setClickable(true);
        binding.tvUp.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The push registration ID is stored on the view model on every resume, before initData
        // starts the load chain.
        viewModel.deviceId = JPushInterface.getRegistrationID(requireActivity());
        viewModel.initData();
    }

    public void refreshFragment() {
        // Public entry point that can be called before the view model exists, hence the null
        // guard. With isPageRefresh true, the categoryList observer reselects the stored
        // categoryId and groupId when the new category list arrives.
        if (viewModel == null) return;
        viewModel.isPageRefresh = true;
        viewModel.getCategory();
    }

    private void initListener() {
        binding.ivKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the customer-service H5 URL from phone and entry. memberId is added only
                // when a user is loaded, and shopId and siteId only when non-zero, because 0 means
                // unset. For example, shopId 12 with siteId 0 adds only the shopId parameter. Page
                // type 6 is passed to PayActivity.
                StringBuilder builder = new StringBuilder();
                builder.append("https://shop.example/H5/#/customerCenter/sales?phone=" + viewModel.phone + "&entry=kf");
                if (viewModel.userBeanMutableLiveData.getValue() != null) {
                    builder.append("&memberId=" + viewModel.userBeanMutableLiveData.getValue().getId());
                }
                if (viewModel.shopId != 0) {
                    builder.append("&shopId=" + viewModel.shopId);
                }
                if (viewModel.siteId != 0) {
                    builder.append("&siteId=" + viewModel.siteId);
                }
                PayActivity.IntoPayActivity(requireActivity(), "", 6, viewModel.shopId, builder.toString());
            }
        });
        // The floating customer-service button stays hidden after the user closes it once, because
        // the "kf" flag is saved in the "bsm_sp" preferences and read again each time the view is
        // built.
        if (SPUtils.getInstance("bsm_sp").getBoolean("kf")) {
            binding.clKf.setVisibility(View.GONE);
        } else {
            binding.clKf.setVisibility(View.VISIBLE);
        }
        binding.ivCloseKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance("bsm_sp").put("kf", true);
                binding.clKf.setVisibility(View.GONE);
            }
        });
        binding.ivLxKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same URL and page type as the ivKf button above, so both entries open the same
                // page.
                StringBuilder builder = new StringBuilder();
                builder.append("https://shop.example/H5/#/customerCenter/sales?phone=" + viewModel.phone + "&entry=kf");
                if (viewModel.userBeanMutableLiveData.getValue() != null) {
                    builder.append("&memberId=" + viewModel.userBeanMutableLiveData.getValue().getId());
                }
                if (viewModel.shopId != 0) {
                    builder.append("&shopId=" + viewModel.shopId);
                }
                if (viewModel.siteId != 0) {
                    builder.append("&siteId=" + viewModel.siteId);
                }
                PayActivity.IntoPayActivity(requireActivity(), "", 6, viewModel.shopId, builder.toString());
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing isGetNotice stops the site observer from calling getSiteMsg on later
                // site loads. ChangeShopOrSiteEvent sets it back to true.
                binding.tvNotice.setSelected(false);
                viewModel.isGetNotice = false;
                binding.llSiteNotice.setVisibility(View.GONE);
            }
        });
        binding.hIndicator.bindRecyclerView(binding.recyclerCategory);
        binding.rlLaunch.setOnClickListener(view -> {
            showPopup();
            // The category list is passed after the popup is shown, reading the current
            // categoryList value each time the chooser opens.
            chooseCategoryPopup.setData(viewModel.categoryList.getValue());
        });
        binding.tvSiteName.setOnClickListener(view -> {
            // Entry gate shared by several controls: tourists go to login, users without a shop
            // (shopNum -1) go to the store application, and everyone else gets the site list,
            // whose observer opens the site chooser.
            if (viewModel.isTourist) {
                startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
                return;
            }
            if (viewModel.shopNum == -1) {
                startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
                return;
            }
            viewModel.getSiteList();
        });
        binding.ivSwitch.setOnClickListener(view -> {
            if (viewModel.isTourist) {
                startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
                return;
            }
            if (viewModel.shopNum == -1) {
                startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
                return;
            }
            viewModel.getSiteList();
        });
        binding.llSale.setOnClickListener(view -> {
            // Each tap moves sales sorting through a cycle: empty, then ASC, then DESC, then back
            // to empty. The last step also clears sortName so the request is unsorted. Price
            // sorting is cleared and its icon reset because only one sort applies at a time. The
            // list then restarts at page 1 with the non-"all" request.
            binding.ivPrice.setImageResource(R.mipmap.commodity_sort);
            viewModel.sortName = "salesNum";
            viewModel.sortPriceType = "";
            if (TextUtils.isEmpty(viewModel.sortSaleType)) {
                binding.ivSale.setImageResource(R.mipmap.ic_sale_up);
                viewModel.sortSaleType = "ASC";
            } else if ("ASC".equals(viewModel.sortSaleType)) {
                binding.ivSale.setImageResource(R.mipmap.ic_sale_down);
                viewModel.sortSaleType = "DESC";
            } else if ("DESC".equals(viewModel.sortSaleType)) {
                binding.ivSale.setImageResource(R.mipmap.commodity_sort);
                viewModel.sortSaleType = "";
                viewModel.sortName = "";
            }
            resetData();
            viewModel.getSkuListByCategoryTag();
        });
        binding.llPrice.setOnClickListener(view -> {
            // Mirrors the sales toggle. The price cycle is empty, ASC, DESC, empty, and the sales
            // sort and icon are cleared first.
            binding.ivSale.setImageResource(R.mipmap.commodity_sort);
            viewModel.sortName = "priceMin";
            viewModel.sortSaleType = "";
            if (TextUtils.isEmpty(viewModel.sortPriceType)) {
                //切换asc
                binding.ivPrice.setImageResource(R.mipmap.ic_sale_up);
                viewModel.sortPriceType = "ASC";
            } else if ("ASC".equals(viewModel.sortPriceType)) {
                binding.ivPrice.setImageResource(R.mipmap.ic_sale_down);
                viewModel.sortPriceType = "DESC";
            } else if ("DESC".equals(viewModel.sortPriceType)) {
                binding.ivPrice.setImageResource(R.mipmap.commodity_sort);
                viewModel.sortPriceType = "";
                viewModel.sortName = "";
            }
            resetData();
            viewModel.getSkuListByCategoryTag();
        });
        binding.etSearch.setOnClickListener(view -> {
            if (viewModel.isTourist) {
                startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
                return;
            }
            if (viewModel.shopNum == -1) {
                startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
                return;
            }
            // The search screen receives the current site and shop, type 1, and viewModel.time,
            // the site cut-off time the site observer stores.
            Intent intent = new Intent();
            intent.setClass(requireActivity(), CommoditySearchActivity.class);
            intent.putExtra("siteId", viewModel.siteId);
            intent.putExtra("shopId", viewModel.shopId);
            intent.putExtra("type", 1);
            intent.putExtra("driver_time", viewModel.time);
            startActivity(intent);
        });
        binding.tvSearch.setOnClickListener(view -> {
            if (viewModel.isTourist) {
                startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
                return;
            }
            if (viewModel.shopNum == -1) {
                startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
                return;
            }
            Intent intent = new Intent();
            intent.setClass(requireActivity(), CommoditySearchActivity.class);
            intent.putExtra("siteId", viewModel.siteId);
            intent.putExtra("shopId", viewModel.shopId);
            intent.putExtra("type", 1);
            intent.putExtra("driver_time", viewModel.time);
            startActivity(intent);
        });
        // Auto load-more is off, so moving to the next zone or category only happens on an
        // explicit pull-up, and the content is not scrolled after a refresh or load finishes.
        binding.srlStore.setEnableScrollContentWhenRefreshed(false);
        binding.srlStore.setEnableScrollContentWhenLoaded(false);
        binding.srlStore.setEnableAutoLoadMore(false);
        binding.srlStore.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up order: if another page exists, fetch it for the same zone, using the
                // "all" request when zoneKey is "all". Otherwise, apply the loadTime gate. Then,
                // with no zones or at the last zone, move to the next category/group pair;
                // otherwise move to the next zone.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvGroupDetail.getLayoutManager();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (viewModel.hasNextPage.getValue()) {
                    if ("all".equals(viewModel.zoneKey))
                        viewModel.getSkuListByCategoryTagAll();
                    else
                        viewModel.getSkuListByCategoryTag();
                    return;
                }
                // Example with last visible position 7 and no next page: the first pull makes
                // loadTime 1 and only closes the footer, and the second makes it 2 and moves on.
                // When the last visible position is below 4, loadTime does not grow and the first
                // pull moves on at once.
                if (lastPosition >= 4) {
                    loadTime += 1;
                }
                if (lastPosition >= 4 && loadTime <= 1) {
                    binding.srlStore.finishLoadMore();
                    LogUtils.e("", "loadTime=" + loadTime);
                    return;
                }
                if (viewModel.zoneTagListLiveData.getValue() == null || viewModel.zoneTagListLiveData.getValue().size() == 0) {
                    getNextCategoryOrGroup();
                    return;
                }
                if (viewModel.zonePosition >= viewModel.zoneTagListLiveData.getValue().size() - 1) {
                    getNextCategoryOrGroup();
                    return;
                }
                getNextZone();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always clears sorting and then steps back: to the previous zone when
                // zonePosition is above 0, otherwise to the previous category/group pair.
                resetSortingData();
                if (viewModel.zoneTagListLiveData.getValue() == null || viewModel.zoneTagListLiveData.getValue().size() == 0) {
                    getPreCategoryOrGroup();
                    return;
                }
                if (viewModel.zonePosition == 0) {
                    getPreCategoryOrGroup();
                    return;
                }
                getPreZone();
            }
        });
        binding.llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notice row only acts for users without a shop, sending them to the store
                // application.
                if (viewModel.shopNum == -1) {
                    startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
                }
            }
        });
        binding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dim backdrop and tvUp both close the pop-out zone panel and its container.
                binding.llPopAll.setVisibility(View.GONE);
                binding.llPop.setVisibility(View.GONE);
            }
        });
        binding.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llPopAll.setVisibility(View.GONE);
                binding.llPop.setVisibility(View.GONE);
            }
        });
        // The Handler is bound to the looper of the thread running initView. It only debounces the
        // scroll-stop runnable.
        mHandler = new Handler();
        // Runs 200 ms after the last scroll change and slides clReserve and clKf back to
        // translationX 0 if the scroll listener pushed them aside, then clears isAnimating so the
        // next scroll can push them again.
        mScrollingRunnable = () -> {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (binding == null) return;
                    // scrolling has stopped: bring the floating buttons back
                    if (isAnimating) {
                        binding.clReserve.animate().translationX(0).setDuration(300).start();
                        binding.clKf.animate().translationX(0).setDuration(300).start();
                        isAnimating = false;
                    }
                }
            });
        };
        // 设置滚动监听器
        mScrollChangeListener = () -> {
            // Each scroll change cancels the pending runnable and posts it again, so it only runs
            // once scrolling has been quiet for 200 ms. Exceptions here are caught and ignored.
            try {
                mHandler.removeCallbacks(mScrollingRunnable);
                // 开始新的滚动状态变化延迟任务
                mHandler.postDelayed(mScrollingRunnable, 200);
            } catch (Exception e) {
            }
        };
        // scrollY  当前点纵向移动的距离
        mScrollViewChangeListener = (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Receives scrollY from the NestedScrollView and does two jobs: it pushes the floating
            // buttons aside and it positions the pinned title grid.
            LogUtils.e("", "scrollY=" + scrollY);
            LogUtils.e("", "y=" + binding.rvZoneTag.getHeight());
            LogUtils.e("", "x=" + binding.rvZoneTitle.getHeight());
            // Buttons are pushed only once per scroll burst, guarded by isAnimating. clReserve
            // moves by half of (width + 8dp) and clKf by half its width plus 8dp. For example,
            // with width 100 px and 8dp = 24 px, clReserve moves 62 px and clKf moves 74 px.
            if (!isAnimating) {
                binding.clReserve.animate().translationX((binding.clReserve.getWidth() + CyyDimenUtil.dp2px(8f)) / 2).setDuration(300).start();
                binding.clKf.animate().translationX((binding.clKf.getWidth() / 2 + CyyDimenUtil.dp2px(8f))).setDuration(300).start();
                isAnimating = true;
            }
             // rvZoneTitle (shortened tags) is pinned over rvZoneTag (full tags). If the title is
             // not shorter, it sits at scrollY minus its height until scrollY reaches the full
             // grid's height, then at 0. Otherwise, with full 300 and title 100, posDown is 200:
             // at scrollY 150 it is parked at -1000, at 250 it moves to -50, and at 320 it sits at
             // 0.
             int isDoPos = binding.rvZoneTitle.getHeight();
             int isScrollPos = binding.rvZoneTag.getHeight();
            if (isDoPos >= isScrollPos) {
                if (isScrollPos > scrollY) {
                    binding.rvZoneTitle.setTranslationY(scrollY - isDoPos);
                } else {
                    binding.rvZoneTitle.setTranslationY(0);
                }
            } else {
                int posDown = isScrollPos - isDoPos;
                if (scrollY >= posDown) {
                    LogUtils.e("", "y - x=" + posDown);
                    binding.rvZoneTitle.setTranslationY(scrollY - isScrollPos);
                } else {
                    binding.rvZoneTitle.setTranslationY(-1000);
                }
                if (scrollY >= isScrollPos) {
                    binding.rvZoneTitle.setTranslationY(0);
                }
            }
        };
        // Two listeners are registered: the NestedScrollView one supplies scrollY for pinning, and
        // the ViewTreeObserver one drives the debounce. Both are removed again in onDestroyView.
        binding.scrollView.setOnScrollChangeListener(mScrollViewChangeListener);
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(mScrollChangeListener);
        binding.clReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(requireActivity(), ReserveActivity.class));
            }
        });
    }

    /**
     * categoryAndGroupBeans is the flat list of (categoryId, groupId) pairs the category observer
     * builds, in category order and then group order. The loop finds the current pair and selects
     * the following pair locally. For example, with [(1,10),(1,11),(2,20)], the current pair
     * (1,11) becomes (2,20).
     */
    private void getNextCategoryOrGroup() {
        if (viewModel.categoryAndGroupBeans == null || viewModel.categoryAndGroupBeans.size() == 0) {
            binding.srlStore.finishLoadMore();
            return;
        }
        for (int i = 0; i < viewModel.categoryAndGroupBeans.size(); i++) {
            loadTime = 0;
            // The last index is checked before the match. So reaching it means the current pair is
            // the last one, or is not in the list at all. In both cases isLoadAll is posted, which
            // sets the footer's end text, and loading stops.
            if (i == viewModel.categoryAndGroupBeans.size() - 1) {
                //已经到最后一个就不再加载了
                viewModel.isLoadAll.postValue(true);
                binding.srlStore.finishLoadMore();
                return;
            }
            if (viewModel.groupId == viewModel.categoryAndGroupBeans.get(i).getGroupId() &&
                    viewModel.categoryAndGroupBeans.get(i).getCategoryId() == viewModel.categoryId) {
                // Both ids come from the same flat list as the category list, so
                // setCategoryAndGroupData can find the category and group in the loaded data.
                viewModel.categoryId = viewModel.categoryAndGroupBeans.get(i + 1).getCategoryId();
                viewModel.groupId = viewModel.categoryAndGroupBeans.get(i + 1).getGroupId();
                setCategoryAndGroupData();
                return;
            }
        }
    }

    /**
     * Steps back one category/group pair. If the current pair is the first one, categories are
     * reloaded from the server: the no-auth request for tourists and users without a shop,
     * otherwise the reserve rule and then categories.
     */
    private void getPreCategoryOrGroup() {
        if (viewModel.categoryAndGroupBeans == null || viewModel.categoryAndGroupBeans.size() == 0) {
            binding.srlStore.finishRefresh();
            return;
        }
        for (int i = 0; i < viewModel.categoryAndGroupBeans.size(); i++) {
            // This check always tests index 0 and returns when it matches. So the check below can
            // only match at index 1 or later, and i - 1 stays in range.
            if (viewModel.groupId == viewModel.categoryAndGroupBeans.get(0).getGroupId() &&
                    viewModel.categoryAndGroupBeans.get(0).getCategoryId() == viewModel.categoryId) {
                if (viewModel.shopNum == -1 || viewModel.isTourist) {
                    viewModel.getCategoryNoAuth();
                } else {
                    viewModel.queryReserveRule();
                    viewModel.getCategory();
                }
                return;
            }
            if (viewModel.groupId == viewModel.categoryAndGroupBeans.get(i).getGroupId() &&
                    viewModel.categoryAndGroupBeans.get(i).getCategoryId() == viewModel.categoryId) {
                // When the previous pair belongs to another category, categories are reloaded and
                // the previous pair is stored first. isPageRefresh is true, so the categoryList
                // observer reselects that category and group for this response.
                if (viewModel.categoryId != viewModel.categoryAndGroupBeans.get(i - 1).getCategoryId()) {
                    viewModel.categoryId = viewModel.categoryAndGroupBeans.get(i - 1).getCategoryId();
                    viewModel.groupId = viewModel.categoryAndGroupBeans.get(i - 1).getGroupId();
                    viewModel.isPageRefresh = true;
                    if (viewModel.shopNum == -1 || viewModel.isTourist) {
                        viewModel.getCategoryNoAuth();
                    } else {
                        viewModel.queryReserveRule();
                        viewModel.getCategory();
                    }
                    return;
                }
                // Within the same category only groupId changes, and the selection is applied
                // locally without a category request. For example, with [(1,10),(1,11),(2,20)],
                // the pair (1,11) goes back to (1,10), while (2,20) goes to (1,11) through the
                // reload branch above.
                viewModel.groupId = viewModel.categoryAndGroupBeans.get(i - 1).getGroupId();
                setCategoryAndGroupData();
                return;
            }
        }
    }

    private void getNextZone() {
        // Callers only come here when zonePosition is below the last index, so the incremented
        // index is valid. The same index is written into all three adapters, then the zone key and
        // name are read from the LiveData list, afterKey is cleared, and the zone's first page is
        // requested.
        resetSortingData();
        viewModel.zonePosition += 1;
        DataUtils.setZoneSelect(zoneTagAdapter.getData(), viewModel.zonePosition);
        zoneTagAdapter.notifyDataSetChanged();
        DataUtils.setZoneSelect(zonePopTagAdapter.getData(), viewModel.zonePosition);
        zonePopTagAdapter.notifyDataSetChanged();
        DataUtils.setZoneSelect(zoneTagTitleAdapter.getData(), viewModel.zonePosition);
        zoneTagTitleAdapter.notifyDataSetChanged();
        viewModel.isLoadAllTag.postValue(true);
        viewModel.zoneKey = viewModel.zoneTagListLiveData.getValue().get(viewModel.zonePosition).getZoneKey();
        viewModel.zoneName = viewModel.zoneTagListLiveData.getValue().get(viewModel.zonePosition).getZoneTagName();
        viewModel.afterKey = "";
        viewModel.isLoadAllTag.postValue(true);
        viewModel.getSkuListByCategoryTag();
    }

    private void getPreZone() {
        // Callers only come here when zonePosition is above 0. onRefresh has already cleared
        // sorting, so unlike getNextZone no reset happens here. The "all" key chooses the "all"
        // request.
        viewModel.zonePosition -= 1;
        DataUtils.setZoneSelect(zoneTagAdapter.getData(), viewModel.zonePosition);
        zoneTagAdapter.notifyDataSetChanged();
        DataUtils.setZoneSelect(zonePopTagAdapter.getData(), viewModel.zonePosition);
        zonePopTagAdapter.notifyDataSetChanged();
        DataUtils.setZoneSelect(zoneTagTitleAdapter.getData(), viewModel.zonePosition);
        zoneTagTitleAdapter.notifyDataSetChanged();
        viewModel.isLoadAllTag.postValue(true);
        viewModel.zoneKey = viewModel.zoneTagListLiveData.getValue().get(viewModel.zonePosition).getZoneKey();
        viewModel.zoneName = viewModel.zoneTagListLiveData.getValue().get(viewModel.zonePosition).getZoneTagName();
        viewModel.afterKey = "";
        viewModel.isLoadAllTag.postValue(true);
        if ("all".equals(viewModel.zoneKey)) {
            viewModel.getSkuListByCategoryTagAll();
        } else {
            viewModel.getSkuListByCategoryTag();
        }
    }

    /**
     * Returns the list to page 1 with no items. hasNextPage uses setValue, which notifies an
     * active observer at once and shows the footer. The footer is hidden after that, so it stays
     * hidden until new data arrives. The wrapper is notified too, because it wraps
     * commodityAdapter.
     */
    private void resetData() {
        loadTime = 0;
        viewModel.pageNum = 1;
        viewModel.hasNextPage.setValue(false);
        commodityAdapter.getData().clear();
        commodityAdapter.notifyDataSetChanged();
        if (tv != null) tv.setVisibility(View.GONE);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Clears all three sort fields and both sort icons, then resets the list. Every zone, group or
     * category change uses this, so sorting never carries over.
     */
    private void resetSortingData() {
        viewModel.sortPriceType = "";
        viewModel.sortName = "";
        viewModel.sortSaleType = "";
        resetData();
        binding.ivPrice.setImageResource(R.mipmap.commodity_sort);
        binding.ivSale.setImageResource(R.mipmap.commodity_sort);
    }

    /**
     * Picking a site clears the list at once and loads the picked site, which ChooseSitePopup has
     * stored. The reserve rule is queried 500 ms later.
     */
    private void initSitePopup() {
        chooseSitePopup = new ChooseSitePopup(requireActivity());
        chooseSitePopup.setChooseSiteListener(bean -> {
            binding.tvSiteName.setText(bean.getSiteName());
            viewModel.siteId = bean.getId();
            // With isPageRefresh false, a later category list only fills the tabs and does not
            // reselect a group. getSite reloads the site, and the site observer then refreshes the
            // cart, rule and popup.
            viewModel.isPageRefresh = false;
            resetData();
            viewModel.getSite();
            new Handler().postDelayed(() ->
                    viewModel.queryReserveRule(), 500);
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCommodityEvent event) {
        viewModel.isFirstLoad = true;
        viewModel.categoryId = event.getCategoryId();
        viewModel.groupId = event.getGroupId();
        viewModel.isPageRefresh = true;
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    /**
     * 切换门店监听
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshCommodityDataEvent(ChangeShopOrSiteEvent event) {
        // After a shop or site change, the site notice is fetched again, the list is cleared, and
        // the next site load requests categories. With isPageRefresh false, that category list is
        // shown without reselecting a group.
        viewModel.isGetNotice = true;
        resetData();
        viewModel.isFirstLoad = true;
        viewModel.isPageRefresh = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshCommodityDataEvent(ReserveCartNumEvent event) {
        // Reloads the reserve cart count, which the numLiveData observer shows on clReserve.
        viewModel.orderCart();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshCommodityDataEvent(NotGetPopupEvent event) {
        viewModel.isNotGetPopup = true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeCommodityPop(CloseCommodityPopEvent event) {
        // Closes the commodity popup only when it is showing.
        if (commodityPopup.isShowing())
            commodityPopup.dismiss();
    }

    /**
     * Shows the frozen-store dialog with the number of days. Cancel opens the store list. Contact
     * posts HomeJumpEvent(3) and opens the customer-service page (type 3) with the manager phone
     * and the shop's business manager id. shopBeanLiveData is non-null here because getDay is only
     * requested for a non-null frozen shop.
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
                    HomeJumpEvent homeJumpEvent = new HomeJumpEvent(3);
                    EventBus.getDefault().post(homeJumpEvent);
                    String url = "https://shop.example/H5/#/customerService?phone=" + phone + "&businessId=" + viewModel.shopBeanLiveData.getValue().getBusinessMgId();
                    PayActivity.IntoPayActivity(requireActivity(), "", 3, viewModel.shopId, url);
                });
        dialog.show();
    }

    private void showSitePopup() {
        // Each show helper checks isShowing first, so a repeated trigger does not show the same
        // popup again.
        if (!chooseSitePopup.isShowing()) {
            chooseSitePopup.showPopupWindow();
        }
    }

    private void showPopup() {
        if (!chooseCategoryPopup.isShowing()) {
            chooseCategoryPopup.showPopupWindow();
        }
    }

    private void showSpecPopup() {
        if (!specPopup.isShowing()) {
            specPopup.showPopupWindow();
        }
    }

    private void initPopup() {
        chooseCategoryPopup = new ChooseCategoryPopup(requireActivity());
        // Picking in the full category chooser closes it and then follows the same path as tapping
        // a category tab.
        chooseCategoryPopup.setChooseSiteListener(position -> {
            chooseCategoryPopup.dismiss();
            setCategory(position);
        });

        specPopup = new SpecPopup(requireActivity());
        specPopup.setPayListener(new SpecPopup.PayListener() {
            @Override
            public void add(SpecBean bean, int amount) {
                specPopup.dismiss();
                if (bean == null) return;
                viewModel.addOrderCart(bean, amount);
            }

            @Override
            public void jump() {
                specPopup.dismiss();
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
                // Any click, and onClose below, sets close_commodity_popup to false. The popup
                // observer reads it with a default of true, so the popup is not shown again until
                // the logout path sets it back to true.
                String link = bean.getPopLink();
                SPUtils.getInstance("bsm_sp").put("close_commodity_popup", false);
                if (TextUtils.isEmpty(link)) return;
                if (link.contains("/pages/home/home")) {
                    HomeJumpEvent homeJumpEvent = new HomeJumpEvent(3);
                    EventBus.getDefault().post(homeJumpEvent);
                    return;
                }
                if (link.startsWith("/packageGoods/pages/goods-detail/goods-detail?")) {
                    // Only the part after the first '=' is used as the commodity id: a link ending
                    // in "?id=123" gives "123". Exceptions from opening the detail screen are
                    // caught and ignored.
                    String[] ids = link.split("=");
                    if (ids.length > 1) {
                        try {
                            CommodityDetailActivity.intoCommodityDetail(requireActivity(), viewModel.shopId, viewModel.siteId,
                                    ids[1], viewModel.time);
                        } catch (Exception e) {

                        }
                    }
                    return;
                }
                if (link.startsWith("/pages/goods/goods")) {
                    // Expects exactly two '=' signs. For example, "/pages/goods/goods?x=5&y=9"
                    // splits into three parts: groupId becomes 9, and the middle part "5&y" split
                    // on '&' gives categoryId 5. Both are read with Integer.parseInt.
                    // refreshFragment then selects that pair.
                    String[] ids = link.split("=");
                    if (ids.length == 3) {
                        viewModel.groupId = Integer.parseInt(ids[2]);
                        String[] goodIds = ids[1].split("&");
                        if (goodIds.length > 1) {
                            viewModel.categoryId = Integer.parseInt(goodIds[0]);
                        }
                    }
                    refreshFragment();
                    return;
                }
                if (link.startsWith("/packageGoods/pages/goods-activity/goods-activity?")) {
                    String[] ids = link.split("=");
                    if (ids.length > 1 && getActivity() != null) {
                        // The text after the first '=' is passed as the activity type, and the
                        // page opens with type code 8.
                        String url = "https://shop.example/H5/#/activity?phone=" + viewModel.phone + "&type=" + ids[1] + "&shopId=" +
                                viewModel.shopId + "&siteId=" + viewModel.siteId;
                        PayActivity.IntoPayActivity(getActivity(), "",
                                8, viewModel.shopId, url);
                    }
                    return;
                }
                if (link.startsWith("/packageHome/pages/coupon-single/coupon-single")) {
                    String[] ids = link.split("=");
                    // The coupon link must contain exactly one '='. The text after it is the
                    // coupon id, and the page opens with type code 9.
                    if (ids.length == 2 && getActivity() != null) {
                        String url = "https://shop.example/H5/#/couponSingle?phone=" + viewModel.phone + "&id=" + ids[1];
                        PayActivity.IntoPayActivity(requireActivity(), "",
                                9, viewModel.shopId, url);
                    }
                }
            }

            @Override
            public void onClose() {
                SPUtils.getInstance("bsm_sp").put("close_commodity_popup", false);
            }
        });
    }

    private void initCommodityPopup() {
        commodityPopup = new CommodityPopup(requireActivity());
        commodityPopup.setListener(new CommodityPopup.BuyCommodityListener() {
            @Override
            public void buy(CommodityBean bean) {
                if (viewModel.isTourist) {
                    startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
                    return;
                }
                if (viewModel.shopNum == -1) {
                    startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
                    return;
                }
                if (bean != null) {
                    specPopup.setData(viewModel.time, viewModel.shopId, viewModel.siteId, bean.getId() + "");
                    showSpecPopup();
                }
            }
        });
    }

    private void showCommodityPopup() {
        if (!commodityPopup.isShowing()) {
            commodityPopup.showPopupWindow();
        }
    }

    /**
     * Applies viewModel.categoryId and groupId to the tabs and group row from the loaded category
     * list, without a category request. It resets sorting, finds and selects the category, takes
     * its groups, selects the group by id and stores its index in groupPosition, then requests
     * zone tags for that group.
     */
    private void setCategoryAndGroupData() {
        loadTime = 0;
        resetSortingData();
        List<CategoryBean> list = viewModel.categoryList.getValue();
        int categoryPos = DataUtils.getCategoryPosition(list, viewModel.categoryId);
        DataUtils.setCategorySelect(list, categoryPos);
        categoryAdapter.notifyDataSetChanged();
        List<CommodityGroupBean> commodityGroupBeans = list.get(categoryPos).getChildren();
        int groupPosition = DataUtils.getGroupPositionById(commodityGroupBeans, viewModel.groupId);
        viewModel.groupPosition = groupPosition;
        DataUtils.setGroupSelect(commodityGroupBeans, groupPosition);
        commodityGroupAdapter.setList(commodityGroupBeans);
        commodityGroupAdapter.notifyDataSetChanged();
        viewModel.getZoneTagList(viewModel.groupId);
    }

    private void showPopPopup() {
        if (!popPopup.isShowing()) {
            popPopup.showPopupWindow();
        }
    }

    /**
     * The first group of the chosen category becomes the selected one. A category with no groups
     * stops after clearing the group list, so no zone tags are requested for it.
     */
    private void setCategory(int position) {
        binding.recyclerCategory.smoothScrollToPosition(position);
        viewModel.groupPosition = 0;
        List<CategoryBean> list = categoryAdapter.getData();
        DataUtils.setCategorySelect(list, position);
        categoryAdapter.notifyDataSetChanged();
        resetSortingData();
        // postValue delivers on a later main-thread pass, so the adapter clear below runs first.
        // Then the groupBeanList observer selects index 0 and fills the adapter with the new
        // groups.
        viewModel.groupBeanList.postValue(list.get(position).getChildren());
        viewModel.categoryId = list.get(position).getId();
        if (list.get(position).getChildren().size() > 0)
            viewModel.groupId = list.get(position).getChildren().get(0).getId();
        commodityGroupAdapter.getData().clear();
        commodityGroupAdapter.notifyDataSetChanged();
        if (list.get(position).getChildren().size() == 0) return;
        viewModel.getZoneTagList(viewModel.groupId);
    }

    private void initAdapter() {
        initCategoryAdapter();
        initGroupAdapter();
        initZoneTagTitleAdapter();
        initZoneTagAdapter();
        initZonePopTagAdapter();
        initCommodityAdapter();
    }

    private void initCategoryAdapter() {
        // CenterLayoutManager lays the category tabs out horizontally, and tapping a tab runs
        // setCategory.
        manager = new CenterLayoutManager(requireActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerCategory.setLayoutManager(manager);
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            setCategory(position);
        });
        binding.recyclerCategory.setAdapter(categoryAdapter);
    }

    private void initGroupAdapter() {
        commodityGroupAdapter = new CommodityGroupAdapter();
        commodityGroupAdapter.setOnItemClickListener((adapter, view, position) -> {

            // groupPosition and groupId are written before the isSelect check. Tapping the group
            // that is already selected therefore stops there without reloading.
            viewModel.groupPosition = position;
            viewModel.groupId = commodityGroupAdapter.getData().get(position).getId();
            if (commodityGroupAdapter.getData().get(position).isSelect()) return;

            List<CommodityGroupBean> list = commodityGroupAdapter.getData();
            DataUtils.setGroupSelect(list, position);
            commodityGroupAdapter.setList(list);
            resetSortingData();
            viewModel.getZoneTagList(viewModel.groupId);
        });
        binding.rvGroupName.setAdapter(commodityGroupAdapter);
    }

    private void initZoneTagTitleAdapter() {
        zoneTagTitleAdapter = new ZoneTagTitleAdapter();
        zoneTagTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In the title grid, the entry at index 5 named "更多" opens the full tag panel with
                // the slide-in animation instead of selecting a zone. Any other index selects the
                // same index in all three adapters.
                if (position == 5 && "更多".equals(zoneTagTitleAdapter.getItem(position).getZoneTagName())) {
                    initAno();
                    binding.llPop.setVisibility(View.VISIBLE);
                    binding.llPopAll.setVisibility(View.VISIBLE);
                    return;
                }
                viewModel.zonePosition = position;
                DataUtils.setZoneSelect(zoneTagAdapter.getData(), position);
                zoneTagAdapter.notifyDataSetChanged();
                DataUtils.setZoneSelect(zoneTagTitleAdapter.getData(), position);
                zoneTagTitleAdapter.notifyDataSetChanged();
                DataUtils.setZoneSelect(zonePopTagAdapter.getData(), position);
                zonePopTagAdapter.notifyDataSetChanged();
                viewModel.zoneKey = zoneTagTitleAdapter.getData().get(position).getZoneKey();
                viewModel.zoneName = zoneTagTitleAdapter.getData().get(position).getZoneTagName();
                resetSortingData();
                viewModel.isLoadAllTag.postValue(true);
                // The "all" key clears afterKey and uses the "all" request. Other keys use the
                // normal request and leave afterKey unchanged.
                if ("all".equals(zoneTagTitleAdapter.getData().get(position).getZoneKey())) {
                    viewModel.afterKey = "";
                    viewModel.getSkuListByCategoryTagAll();
                } else {
                    viewModel.getSkuListByCategoryTag();
                }
            }
        });
        tagTitleLayoutManager = new GridLayoutManager(requireActivity(), 3);
        tagTitleLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvZoneTitle.setLayoutManager(tagTitleLayoutManager);
        binding.rvZoneTitle.addItemDecoration(new TagSpaceItemDecoration(CyyDimenUtil.dp2px(requireActivity(), 8)));
        binding.rvZoneTitle.setAdapter(zoneTagTitleAdapter);
    }

    private void initZoneTagAdapter() {
        zoneTagAdapter = new ZoneTagAdapter();
        zoneTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same selection as the title grid, but it does not post isLoadAllTag, so the
                // title grid stays where the scroll listener put it.
                viewModel.zonePosition = position;
                DataUtils.setZoneSelect(zoneTagAdapter.getData(), position);
                zoneTagAdapter.notifyDataSetChanged();
                DataUtils.setZoneSelect(zoneTagTitleAdapter.getData(), position);
                zoneTagTitleAdapter.notifyDataSetChanged();
                DataUtils.setZoneSelect(zonePopTagAdapter.getData(), position);
                zonePopTagAdapter.notifyDataSetChanged();
                viewModel.zoneKey = zoneTagAdapter.getData().get(position).getZoneKey();
                viewModel.zoneName = zoneTagAdapter.getData().get(position).getZoneTagName();
                resetSortingData();
                if ("all".equals(zoneTagAdapter.getData().get(position).getZoneKey())) {
                    viewModel.afterKey = "";
                    viewModel.getSkuListByCategoryTagAll();
                } else {
                    viewModel.getSkuListByCategoryTag();
                }
            }
        });
        aLLTagLayoutManager = new GridLayoutManager(requireActivity(), 3);
        aLLTagLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvZoneTag.setLayoutManager(aLLTagLayoutManager);
        binding.rvZoneTag.addItemDecoration(new TagSpaceItemDecoration(CyyDimenUtil.dp2px(requireActivity(), 8)));
        binding.rvZoneTag.setAdapter(zoneTagAdapter);
    }

    private void initZonePopTagAdapter() {
        zonePopTagAdapter = new ZoneTagAdapter();
        zonePopTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                viewModel.zonePosition = position;
                DataUtils.setZoneSelect(zoneTagAdapter.getData(), position);
                zoneTagAdapter.notifyDataSetChanged();
                DataUtils.setZoneSelect(zoneTagTitleAdapter.getData(), position);
                zoneTagTitleAdapter.notifyDataSetChanged();
                DataUtils.setZoneSelect(zonePopTagAdapter.getData(), position);
                zonePopTagAdapter.notifyDataSetChanged();
                // The key is read from zoneTagAdapter because both ZoneTagAdapter instances are
                // filled with the same list in the zone tag observer, so the index points to the
                // same tag.
                viewModel.zoneKey = zoneTagAdapter.getData().get(position).getZoneKey();
                viewModel.zoneName = zoneTagAdapter.getData().get(position).getZoneTagName();
                resetSortingData();
                viewModel.isLoadAllTag.postValue(true);
                if ("all".equals(zoneTagAdapter.getData().get(position).getZoneKey())) {
                    viewModel.afterKey = "";
                    viewModel.getSkuListByCategoryTagAll();
                } else {
                    viewModel.getSkuListByCategoryTag();
                }
            }
        });
        popLayoutManager = new GridLayoutManager(requireActivity(), 3);
        popLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvZonePop.setLayoutManager(popLayoutManager);
        binding.rvZonePop.addItemDecoration(new TagSpaceItemDecoration(CyyDimenUtil.dp2px(requireActivity(), 8)));
        binding.rvZonePop.setAdapter(zonePopTagAdapter);
    }

    private void initCommodityAdapter() {
        commodityAdapter = new NewCommodityAdapter(requireActivity());
        commodityAdapter.setListener(new NewCommodityAdapter.BuyClickListener() {
            @Override
            public void buyClick(CommodityBean bean) {
                if (viewModel.isTourist) {
                    startActivity(new Intent().setClass(requireActivity(), LoginActivity.class));
                    return;
                }
                if (viewModel.shopNum == -1) {
                    startActivity(new Intent().setClass(requireActivity(), StoreApplyActivity.class));
                    return;
                }
                if (bean != null) {
                    specPopup.setData(viewModel.time, viewModel.shopId, viewModel.siteId, bean.getId() + "");
                    showSpecPopup();
                }
            }

            @Override
            public void sortSale(CommodityTypeBean bean) {
                viewModel.sortName = "salesNum";
                viewModel.sortPriceType = "";
                if (TextUtils.isEmpty(viewModel.sortSaleType)) {
                    viewModel.sortSaleType = "ASC";
                } else if ("ASC".equals(viewModel.sortSaleType)) {
                    viewModel.sortSaleType = "DESC";
                } else if ("DESC".equals(viewModel.sortSaleType)) {
                    viewModel.sortSaleType = "";
                }
                resetData();
                viewModel.getSkuListByCategoryTag();
            }

            @Override
            public void sortPrice(CommodityTypeBean bean) {
                viewModel.sortName = "priceMin";
                viewModel.sortSaleType = "";
                if (TextUtils.isEmpty(viewModel.sortPriceType)) {
                    viewModel.sortPriceType = "ASC";
                } else if ("ASC".equals(viewModel.sortPriceType)) {
                    viewModel.sortPriceType = "DESC";
                } else if ("DESC".equals(viewModel.sortPriceType)) {
                    viewModel.sortPriceType = "";
                }
                resetData();
                viewModel.getSkuListByCategoryTag();
            }
        });
        commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Fast repeat taps on the same view id are ignored. Item type 2 opens the commodity
            // detail, and type 3 opens the commodity popup for that zone tag, with one flag that
            // combines tourist and no-shop.
            if (RepeatedClickUtil.isFastDoubleClick(view.getId())) return;
            if (commodityAdapter.getItem(position).getItemType() == 2) {
                try {
                    CommodityDetailActivity.intoCommodityDetail(requireActivity(),
                            viewModel.shopId, viewModel.siteId, commodityAdapter.getItem(position).getCommodityBean().getId() + ""
                            , viewModel.time);
                } catch (Exception e) {
                }
                return;
            }
            if (commodityAdapter.getItem(position).getItemType() == 3) {
                boolean isTourOrNot = viewModel.isTourist || viewModel.shopNum == -1;
                commodityPopup.setData(viewModel.shopId, viewModel.siteId, viewModel.groupId, commodityAdapter.getItem(position).getZoneTagId(),
                        commodityAdapter.getItem(position).getZoneTagName(), viewModel.time, isTourOrNot);
                showCommodityPopup();
            }
        });
        // The wrapper adds the item_foot footer, and its TextView tv shows the end-of-list texts.
        // rvGroupDetail shows the wrapper, so list changes are also notified on the wrapper.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(commodityAdapter, requireActivity());
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        footView = inflater.inflate(R.layout.item_foot, null);
        tv = footView.findViewById(R.id.text);
        headerAndFooterWrapper.addFootView(footView);
        binding.rvGroupDetail.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(requireActivity(), 24)));
        binding.rvGroupDetail.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public void initData() {
    }

    @Override
    protected Class<CommodityViewModel> getViewModelClass() {
        return CommodityViewModel.class;
    }

    @Override
    public void startObserver() {
        // No user means tourist mode: site name and categories come from the no-auth requests. A
        // signed-in user is saved to "bsm_sp" as JSON, the device is updated, and the shop list is
        // requested.
        viewModel.userBeanMutableLiveData.observe(this, userBean -> {
            if (userBean == null) {
                viewModel.isTourist = true;
                viewModel.getSiteNameForAuth();
                viewModel.getCategoryNoAuth();
                return;
            }
            viewModel.isTourist = false;
            SPUtils.getInstance("bsm_sp").put("userInfo", JsonUtils.toJsonString(userBean));
            viewModel.updateDevice(userBean);
            viewModel.getShop();
        });
        // The "noShop" preference mirrors shopNum: -1 for no shop (no-auth loading), 1 for a
        // single shop (saved, then initData runs again with isPageRefresh false), and 2 for
        // several shops (the store list opens so the user picks one).
        viewModel.shopList.observe(this, shopBeans -> {
            if (shopBeans == null || shopBeans.size() == 0) {
                SPUtils.getInstance("bsm_sp").put("noShop", -1);
                viewModel.shopNum = -1;
                binding.llNotice.setVisibility(View.VISIBLE);
                viewModel.getSiteNameForAuth();
                viewModel.getCategoryNoAuth();
            } else {
                if (shopBeans.size() == 1) {
                    SPUtils.getInstance("bsm_sp").put("noShop", 1);
                    viewModel.shopNum = 1;
                    ShopBean shopBean = shopBeans.get(0);
                    binding.llNotice.setVisibility(View.GONE);
                    viewModel.isPageRefresh = false;
                    SPUtils.getInstance("bsm_sp").put("shop", JsonUtils.toJsonString(shopBean));
                    viewModel.initData();
                } else {
                    //多门店
                    SPUtils.getInstance("bsm_sp").put("noShop", 2);
                    viewModel.shopNum = 2;
                    binding.llNotice.setVisibility(View.GONE);
                    startActivity(new Intent().setClass(requireActivity(), StoreListActivity.class));
                }
            }
        });
        viewModel.closeNoShopLiveData.observe(this, aBoolean -> {
            if (aBoolean == null) return;
            if (aBoolean) binding.llNotice.setVisibility(View.GONE);
        });
        viewModel.siteName.observe(this, s -> {
            if (TextUtils.isEmpty(s)) return;
            binding.tvSiteName.setVisibility(View.VISIBLE);
            binding.tvSiteName.setText(s);
        });
        viewModel.shopInvalid.observe(this, invalid -> {
            if (invalid == null) return;
            // An invalid session clears the saved site, shop, user, phone, token, site list and
            // search history, and sets the three popup flags back to true. Login then opens with
            // NEW_TASK and CLEAR_TASK, which drops the current back stack.
            if (invalid) {
                CyyIconToast.show("登录失效，请重新登录", 0, CyyIconToast.LEVEL_ERROR);
                SPUtils.getInstance("bsm_sp").put("site", "");
                SPUtils.getInstance("bsm_sp").put("shop", "");
                SPUtils.getInstance("bsm_sp").put("userInfo", "");
                SPUtils.getInstance("bsm_sp").put("noShop", 0);
                SPUtils.getInstance("bsm_sp").put("successLogin", 0);
                SPUtils.getInstance("bsm_sp").put("phone", "");
                SPUtils.getInstance("bsm_sp").put("appToken", "");
                SPUtils.getInstance("bsm_sp").put("siteList", "");
                SPUtils.getInstance("bsm_sp").put("close_shop_popup", true);
                SPUtils.getInstance("bsm_sp").put("close_commodity_popup", true);
                SPUtils.getInstance("bsm_sp").put("close_my_popup", true);
                SPUtils.getInstance("bsm_sp").put("searchHistory",
                        JsonUtils.ListToJsonString(new ArrayList<String>()));
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        viewModel.shopBeanLiveData.observe(this, shopBean -> {
            // Only a shop with status "frozen" triggers the day-count request, and the dayLiveData
            // observer shows the dialog.
            if (shopBean == null || !"frozen".equals(shopBean.getStatus())) return;
            viewModel.getDay();
        });
        viewModel.dayLiveData.observe(this, day -> {
            if (day == null) return;
            initDjDialog(viewModel.shopBeanLiveData.getValue().getBusinessMgPhone(), day);
        });
        viewModel.siteBeanList.observe(this, siteBeans -> {
            // The site list is cached in preferences, and the chooser opens with the current
            // siteId passed in.
            if (siteBeans == null || siteBeans.size() == 0) return;
            SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(siteBeans));
            chooseSitePopup.setData(siteBeans, viewModel.siteId);
            showSitePopup();
        });
        viewModel.siteBeanLiveDate.observe(this, siteBean -> {
            if (siteBean == null) {
                binding.tvSiteName.setVisibility(View.GONE);
                binding.ivSwitch.setVisibility(View.GONE);
                return;
            }
            // The site's cut-off time is stored as viewModel.time and passed to the search,
            // detail, spec and commodity popups. Categories are requested only while isFirstLoad
            // is true, and it is cleared right after. The cart, reserve rule and popup are
            // refreshed on every site value.
            viewModel.time = siteBean.getCutOffAt();
            viewModel.siteId = siteBean.getId();
            binding.tvSiteName.setVisibility(View.VISIBLE);
            binding.ivSwitch.setVisibility(View.VISIBLE);
            binding.tvSiteName.setText(siteBean.getSiteName());
            if (viewModel.isGetNotice) {
                viewModel.getSiteMsg();
            }
            if (viewModel.isFirstLoad) {
                viewModel.getCategory();
                viewModel.isFirstLoad = false;
            }
            viewModel.orderCart();
            viewModel.queryReserveRule();
            viewModel.queryPop();
        });
        viewModel.numLiveData.observe(this, num -> {
            // The reserve button is shown only when the "isReserve" preference is true and the
            // count is above 0.
            if (!SPUtils.getInstance("bsm_sp").getBoolean("isReserve", false)) {
                binding.clReserve.setVisibility(View.GONE);
                return;
            }
            if (num == null || num == 0) {
                binding.clReserve.setVisibility(View.GONE);
                return;
            }
            binding.clReserve.setVisibility(View.VISIBLE);
            binding.tvNum.setText(num + "");
        });
        viewModel.categoryList.observe(this, categoryBeans -> {
            binding.llPopAll.setVisibility(View.GONE);
            binding.llPop.setVisibility(View.GONE);
            // The group row is shown only when there is more than one category. The loop reads
            // categoryBeans directly, so the value posted here must be non-null.
            // categoryAndGroupBeans is rebuilt from scratch, so load-more and refresh always walk
            // the latest list.
            if (categoryBeans != null && categoryBeans.size() > 1) {
                binding.llGroup.setVisibility(View.VISIBLE);
            } else binding.llGroup.setVisibility(View.GONE);
            viewModel.categoryAndGroupBeans.clear();
            for (CategoryBean categoryBean : categoryBeans) {
                for (CommodityGroupBean commodityGroupBean : categoryBean.getChildren()) {
                    CategoryAndGroupBean categoryAndGroupBean = new CategoryAndGroupBean();
                    categoryAndGroupBean.setCategoryId(categoryBean.getId());
                    categoryAndGroupBean.setGroupId(commodityGroupBean.getId());
                    viewModel.categoryAndGroupBeans.add(categoryAndGroupBean);
                }
            }
            LogUtils.e("", "1111:categoryAndGroupBeans=" + JsonUtils.ListToJsonString(viewModel.categoryAndGroupBeans));
            categoryAdapter.setList(categoryBeans);
            // The scroll indicator and the expand button appear only with more than 5 categories.
            if (categoryBeans.size() > 5) {
                binding.hIndicator.setVisibility(View.VISIBLE);
                binding.rlLaunch.setVisibility(View.VISIBLE);
            } else {
                binding.hIndicator.setVisibility(View.GONE);
                binding.rlLaunch.setVisibility(View.GONE);
            }
            if (viewModel.isPageRefresh) {
                //如果这是刷新页面请求的数据就刷新一级页面，否则切换的是二级页面再刷新
                boolean group = DataUtils.isInTheGroup(viewModel.categoryAndGroupBeans, viewModel.categoryId, viewModel.groupId);
                // When the stored pair no longer exists, the first category and its first group
                // are used. For example, a stored (7,70) that is no longer in the list falls back
                // to the first category's first group. A category with no groups stops before zone
                // tags are requested.
                if (!group) {
                    //当前已经不存在这个组和分类了
                    viewModel.categoryId = categoryBeans.get(0).getId();
                }
                int categoryPos = DataUtils.getCategoryPosition(categoryBeans, viewModel.categoryId);
                binding.recyclerCategory.smoothScrollToPosition(categoryPos);
                DataUtils.setCategorySelect(categoryAdapter.getData(), categoryPos);
                categoryAdapter.notifyDataSetChanged();
                resetSortingData();
                List<CommodityGroupBean> list = new ArrayList<>();
                list.addAll(categoryBeans.get(categoryPos).getChildren());
                if (list.size() == 0) return;
                if (!group) {
                    //当前已经不存在这个组和分类了
                    viewModel.groupId = list.get(0).getId();
                }
                int groupPosition = DataUtils.getGroupPositionById(list, viewModel.groupId);
                viewModel.groupPosition = groupPosition;
                DataUtils.setGroupSelect(list, groupPosition);
                commodityGroupAdapter.setList(list);
                commodityGroupAdapter.notifyDataSetChanged();
                viewModel.getZoneTagList(viewModel.groupId);
            }
        });
        viewModel.groupBeanList.observe(this, commodityGroupBeans -> {
            binding.llPopAll.setVisibility(View.GONE);
            binding.llPop.setVisibility(View.GONE);
            // A new group list always starts with its first group selected.
            if (commodityGroupBeans == null || commodityGroupBeans.size() == 0) return;
            DataUtils.setGroupSelect(commodityGroupBeans, 0);
            commodityGroupAdapter.setList(commodityGroupBeans);
        });
        viewModel.zoneTagListLiveData.observe(this, zoneTagBeans -> {
            binding.llPopAll.setVisibility(View.GONE);
            binding.llPop.setVisibility(View.GONE);
            // Without zone tags, both tag grids are hidden, llTitle is shown, the zone fields are
            // cleared and the plain commodity request runs. Otherwise the first tag is selected,
            // both grid adapters get the full list, the title grid gets DataUtils.getZoneData's
            // list, and the "all" request runs with afterKey cleared.
            if (zoneTagBeans == null || zoneTagBeans.size() == 0) {
                binding.rvZoneTag.setVisibility(View.GONE);
                binding.rvZoneTitle.setVisibility(View.GONE);
                binding.llTitle.setVisibility(View.VISIBLE);
                viewModel.zonePosition = 0;
                viewModel.zoneKey = "";
                viewModel.zoneName = "";
                viewModel.getSkuListByCategoryTag();
                return;
            }
            binding.rvZoneTag.setVisibility(View.VISIBLE);
            binding.rvZoneTitle.setVisibility(View.VISIBLE);
            binding.llTitle.setVisibility(View.GONE);
            viewModel.zonePosition = 0;
            DataUtils.setZoneSelect(zoneTagBeans, 0);
            zoneTagAdapter.setList(zoneTagBeans);
            zonePopTagAdapter.setList(zoneTagBeans);
            List<ZoneTagBean> zoneTagBeanList = new ArrayList<>();
            zoneTagBeanList.addAll(DataUtils.getZoneData(zoneTagBeans));
            zoneTagTitleAdapter.setList(zoneTagBeanList);
            viewModel.zoneKey = zoneTagBeans.get(0).getZoneKey();
            viewModel.zoneName = zoneTagBeans.get(0).getZoneTagName();
            viewModel.afterKey = "";
            viewModel.getSkuListByCategoryTagAll();
            viewModel.isLoadAllTag.postValue(true);
        });
        viewModel.isLoadAllTag.observe(this, aBoolean -> {
            if (aBoolean == null) return;
            // A true value parks the title grid at translation -1000 until the scroll listener
            // positions it again.
            if (aBoolean) {
                LogUtils.e("", "height22=" + binding.rvZoneTitle.getHeight());
                binding.rvZoneTitle.setTranslationY(-1000);
            }
        });
        viewModel.commodityLiveData.observe(this, commodityBeans -> {
            // An empty or null result only closes a running refresh or load-more. Type 2 is used
            // for tourists and users without a shop, and type 1 for everyone else. Page 1 replaces
            // the list and later pages append to it.
            if (commodityBeans == null || commodityBeans.size() == 0) {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
                return;
            }
            if (viewModel.shopNum == -1 || viewModel.isTourist) {
                commodityAdapter.setType(2);
            } else {
                commodityAdapter.setType(1);
            }
            if (viewModel.pageNum == 1)
                commodityAdapter.setList(commodityBeans);
            else {
                commodityAdapter.addData(commodityBeans);
            }
            headerAndFooterWrapper.notifyDataSetChanged();
            if (binding.srlStore.isRefreshing()) {
                binding.srlStore.finishRefresh();
            } else if (binding.srlStore.isLoading()) {
                binding.srlStore.finishLoadMore();
            }
        });
        viewModel.hasNextPage.observe(this, aBoolean -> {
            if (aBoolean == null) return;
            // No next page shows the footer with its text, and another page hides it. The
            // isLoadAll observer below replaces the text once the last category/group pair is
            // reached.
            if (!aBoolean) {
                tv.setVisibility(View.VISIBLE);
                if (viewModel.groupPosition == commodityGroupAdapter.getData().size() - 1) {
                    if (tv != null) tv.setText("上划查看下一分类");
                } else {
                    if (tv != null) tv.setText("上划查看下一分类");
                }
            } else {
                if (tv != null) tv.setVisibility(View.GONE);
            }
        });
        viewModel.isLoadAll.observe(this, aBoolean -> {
            if (aBoolean == null) return;
            if (aBoolean) {
                tv.setText("没有更多了");
            }
        });
        viewModel.popupBeanMutableLiveData.observe(this, popupBean -> {
            if (popupBean == null) return;
            // The popup is shown when isPop is "1", the page is "sku", and close_commodity_popup
            // is true, which is also its default.
            boolean isTest = SPUtils.getInstance("bsm_sp").getBoolean("close_commodity_popup", true);
            if ("1".equals(popupBean.getIsPop()) && "sku".equals(popupBean.getPopPage()) && isTest) {
                showPopPopup();
                popPopup.setList(popupBean.getPopImgVos(), viewModel.shopId, viewModel.siteId, popupBean.getId());
            }
        });
        viewModel.keyLiveData.observe(this, s -> {
            // A non-empty keyword from the view model is shown in the search field.
            if (TextUtils.isEmpty(s)) return;
            binding.etSearch.setText(s);
            binding.etSearch.setSelected(true);
        });
        viewModel.loadFail.observe(this, aBoolean -> {
            if (aBoolean == null) return;
            // A failed load closes whichever spinner is running, so the refresh layout does not
            // stay stuck.
            if (aBoolean) {
                if (binding.srlStore.isRefreshing()) {
                    binding.srlStore.finishRefresh();
                } else if (binding.srlStore.isLoading()) {
                    binding.srlStore.finishLoadMore();
                }
            }
        });
        viewModel.msgLiveData.observe(this, s -> {
            // An empty message hides the site notice row, and any other message shows it in
            // tvNotice.
            if (TextUtils.isEmpty(s)) {
                binding.llSiteNotice.setVisibility(View.GONE);
            } else {
                binding.llSiteNotice.setVisibility(View.VISIBLE);
                binding.tvNotice.setText(s);
                binding.tvNotice.setSelected(true);
            }
        });
    }

    /**
     * Shared by the scroll listener and mScrollingRunnable: true while the floating buttons are
     * pushed aside.
     */
    boolean isAnimating = false;
    private TextView tv;

    //滚动状态变化的延迟任务，200ms 后执行
    private Runnable mScrollingRunnable;

    private Handler mHandler;
    private ViewTreeObserver.OnScrollChangedListener mScrollChangeListener;
    private View.OnScrollChangeListener mScrollViewChangeListener;

    @Override
    public void onDestroyView() {
        // Removes both scroll listeners and any pending scroll-stop runnable, so nothing reaches
        // the destroyed views.
        super.onDestroyView();
        if (binding.scrollView != null) {
            binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(mScrollChangeListener);
        }
        if (mHandler != null) {
            // 移除任何待执行的延迟任务
            mHandler.removeCallbacks(mScrollingRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // The handler and listeners are released here. initListener creates new ones the next time
        // the view is built.
        super.onDestroy();
        mHandler = null;
        mScrollingRunnable = null;
        mScrollChangeListener = null;
        mScrollViewChangeListener = null;
    }
}
