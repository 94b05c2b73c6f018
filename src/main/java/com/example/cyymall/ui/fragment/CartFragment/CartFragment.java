/*
 * Shows the shopping cart and turns taps into cart edits on CartViewModel, then redraws itself
 * from the LiveData the view model publishes. initView wires the click listeners, the five list
 * adapters and the popups. onResume resets the three-entry notice list and calls
 * viewModel.initData, and startObserver maps each LiveData onto view visibility and adapter
 * contents. Quantity, selection, delete and exchange edits go back through view model methods with
 * the "mix" or "delete" action, and the returned CartBean re-enters the cartBeanMutableLiveData
 * observer, where most of the cart layout is rebuilt. The tvManager text, "删除" or "退出", is shared
 * state: it selects between the normal layout and the manage layout with its delete-all list, and
 * both click handlers and observers read it.
 */
package com.example.cyymall.ui.fragment.CartFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.databinding.FragmentCartBinding;
import com.example.cyymall.mvvm.fragment.CyyBaseVMFragment;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoSelectBean;
import com.example.cyymall.nets.retrofit.bean.cart.RuleItemBean;
import com.example.cyymall.nets.retrofit.bean.store.SiteBean;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.login.LoginActivity;
import com.example.cyymall.ui.activity.reserve.ReserveActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.custom_view.NoticeAdapter;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.RefreshCartEvent;
import com.example.cyymall.ui.fragment.CartFragment.adapter.CartAdapter;
import com.example.cyymall.ui.fragment.CartFragment.adapter.CartAllStoreAdapter;
import com.example.cyymall.ui.fragment.CartFragment.adapter.CartStoreAdapter;
import com.example.cyymall.ui.popup.CartPreferentialPopup;
import com.example.cyymall.ui.popup.CartTipPopup;
import com.example.cyymall.ui.popup.ChooseSitePopup;
import com.example.cyymall.ui.popup.ChooseStorePopup;
import com.example.cyymall.ui.popup.InputNumPopup;
import com.example.cyymall.ui.popup.TakeCommodityDetailPopup;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;
import com.example.cyymall.utils.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 购物车
 */
public class CartFragment extends CyyBaseVMFragment<FragmentCartBinding, CartViewModel> {

    private CartPreferentialPopup preferentialPopup; //优惠明细
    private ChooseStorePopup storePopup; //换赠
    /**
     * Shows the full notice rule list; initNotice fills it when a notice bar item is tapped.
     */
    private CartTipPopup cartTipPopup;
    /**
     * Site picker. It is filled from siteBeanList and shown once getSiteList answers; picking a
     * site changes viewModel.siteId and reloads the cart.
     */
    private ChooseSitePopup chooseSitePopup;

    /**
     * Backs rvNormal, which holds items outside any promotion, with a two-item swipe menu for
     * collect and delete.
     */
    private CartStoreAdapter noPromoSelectAdapter;
    /**
     * Backs rvPromo, which groups items by promotion, and drives the exchange popup through
     * OnExchangeListener.
     */
    private CartAdapter cartAdapter;
    /**
     * Backs rvAll, the manage-mode list of every item; the delete-all button reads its data back.
     */
    private CartAllStoreAdapter allStoreAdapter;
    /**
     * Backs rvOffSell; its rows offer only a swipe delete.
     */
    private CartStoreAdapter offSellAdapter;
    /**
     * Backs rvOffStock; its rows offer only a swipe delete.
     */
    private CartStoreAdapter offStockAdapter;

    /**
     * Shared by initDialog and initDeleteDialog, and each call replaces it with a new dialog.
     * onDestroy dismisses whichever dialog it holds last.
     */
    private CyyDialog dialog;
    /**
     * Built on first use and then reused, unlike the dialog field.
     */
    private CyyDialog takeCommodityDialog;

    /**
     * Quantity input popup opened by changeNum; the PromoBean it confirms is sent through
     * editCart.
     */
    private InputNumPopup popup;

    /**
     * Pick-up detail popup, shown when the pick-up count has items; confirming it calls
     * viewModel.onKeyTake.
     */
    private TakeCommodityDetailPopup detailPopup;


    /**
     * Does nothing here; loading starts in onResume, which calls viewModel.initData on every
     * resume.
     */
    @Override
    public void initData() {

    }

    /**
     * Returns true from the base-class override. refreshEvent below receives RefreshCartEvent only
     * while the fragment is registered with EventBus.
     */
    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    public FragmentCartBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container; the fragment machinery attaches the
        // returned root itself.
        return FragmentCartBinding.inflate(inflater, container, false);
    }

    public static CartFragment newInstance(Bundle args) {
        final CartFragment fragment = new CartFragment();
        // A null args becomes an empty Bundle, so fragments built here always carry arguments.
        final Bundle bundle = args == null ? new Bundle() : args;
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Wires listeners, then adapters, then popups. The listeners touch adapters and popups
        // only when tapped, so they can be wired first, but every popup must exist before the
        // first callback fires.
        super.initView(savedInstanceState);
        initListener();
        initAdapter();
        initPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume returns to normal mode by setting the text back to "删除", which the cart and
        // notice observers check to pick the normal layout.
        binding.tvManager.setText("删除");
        binding.tvManager.setTextColor(CyyColorUtil.getColor(R.color.W1));
        // Rebuilds the notice list as exactly three entries: a default cut-off time and two
        // blanks. The noticeListLiveData observer ignores any other size and the cart observer
        // writes index 1, so the size must stay at three.
        viewModel.noticeList.clear();
        viewModel.noticeList.add("23:00");
        viewModel.noticeList.add("");
        viewModel.noticeList.add("");
        // Starts loading the screen's data; the results come back through the observers registered
        // in startObserver.
        viewModel.initData();
    }

    /**
     * 设置监听
     */
    private void initListener() {
        binding.clTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pick-up button, with three outcomes. If there is no count value yet, the tap
                // does nothing. A null or empty item list shows the "暂无可提货商品" dialog. Otherwise
                // the items go into detailPopup, which initPopup must already have built.
                if (viewModel.canTackCommodityCountMutableLiveData.getValue() == null) {
                    //获取弹窗数据失败
                    return;
                } else if (viewModel.canTackCommodityCountMutableLiveData.getValue().getItemList() == null
                        || viewModel.canTackCommodityCountMutableLiveData.getValue().getItemList().size() == 0) {
                    //显示Dialog
                    initTakeDialog();
                } else {
                    //展示弹窗
                    detailPopup.setReserveData(viewModel.canTackCommodityCountMutableLiveData.getValue().getItemList());
                    showDetailPopup();
                }
            }
        });

        binding.clCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(requireActivity(), ReserveActivity.class).putExtra("status", 1));
            }
        });

        binding.clManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from normal mode ("删除") to manage mode ("退出"). Entering manage mode
                // hides the scroll view, notices, pay bar and llMj, and shows the all-items list.
                if ("删除".equals(binding.tvManager.getText().toString())) {
                    binding.llAllCart.setVisibility(View.VISIBLE);
                    binding.scrollView.setVisibility(View.GONE);
                    binding.llNotice.setVisibility(View.GONE);
                    binding.llCartPay.setVisibility(View.GONE);
                    binding.llMj.setVisibility(View.GONE);
                    binding.tvManager.setText("退出");
                    binding.tvManager.setTextColor(CyyColorUtil.getColor(R.color.M0));
                } else {
                    // Leaving manage mode reposts the current CartBean so the cart observer
                    // rebuilds the normal layout. postValue delivers on a later main-thread pass,
                    // so the text already reads "删除" when the observer checks it. If the cart is
                    // null, the observer shows the empty state instead.
                    CartBean cartBean = viewModel.cartBeanMutableLiveData.getValue();
                    viewModel.cartBeanMutableLiveData.postValue(cartBean);
                    binding.tvManager.setText("删除");
                    binding.tvManager.setTextColor(CyyColorUtil.getColor(R.color.W1));
                }
            }
        });

        binding.tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the subset that DataUtils.getDeleteStore picks from the manage-mode list
                // to a confirmation dialog.
                List<PromoBean> beans = allStoreAdapter.getData();
                initDeleteDialog(DataUtils.getDeleteStore(beans));
            }
        });
        binding.searchEmpty.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text, set by the isTourist observer, picks the target: "去申请" opens
                // the store application, and any other text opens login.
                if ("去申请".equals(binding.searchEmpty.tvApply.getText().toString())) {
                    startActivity(new Intent().setClass(getActivity(), StoreApplyActivity.class));
                } else {
                    startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
                }
            }
        });
        // The site name and the switch icon only request the site list; the picker opens later,
        // when siteBeanList emits.
        binding.tvName.setOnClickListener(v -> {
            viewModel.getSiteList();
        });
        binding.ivSwitch.setOnClickListener(v -> {
            viewModel.getSiteList();
        });
        binding.llYh.setOnClickListener(v -> {
            // Opens only when a cart is loaded, and passes the cart's order promo list and promo
            // entity list.
            if (viewModel.cartBeanMutableLiveData.getValue() != null) {
                preferentialPopup.setData(viewModel.cartBeanMutableLiveData.getValue().getOrderPromoList(), viewModel.cartBeanMutableLiveData.getValue().getPromoEntityList());
                showPreferentialPopup();
            }
        });
        binding.tvClear.setOnClickListener(v -> {
            // Clearing is confirmed through initDialog; types 3 and 4 do not read the bean passed
            // in.
            initDialog(new PromoBean(), 3);
        });
        binding.tvClearOffSell.setOnClickListener(v -> {
            initDialog(new PromoBean(), 4);
        });
        binding.ivSelect.setOnClickListener(v -> {
            // Select-all sends the inverse of the current selectFlag. The icons change only after
            // the edited cart returns and the cart observer posts a new flag.
            viewModel.editCart("mix", !viewModel.selectFlag.getValue());
        });
        binding.ivSelectAll.setOnClickListener(v -> {
            viewModel.editCart("mix", !viewModel.selectFlag.getValue());
        });
        // Both empty-cart buttons post HomeJumpEvent(1) on the default EventBus instead of
        // starting an activity.
        binding.cartNoData.tvGoStore.setOnClickListener(v -> {
            //跳转到主页
            HomeJumpEvent event = new HomeJumpEvent(1);
            EventBus.getDefault().post(event);
        });
        binding.tvGoCommodity.setOnClickListener(v -> {
            //跳转到主页
            HomeJumpEvent event = new HomeJumpEvent(1);
            EventBus.getDefault().post(event);
        });
        binding.tvPay.setOnClickListener(v -> {
            // Ignores a repeat tap on the pay button that falls inside RepeatedClickUtil's window.
            if (RepeatedClickUtil.isFastDoubleClick(binding.tvPay.getId())) {
                return;
            }
            List cartList = new ArrayList<>();
            // Collects the chosen items from both the promotion groups and the non-promotion list.
            // With no cart loaded the list stays empty, so the warning toast fires and nothing
            // opens.
            if (viewModel.cartBeanMutableLiveData.getValue() != null) {

                cartList.addAll(DataUtils.getPromoSelectList(viewModel.cartBeanMutableLiveData.getValue().getPromoSelectList()));
                cartList.addAll(DataUtils.getNoPromoSelectList(viewModel.cartBeanMutableLiveData.getValue().getNoPromoSelectList()));
            }
            if (cartList.size() == 0) {
                CyyIconToast.show("请选择商品", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            Intent intent = new Intent();
            // The combined list goes in as a Serializable extra, together with the current siteId
            // and shopId.
            intent.putExtra("cartList", (Serializable) cartList);
            intent.putExtra("siteId", viewModel.siteId);
            intent.putExtra("shopId", viewModel.shopId);
            intent.setClass(getActivity(), PayOrderActivity.class);
            startActivity(intent);
        });
    }

    private void initAdapter() {
        // Each list gets a 12 dp gap between items.
        binding.rvAll.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12)));
        allStoreAdapter = new CartAllStoreAdapter();
        allStoreAdapter.setSelectAndDeleteListener(new CartAllStoreAdapter.SelectAndDeleteListener() {
            @Override
            public void deleteStore(PromoBean bean) {
                initDialog(bean, 1);
            }

            @Override
            public void selectStore(PromoBean bean) {
                // Flips the row's flag locally before sending, so the request carries the new
                // state; the cart that comes back redraws the row.
                bean.setSelectFlag(!bean.getSelectFlag());
                viewModel.editSelectCart("mix", bean);
            }
        });
        binding.rvAll.setAdapter(allStoreAdapter);
        binding.rvPromo.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12)));
        cartAdapter = new CartAdapter();
        cartAdapter.setOnExchangeListener(new CartAdapter.OnExchangeListener() {
            @Override
            public void exChange(int index, PromoSelectBean bean) {
                storePopup.setData(index, bean);
                showStorePopup();
            }

            @Override
            public void onItemClick(PromoBean bean) {
                // Opens the item detail for the current shop and site with the site's cut-off
                // time, so siteBeanLiveDate must already hold a site.
                CommodityDetailActivity.intoCommodityDetail(requireContext(), viewModel.shopId, viewModel.siteId, "" + bean.getSkuId(), viewModel.siteBeanLiveDate.getValue().getCutOffAt());
                LogUtils.e(CartFragment.class, bean.getSkuName());
            }

            @Override
            public void addStoreClick(int position, PromoBean bean) {
                // Exchange limit check. count is what DataUtils.getExchangeNum returns for this
                // bean over the cart items, or over an empty list when no cart is loaded. With a
                // purchase quantity of 2, a count of 2 shows the warning toast and sends nothing,
                // while a count of 1 sends the item through editPromoCart.
                PromoSelectBean promoSelectBean = cartAdapter.getData().get(position);
                List list = new ArrayList<>();
                int count = DataUtils.getExchangeNum(viewModel.cartBeanMutableLiveData.getValue() != null ? viewModel.cartBeanMutableLiveData.getValue().getCartItemList() : list, bean);
                if (count >= promoSelectBean.getPromo().getPurchaseQty()) {
                    CyyIconToast.show(getString(R.string.cyy_cart_exchange_num, promoSelectBean.getPromo().getPurchaseQty()), 0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                viewModel.editPromoCart("mix", bean);
            }

            @Override
            public void addStore(PromoBean bean) {
                // For a "limit.over" item, the new quantity adds the limit quantity plus one:
                // skuQty 2 and limitQty 3 become 6. Other items gain one, so 2 becomes 3.
                if ("limit.over".equals(bean.getLimitType())) {
                    bean.setSkuQty(bean.getSkuQty() + bean.getLimitQty() + 1);
                } else {
                    bean.setSkuQty(bean.getSkuQty() + 1);
                }
                viewModel.editCart("mix", bean);

            }

            @Override
            public void reduceStore(PromoBean bean) {
                // Same rule going down. For "limit.over", skuQty 2 with limitQty 3 becomes 4; for
                // other items, 2 becomes 1.
                if ("limit.over".equals(bean.getLimitType())) {
                    bean.setSkuQty(bean.getSkuQty() + bean.getLimitQty() - 1);
                } else {
                    bean.setSkuQty(bean.getSkuQty() - 1);
                }
                viewModel.editCart("mix", bean);
            }

            @Override
            public void deleteStore(PromoBean bean) {
                initDialog(bean, 1);
            }

            @Override
            public void selectStore(PromoBean bean) {
                bean.setSelectFlag(!bean.getSelectFlag());
                viewModel.editSelectCart("mix", bean);
            }

            @Override
            public void collect(PromoBean bean) {
                initDialog(bean, 2);
            }

            @Override
            public void changeNum(PromoBean bean) {
                // Loads the row's bean into the input popup; the popup's changeText callback sends
                // the edit.
                popup.setContent(bean);
                showPopup();
            }
        });
        binding.rvPromo.setAdapter(cartAdapter);
        binding.rvNormal.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12)));
        noPromoSelectAdapter = new CartStoreAdapter();
        // Applies the same quantity, selection and dialog rules as the promotion list, here for
        // items outside any promotion.
        noPromoSelectAdapter.setAddAndReduceListener(new CartStoreAdapter.AddAndReduceListener() {
            @Override
            public void addStore(PromoBean bean) {
                if ("limit.over".equals(bean.getLimitType())) {
                    bean.setSkuQty(bean.getSkuQty() + bean.getLimitQty() + 1);
                } else {
                    bean.setSkuQty(bean.getSkuQty() + 1);
                }
                viewModel.editCart("mix", bean);
            }

            @Override
            public void onItemClick(PromoBean bean) {
                CommodityDetailActivity.intoCommodityDetail(requireContext(), viewModel.shopId, viewModel.siteId, "" + bean.getSkuId(), viewModel.siteBeanLiveDate.getValue().getCutOffAt());
            }

            @Override
            public void reduceStore(PromoBean bean) {

                if ("limit.over".equals(bean.getLimitType())) {
                    bean.setSkuQty(bean.getSkuQty() + bean.getLimitQty() - 1);
                } else {
                    bean.setSkuQty(bean.getSkuQty() - 1);
                }
                viewModel.editCart("mix", bean);
            }

            @Override
            public void changeNum(PromoBean bean) {
                popup.setContent(bean);
                showPopup();
            }

            @Override
            public void deleteStore(PromoBean bean) {
                initDialog(bean, 1);
            }

            @Override
            public void selectStore(PromoBean bean) {
                bean.setSelectFlag(!bean.getSelectFlag());
                viewModel.editSelectCart("mix", bean);
            }
        });
        // Builds the same right-hand menu for every row: collect first, then delete. The click
        // listener below tells the two apart only by menu positions 0 and 1, so this order must
        // not change.
        binding.rvNormal.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            int width = CyyDimenUtil.dp2px(getContext(), 60);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem collectItem = new SwipeMenuItem(getContext());
            collectItem.setBackgroundColor(CyyColorUtil.getColor(R.color.huang));
            collectItem.setText("收藏");
            collectItem.setTextColor(Color.WHITE);
            collectItem.setWidth(width);
            collectItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(collectItem); // 在Item右侧添加一个菜单。

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackground(R.drawable.right_delete_bg);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        });
        binding.rvNormal.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            // Closes the swipe menu before acting, so the row is not left open behind the dialog.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单，-1 为右侧。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // On the right menu, position 0 collects (initDialog type 2) and position 1 deletes
            // (type 1). adapterPosition indexes the adapter's data, so that data must match the
            // rows on screen.
            if (direction == -1 && position == 0) {
                PromoBean promoBean = noPromoSelectAdapter.getData().get(adapterPosition);
                initDialog(promoBean, 2);
            }
            if (direction == -1 && position == 1) {
                PromoBean promoBean = noPromoSelectAdapter.getData().get(adapterPosition);
                initDialog(promoBean, 1);
            }

        });
        binding.rvNormal.setAdapter(noPromoSelectAdapter);

        binding.rvOffStock.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12)));
        offStockAdapter = new CartStoreAdapter();
        // Off-stock rows get only a delete item, so position 0 is the only action handled.
        binding.rvOffStock.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            int width = CyyDimenUtil.dp2px(getContext(), 60);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackground(R.drawable.right_delete_bg);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        });
        binding.rvOffStock.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单，-1 为右侧。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == -1 && position == 0) {
                PromoBean promoBean = offStockAdapter.getData().get(adapterPosition);
                initDialog(promoBean, 1);
            }

        });
        offStockAdapter.setType(5);
        binding.rvOffStock.setAdapter(offStockAdapter);

        binding.rvOffSell.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getActivity(), 12)));
        offSellAdapter = new CartStoreAdapter();
        // Off-sell rows also get only a delete item at position 0.
        binding.rvOffSell.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            int width = CyyDimenUtil.dp2px(getContext(), 60);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackground(R.drawable.right_delete_bg);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        });
        binding.rvOffSell.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单，-1 为右侧。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == -1 && position == 0) {
                PromoBean promoBean = offSellAdapter.getData().get(adapterPosition);
                initDialog(promoBean, 1);
            }

        });
        offSellAdapter.setType(5);
        binding.rvOffSell.setAdapter(offSellAdapter);
    }


    /**
     * @describe 删除所有对话框
     */
    private void initDeleteDialog(List<PromoBean> list) {
        // Builds a new dialog on each call and stores it in the shared dialog field.
        dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定删除选中的商品?");
        // Listeners are attached on every call, so the confirm action deletes this call's list.
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
            // The request gets its own ArrayList rather than the list that was passed in.
            List<PromoBean> promoBeans = new ArrayList<>();
            promoBeans.addAll(list);
            viewModel.editOrderCart("delete", promoBeans);
        }).show();
    }

    /**
     * 暂无可提货商品提示
     */
    private void initTakeDialog() {
        // Created once with a fixed message and then reused; the listeners are reattached on each
        // call before show.
        if (takeCommodityDialog == null) {
            takeCommodityDialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("暂无可提货商品");
        }
        takeCommodityDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            takeCommodityDialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            takeCommodityDialog.dismiss();
        }).show();
    }

    /**
     * 对话框
     */
    private void initDialog(PromoBean bean, int type) {
        // type picks both the message and the confirm action: 1 deletes, 2 collects, 3 clears
        // off-stock items, 4 clears off-sell items. Any other value shows an empty message, and
        // confirming only closes it.
        switch (type) {
            case 1:
                //删除
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定删除商品么?");
                break;
            case 2:
                //收藏
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定收藏商品么?");
                break;
            case 3:
                //清空补货商品
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定清空补货商品吗?补货商品到货后可继续购买");
                break;
            case 4:
                //清空下架商品
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("确定清空下架商品吗?下架商品到货后可继续购买");
                break;
            default:
                dialog = new CyyDialog(getActivity(), R.style.cyy_basic_ui_MyDialog).setMessage("");
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
            if (type == 1) {
                //删除
                List<PromoBean> list = new ArrayList<>();
                list.add(bean);
                // A "limit.over" item is not removed; its quantity is set to limitQty and sent
                // through editCart. For skuQty 6 and limitQty 3, the request carries 3. Every
                // other item goes to editOrderCart("delete") in a one-item list.
                if ("limit.over".equals(bean.getLimitType())) {
                    //将此数量改为限购数量
                    bean.setSkuQty(bean.getLimitQty());
                    viewModel.editCart("mix", bean);
                } else {
                    viewModel.editOrderCart("delete", list);
                }
            } else if (type == 2) {
                //收藏
                viewModel.addMenu("" + bean.getSkuId());
            } else if (type == 3) {
                //清空补货
                viewModel.orderCart("clear.off.stock");
            } else if (type == 4) {
                //清空下架
                viewModel.orderCart("clear.off.sell");
            }

        }).show();
    }

    /**
     * 初始化弹窗
     */
    private void initPopup() {
        // Site choice shows the new name and stores its id in viewModel.siteId. The rule queries
        // are issued after the id changes, and the cart is then reloaded with "mix".
        chooseSitePopup = new ChooseSitePopup(getActivity());
        chooseSitePopup.setChooseSiteListener(new ChooseSitePopup.ChooseSiteListener() {
            @Override
            public void select(SiteBean bean) {
                binding.tvName.setText(bean.getSiteName());
                viewModel.siteId = bean.getId();
                viewModel.queryOnTimeRule();
                //重新获取提货点预约规则
                viewModel.queryReserveRule();
                viewModel.orderCart("mix");
            }
        });
        cartTipPopup = new CartTipPopup(getActivity());
        preferentialPopup = new CartPreferentialPopup(getActivity());
        storePopup = new ChooseStorePopup(getActivity());
        // Same exchange limit check as addStoreClick, but the purchase quantity comes from the
        // PromoSelectBean that the popup hands back.
        storePopup.setChooseExchangeListener((bean, item) -> {
            List list = new ArrayList<>();
            int count = DataUtils.getExchangeNum(viewModel.cartBeanMutableLiveData.getValue() != null ? viewModel.cartBeanMutableLiveData.getValue().getCartItemList() : list, item);
            if (count >= bean.getPromo().getPurchaseQty()) {
                CyyIconToast.show(getString(R.string.cyy_cart_exchange_num, bean.getPromo().getPurchaseQty()), 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            viewModel.editPromoCart("mix", item);
        });
        detailPopup = new TakeCommodityDetailPopup(getActivity());
        detailPopup.setListener(new TakeCommodityDetailPopup.ClickListener() {
            @Override
            public void onSure() {
                // Closes the detail popup, then asks the view model to take the items.
                detailPopup.dismiss();
                viewModel.onKeyTake();
            }
        });

        // Built with requireActivity, which throws if the fragment is not attached.
        popup = new InputNumPopup(requireActivity());
        popup.setEditTextListener(new InputNumPopup.OnEditTextListener() {
            @Override
            public void changeText(PromoBean promoBean) {
                // Closes the popup before sending the quantity typed in for that bean.
                popup.dismiss();
                viewModel.editCart("mix", promoBean);
            }

            @Override
            public void changeText(int position) {

            }
        });
    }

    /**
     * 通知
     */
    private void initNotice(List<RuleItemBean> list) {
        // Runs on every ruleBean emission, so the interval, click listener and adapter are
        // replaced each time before flipping restarts.
        binding.noticeView.setFlipIntervalTime(3000);
        binding.noticeView.setDurationTime(1000);
        // Tapping any item opens the tip popup with the whole rule list, not only the tapped
        // entry.
        binding.noticeView.setOnItemClickListener(position -> {
            cartTipPopup.setList(list);
            showCartTipPopup();
        });
        binding.noticeView.setAdapter(new NoticeAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public View getView(Context context, int position) {
                // Inflates a new row view on each call and adds a trailing colon to the title.
                View view = View.inflate(context, R.layout.item_notice, null);
                TextView tvContent = view.findViewById(R.id.tvName);
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                tvTitle.setText(list.get(position).getTitle() + ":");
                // Only the "温馨提示" entry has its message put into the cyy_pay_tip string and parsed
                // as HTML; the other entries show their text unchanged.
                if ("温馨提示".equals(list.get(position).getTitle())) {
                    tvContent.setText(Html.fromHtml(getString(R.string.cyy_pay_tip, list.get(position).getMsg())));
                } else {
                    tvContent.setText(list.get(position).getMsg());
                }


                return view;
            }
        });
        binding.noticeView.startFlipping();
    }

    private void showPopup() {
        // This and the other show helpers check isShowing first, so a repeated tap does not show
        // the same popup twice.
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    /**
     * 显示选择站点
     */
    private void showSitePopup() {
        if (!chooseSitePopup.isShowing()) {
            chooseSitePopup.showPopupWindow();
        }
    }

    /**
     * 温馨提示弹窗
     */
    private void showCartTipPopup() {
        if (!cartTipPopup.isShowing()) {
            cartTipPopup.showPopupWindow();
        }
    }

    /**
     * 优惠明细弹窗
     */
    private void showPreferentialPopup() {
        if (!preferentialPopup.isShowing()) {
            preferentialPopup.showPopupWindow();
        }
    }

    /**
     * 换赠弹窗
     */
    private void showStorePopup() {
        if (!storePopup.isShowing()) {
            storePopup.showPopupWindow();
        }
    }

    /**
     * 提货弹窗
     */
    private void showDetailPopup() {
        if (!detailPopup.isShowing()) {
            detailPopup.showPopupWindow();
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCartEvent event) {
        // As a sticky subscriber, it still receives an event posted before the fragment
        // registered. On the main thread it reloads the cart with "mix".
        viewModel.orderCart("mix");
    }

    @Override
    protected Class<CartViewModel> getViewModelClass() {
        return CartViewModel.class;
    }

    @Override
    public void startObserver() {
        // Builds the notice entries in a fixed order. The freight rule comes first when present.
        // The tip comes next, using cutOffAt or the "23:00" default. The on-time rule comes last,
        // added only when its flag is set and its text is not empty.
        viewModel.ruleBeanMutableLiveData.observe(this, ruleBean -> {
            if (ruleBean == null) {
                return;
            }
            List<RuleItemBean> list = new ArrayList<>();

            if (!TextUtils.isEmpty(ruleBean.getDeliveryRuleMsg())) {
                RuleItemBean bean = new RuleItemBean();
                bean.setTitle("运费规则");
                bean.setMsg(ruleBean.getDeliveryRuleMsg());
                list.add(bean);
            }
            if (!TextUtils.isEmpty(ruleBean.getCutOffAt())) {
                RuleItemBean bean = new RuleItemBean();
                bean.setTitle("温馨提示");
                bean.setMsg(ruleBean.getCutOffAt());
                list.add(bean);
            } else {
                RuleItemBean bean = new RuleItemBean();
                bean.setTitle("温馨提示");
                bean.setMsg("23:00");
                list.add(bean);
            }
            if (ruleBean.isOnTimeFlag() && (!TextUtils.isEmpty(ruleBean.getOnTimeRule()))) {
                RuleItemBean bean = new RuleItemBean();
                bean.setTitle("准时保");
                bean.setMsg(ruleBean.getOnTimeRule());
                list.add(bean);
            }
            if (list.size() == 0) {
                binding.llNotice.setVisibility(View.GONE);
            } else {
                binding.llNotice.setVisibility(View.VISIBLE);
                initNotice(list);
            }

        });
        viewModel.countLiveData.observe(this, canTackCommodityCountBean -> {

            // When isReserve is true, both pick-up buttons show regardless of the count. Otherwise
            // a null count or an allCount of 0 hides them and any other count shows them; for
            // example, isReserve false with allCount 3 shows both.
            boolean isReserve = viewModel.isReserve.getValue();
            if (canTackCommodityCountBean == null) {
                if (isReserve) {
                    binding.clTake.setVisibility(View.VISIBLE);
                    binding.clCart.setVisibility(View.VISIBLE);
                } else {
                    binding.clTake.setVisibility(View.GONE);
                    binding.clCart.setVisibility(View.GONE);
                }
                return;
            }
            if (isReserve==true) {
                binding.clTake.setVisibility(View.VISIBLE);
                binding.clCart.setVisibility(View.VISIBLE);
            } else {
                if (canTackCommodityCountBean.getAllCount() == 0) {
                    binding.clTake.setVisibility(View.GONE);
                    binding.clCart.setVisibility(View.GONE);
                } else {
                    binding.clTake.setVisibility(View.VISIBLE);
                    binding.clCart.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.numLiveData.observe(this, integer -> {
            if (integer == null) return;
            // The badge hides at zero and otherwise shows the number, so 5 shows "5".
            if (integer == 0) {
                binding.tvNum.setVisibility(View.GONE);
            } else {
                binding.tvNum.setVisibility(View.VISIBLE);
                binding.tvNum.setText("" + integer.intValue());
            }
        });

        viewModel.siteBeanList.observe(this, list -> {
            // Ignores null or empty lists. Otherwise it saves the list as JSON under "siteList" in
            // the "bsm_sp" preferences, then shows the picker with the current siteId marked.
            if (list == null || list.size() == 0) return;
            SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(list));
            chooseSitePopup.setData(list, viewModel.siteId);
            showSitePopup();
        });
        viewModel.shopBeanLiveDate.observe(this, shopBean -> {
            if (shopBean != null) {
                // Shows the shop name followed by its id in brackets, so the name "A" with id 12
                // gives "A(12)".
                binding.tvStoreName.setText(shopBean.getShopName() + "(" + shopBean.getId() + ")");
            }
        });
        viewModel.siteBeanLiveDate.observe(this, siteBean -> {
            if (siteBean != null) {
                binding.tvName.setText(siteBean.getSiteName());
            }
        });
        viewModel.noticeListLiveData.observe(this, list -> {
            // Acts only on a list of exactly three entries. If all three are empty the notice bar
            // hides; otherwise it shows only in normal mode, which keeps it hidden in manage mode.
            if (list == null || list.size() == 0) return;
            if (list.size() != 3) return;
            if (TextUtils.isEmpty(list.get(0)) && TextUtils.isEmpty(list.get(1)) && TextUtils.isEmpty(list.get(2))) {
                binding.llNotice.setVisibility(View.GONE);
            } else {
                if ("删除".equals(binding.tvManager.getText().toString())) {
                    binding.llNotice.setVisibility(View.VISIBLE);
                }
            }
        });

        viewModel.cartBeanMutableLiveData.observe(this, cartBean -> {
            // A null cart clears the cached viewModel.cartBean and shows the empty-cart view in
            // place of the manage list.
            if (cartBean == null) {
                viewModel.cartBean = null;
                binding.cartNoData.getRoot().setVisibility(View.VISIBLE);
                binding.llAllCart.setVisibility(View.GONE);
                return;
            }
            // Caches the latest cart on the view model, then fills the manage-mode list with every
            // item from both the promotion groups and the plain list.
            viewModel.cartBean = cartBean;
            List<PromoBean> allList = new ArrayList<>();
            allList.addAll(DataUtils.getAllPromoSelectList(cartBean.getPromoSelectList()));
            allList.addAll(DataUtils.getAllNoPromoSelectList(cartBean.getNoPromoSelectList()));
            allStoreAdapter.setList(allList);
            binding.tvPriceAll.setText(DataUtils.setPriceData(cartBean.getTotalSkuPayAmt(), 20));
            // Index 1 of the three-entry notice list holds the site message, or a blank when the
            // cart has none.
            if (!TextUtils.isEmpty(cartBean.getSiteFamMsg())) {
                viewModel.noticeList.set(1, cartBean.getSiteFamMsg());
            } else {
                viewModel.noticeList.set(1, "");
            }
            if (TextUtils.isEmpty(cartBean.getSalesRebateMsg())) {
                binding.llMj.setVisibility(View.GONE);
            } else {
                binding.llMj.setVisibility(View.VISIBLE);
                binding.tvSalesMsg.setText(cartBean.getSalesRebateMsg());
            }
            // The freight and discount rows are independent, and the llYfYh container hides only
            // when both amounts are 0. With a freight of 5 and no discount, the freight row shows,
            // llYh hides and llYfYh stays visible.
            if (cartBean.getFamt() > 0) {
                binding.tvYf.setVisibility(View.VISIBLE);
                binding.tvFreight.setVisibility(View.VISIBLE);
                binding.tvFreight.setText("¥" + DataUtils.formatDouble(cartBean.getFamt()));
            } else {
                binding.tvFreight.setVisibility(View.GONE);
                binding.tvYf.setVisibility(View.GONE);
            }
            if (cartBean.getPromoAmt() > 0) {
                binding.llYh.setVisibility(View.VISIBLE);
                binding.tvPreferential.setText("¥" + DataUtils.formatDouble(cartBean.getPromoAmt()));
            } else {
                binding.llYh.setVisibility(View.GONE);
            }
            if (cartBean.getFamt() == 0 && cartBean.getPromoAmt() == 0) {
                binding.llYfYh.setVisibility(View.GONE);
            } else {
                binding.llYfYh.setVisibility(View.VISIBLE);
            }
            // Hidden when the cart has no promotion groups; otherwise cartAdapter receives the
            // list through seNewtList and then setList.
            if (cartBean.getPromoSelectList().size() == 0) {
                binding.rvPromo.setVisibility(View.GONE);
            } else {
                binding.rvPromo.setVisibility(View.VISIBLE);
                cartAdapter.seNewtList(cartBean.getPromoSelectList());
                cartAdapter.setList(cartBean.getPromoSelectList());
            }
            if (cartBean.getNoPromoSelectList().size() == 0) {
                binding.rvNormal.setVisibility(View.GONE);
            } else {
                binding.rvNormal.setVisibility(View.VISIBLE);
                // The plain list passes through DataUtils.getCartData before it reaches the
                // adapter.
                noPromoSelectAdapter.setList(DataUtils.getCartData(cartBean.getNoPromoSelectList()));
            }
            // The select-all state is computed from both lists by DataUtils.getFlag and posted, so
            // the icons update on a later main-thread pass.
            viewModel.selectFlag.postValue(DataUtils.getFlag(cartBean.getPromoSelectList(), cartBean.getNoPromoSelectList()));
            // The off-stock and off-sell sections show only when their lists are non-null and
            // non-empty, with the count formatted into each header.
            if (cartBean.getOffStockList() == null || cartBean.getOffStockList().size() == 0) {
                binding.llOffStock.setVisibility(View.GONE);
            } else {
                binding.llOffStock.setVisibility(View.VISIBLE);
                binding.tvOffStock.setText(getString(R.string.cyy_cart_off_stock, cartBean.getOffStockList().size()));
                offStockAdapter.setList(cartBean.getOffStockList());
            }
            if (cartBean.getOffSellList() == null || cartBean.getOffSellList().size() == 0) {
                binding.llOffSell.setVisibility(View.GONE);
            } else {
                binding.tvOffSell.setText(getString(R.string.cyy_cart_off_sell, cartBean.getOffSellList().size()));
                binding.llOffSell.setVisibility(View.VISIBLE);
                offSellAdapter.setList(cartBean.getOffSellList());
            }

            // An empty cart item list shows the empty view and hides the scroll view, pay bar,
            // manage button and manage list, whichever mode is active.
            if (cartBean.getCartItemList().size() == 0) {
                binding.llCartPay.setVisibility(View.GONE);
                binding.cartNoData.getRoot().setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.GONE);
                binding.clManager.setVisibility(View.GONE);
                binding.llAllCart.setVisibility(View.GONE);
            } else {
                //展示管理按钮
                binding.clManager.setVisibility(View.VISIBLE);
                // The pay button text includes DataUtils.getNum computed over the cart items.
                binding.tvPay.setText(getString(R.string.cyy_cart_num, DataUtils.getNum(cartBean.getCartItemList())));
                binding.cartNoData.getRoot().setVisibility(View.GONE);
                // For a non-empty cart, the mode chosen with the manage button sets the layout.
                // Manage mode also hides llMj, overriding the visibility set from the sales
                // message above.
                if ("删除".equals(binding.tvManager.getText().toString())) {
                    binding.llAllCart.setVisibility(View.GONE);
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.llNotice.setVisibility(View.VISIBLE);
                    binding.llCartPay.setVisibility(View.VISIBLE);
                } else {
                    binding.llAllCart.setVisibility(View.VISIBLE);
                    binding.scrollView.setVisibility(View.GONE);
                    binding.llNotice.setVisibility(View.GONE);
                    binding.llCartPay.setVisibility(View.GONE);
                    binding.llMj.setVisibility(View.GONE);
                }
            }
        });

        viewModel.selectFlag.observe(this, flag -> {
            if (flag) {
                // Both select-all icons mirror the same flag, so they always change together.
                binding.ivSelect.setImageResource(R.mipmap.ic_cart_selected);
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_selected);
            } else {
                binding.ivSelect.setImageResource(R.mipmap.ic_cart_not_select);
                binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_not_select);
            }
        });
        // showNoShopLiveData and isTourist both control the searchEmpty view, and whichever emits
        // last sets its visibility.
        viewModel.showNoShopLiveData.observe(this, b -> {
            if (b == null) return;
            if (b) {
                binding.searchEmpty.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.searchEmpty.getRoot().setVisibility(View.GONE);
            }
        });
        viewModel.isTourist.observe(this, b -> {
            if (b == null) return;
            // Besides visibility, this sets the button text that the tvApply click reads: "去登录"
            // for a tourist, "去申请" otherwise.
            if (b) {
                binding.searchEmpty.getRoot().setVisibility(View.VISIBLE);
                binding.searchEmpty.tvApply.setText("去登录");
            } else {
                binding.searchEmpty.getRoot().setVisibility(View.GONE);
                binding.searchEmpty.tvApply.setText("去申请");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses and drops both dialogs so neither outlives the fragment.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (takeCommodityDialog != null) {
            takeCommodityDialog.dismiss();
            takeCommodityDialog = null;
        }
    }
}
