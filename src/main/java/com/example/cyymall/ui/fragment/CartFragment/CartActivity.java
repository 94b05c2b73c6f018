/*
 * Runs a shopping-cart screen. It fills several lists from the cart view model: promotion groups,
 * plain items, out-of-stock items, off-sale items, and a flat list used for bulk deletion. Every
 * user action edits the tapped bean where needed and hands it to the view model; the screen
 * changes only when LiveData observers in startObserver fire and rebuild adapters and section
 * visibility. The text of tvManager ("删除" or "退出") is the shared mode flag, browse versus bulk
 * delete, read by the manager click and by the cart and notice observers. Observers use the popups
 * and adapters built in initView, so those must exist before data arrives.
 */
package com.example.cyymall.ui.fragment.CartFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityCartBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.cart.CartBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.cart.PromoSelectBean;
import com.example.cyymall.nets.retrofit.bean.cart.RuleItemBean;
import com.example.cyymall.nets.retrofit.bean.order.CanTakeCountBean;
import com.example.cyymall.nets.retrofit.bean.reserve.CanTackCommodityCount;
import com.example.cyymall.nets.retrofit.bean.store.ShopBean;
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
import com.example.cyymall.utils.CyyStatusBarUtil;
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
 * Activity bound to ActivityCartBinding and CartViewModel; all server calls go through viewModel
 * and results come back through its LiveData.
 */
public class CartActivity extends CyyBaseVMActivity<ActivityCartBinding, CartViewModel> {

    /**
     * Shared by the delete, collect and clear confirmations; each call to initDialog or
     * initDeleteDialog replaces it with a new instance, and onDestroy dismisses the latest one.
     */
    private CyyDialog dialog;
    /**
     * Built once on first need and then reused; only its button listeners are set again on each
     * show.
     */
    private CyyDialog takeCommodityDialog;
    /**
     * Quantity input popup shared by the promo and plain lists; its result returns through
     * changeText(PromoBean).
     */
    private InputNumPopup popup;
    private CartTipPopup cartTipPopup;
    /**
     * Adapter for rvNormal, which shows items outside any promotion group.
     */
    private CartStoreAdapter noPromoSelectAdapter;
    private CartPreferentialPopup preferentialPopup;
    /**
     * Adapter for the bulk-delete list (llAllCart); the cart observer refills it from every promo
     * and non-promo group.
     */
    private CartAllStoreAdapter allStoreAdapter;
    private CartAdapter cartAdapter;
    private ChooseStorePopup storePopup;
    private TakeCommodityDetailPopup detailPopup;
    /**
     * offStockAdapter and offSellAdapter get no add or reduce listener; their only actions are the
     * swipe delete menus.
     */
    private CartStoreAdapter offStockAdapter;
    private CartStoreAdapter offSellAdapter;
    private ChooseSitePopup chooseSitePopup;

    @Override
    public ActivityCartBinding getViewBinding() {
        return ActivityCartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<CartViewModel> getViewModelClass() {
        return CartViewModel.class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Called after super.initView, so these three run after the base class setup; the order
        // listeners, adapters, popups has no data dependency between them.
        CyyStatusBarUtil.showStatusBar(this,false);
        initListener();
        initAdapter();
        initPopup();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume puts the screen back in browse mode; the matching view visibility is applied
        // when the cart observer next fires after initData.
        binding.tvManager.setText("删除");
        binding.tvManager.setTextColor(CyyColorUtil.getColor(R.color.W1));

        // Rebuilt as exactly three slots because the cart observer writes index 1 with set(),
        // which needs the slot to exist; the noticeListLiveData observer also ignores any list
        // whose size is not 3.
        viewModel.noticeList.clear();
        viewModel.noticeList.add("23:00");
        viewModel.noticeList.add("");
        viewModel.noticeList.add("");

        viewModel.initData();
    }

    private void initListener() {
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //标题栏
        binding.titleBar.build();

        // Uses the cached take-count value. Null means nothing has loaded yet, so the tap does
        // nothing; a non-empty item list opens the take-detail popup, and an empty or null list
        // shows the "nothing to take" dialog.
        binding.clTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewModel.canTackCommodityCountMutableLiveData.getValue() == null) {
                    return;
                }
                if (viewModel.canTackCommodityCountMutableLiveData.getValue().getItemList() != null && viewModel.canTackCommodityCountMutableLiveData.getValue().getItemList().size() != 0) {

                    showDetailPopup();
                } else {
                    initTakeDialog();
                }

            }
        });

        binding.clCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reserve screen with status 2; clCart is shown or hidden together with
                // clTake by the countLiveData observer.
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status", 2));
            }
        });

        // Toggles bulk-delete mode based on the label text. Entering hides the browse sections
        // directly. Leaving re-posts the current cart value so the cart observer rebuilds the
        // browse layout. postValue delivers later on the main thread, after the label is already
        // back to "删除", so the observer takes the browse branch. If no cart is loaded, the
        // re-posted null shows the empty page.
        binding.clManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //管理
                if ("删除".equals(binding.tvManager.getText().toString())) {
                    binding.llAllCart.setVisibility(View.VISIBLE);
                    binding.scrollView.setVisibility(View.GONE);
                    binding.llNotice.setVisibility(View.GONE);
                    binding.llCartPay.setVisibility(View.GONE);
                    binding.llMj.setVisibility(View.GONE);
                    binding.tvManager.setText("退出");
                    binding.tvManager.setTextColor(CyyColorUtil.getColor(R.color.M0));
                } else {
                    CartBean data = viewModel.cartBeanMutableLiveData.getValue();
                    viewModel.cartBeanMutableLiveData.postValue(data);
                    binding.tvManager.setText("删除");
                    binding.tvManager.setTextColor(CyyColorUtil.getColor(R.color.W1));
                }

            }
        });

        binding.tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only the entries DataUtils.getDeleteStore picks from the flat list,
                // after a confirmation dialog.
                initDeleteDialog(DataUtils.getDeleteStore(allStoreAdapter.getData()));
            }
        });

        binding.searchEmpty.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button text is written by the isTourist observer: "去申请" opens the store
                // application, and any other text, such as "去登录", opens login.
                if ("去申请".equals(binding.searchEmpty.tvApply.getText().toString())) {
                    startActivity(new Intent().setClass(mContext, StoreApplyActivity.class));
                } else {
                    startActivity(new Intent().setClass(mContext, LoginActivity.class));
                }

            }
        });

        // Both the site name and the switch icon only request the site list; the picker opens
        // later in the siteBeanList observer, and only when the list is not empty.
        binding.tvName.setOnClickListener(view -> {
            viewModel.getSiteList();
        });
        binding.ivSwitch.setOnClickListener(view -> {

            viewModel.getSiteList();
        });
        binding.llYh.setOnClickListener(view -> {

            // Does nothing until a cart has loaded, because both promo lists come from the current
            // cart value.
            if (viewModel.cartBeanMutableLiveData.getValue() != null) {
                preferentialPopup.setData(viewModel.cartBeanMutableLiveData.getValue().getOrderPromoList(), viewModel.cartBeanMutableLiveData.getValue().getPromoEntityList());
                showPreferentialPopup();
            }
        });
        binding.tvClear.setOnClickListener(view -> {
            // Types 3 and 4 ignore the bean argument, so an empty PromoBean is enough; they clear
            // all out-of-stock or off-sale items.
            initDialog(new PromoBean(), 3);
        });
        binding.tvClearOffSell.setOnClickListener(view -> {
            initDialog(new PromoBean(), 4);
        });

        binding.ivSelect.setOnClickListener(view -> {
            // Sends the opposite of the current select-all state. The unboxing needs selectFlag to
            // already hold a value, which the cart observer posts.
            viewModel.editCart("mix", !viewModel.selectFlag.getValue());
        });
        binding.ivSelectAll.setOnClickListener(view -> {
            viewModel.editCart("mix", !viewModel.selectFlag.getValue());
        });

        binding.cartNoData.tvGoStore.setOnClickListener(view -> {
            // Both empty-cart buttons post the same HomeJumpEvent(1); whichever subscriber handles
            // it does the navigation, and this screen does nothing more.
            HomeJumpEvent event = new HomeJumpEvent(1);
            EventBus.getDefault().post(event);
        });
        binding.tvGoCommodity.setOnClickListener(view -> {
            HomeJumpEvent event = new HomeJumpEvent(1);
            EventBus.getDefault().post(event);
        });
        binding.tvPay.setOnClickListener(view -> {

            // Drops a second tap that comes within the guard window for this view id, so two order
            // screens cannot open.
            if (RepeatedClickUtil.isFastDoubleClick(binding.tvPay.getId())) {
                return;
            }
            //去结算
            List<PromoBean> cartList = new ArrayList<>();
            if (viewModel.cartBeanMutableLiveData.getValue() != null) {
                // The order list joins the selected entries of the promo groups and of the plain
                // groups; with no cart loaded it stays empty and the warning toast shows.
                cartList.addAll(DataUtils.getPromoSelectList(viewModel.cartBeanMutableLiveData.getValue().getPromoSelectList()));
                cartList.addAll(DataUtils.getNoPromoSelectList(viewModel.cartBeanMutableLiveData.getValue().getNoPromoSelectList()));
            }
            if (cartList.size() == 0) {
                CyyIconToast.show("请选择商品", 0, CyyIconToast.LEVEL_WARN);
            } else {
                Intent intent = new Intent();
                // Passed as a Serializable extra, so PromoBean has to be serializable for
                // startActivity to succeed.
                intent.putExtra("cartList", (Serializable) cartList);
                intent.putExtra("siteId", viewModel.siteId);
                intent.putExtra("shopId", viewModel.shopId);
                intent.setClass(mContext, PayOrderActivity.class);
                startActivity(intent);
            }

        });
    }


    /**
     * Sets up five lists, each with 12dp spacing, and routes every item action to a confirmation
     * dialog, a popup or a viewModel edit.
     */
    private void initAdapter() {

        binding.rvAll.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        allStoreAdapter = new CartAllStoreAdapter();
        allStoreAdapter.setSelectAndDeleteListener(new CartAllStoreAdapter.SelectAndDeleteListener() {
            @Override
            public void deleteStore(PromoBean bean) {
                initDialog(bean, 1);
            }

            @Override
            public void selectStore(PromoBean bean) {
                // The select flag is flipped on the bean itself before the request; the list is
                // redrawn only when the server's cart comes back through the observer.
                bean.setSelectFlag(!bean.getSelectFlag());
                viewModel.editSelectCart("mix", bean);
            }
        });
        binding.rvAll.setAdapter(allStoreAdapter);

        binding.rvPromo.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        cartAdapter = new CartAdapter();
        cartAdapter.setOnExchangeListener(new CartAdapter.OnExchangeListener() {
            @Override
            public void exChange(int position, PromoSelectBean selectBean) {
                // Gives the exchange popup the group's position and data; what the user picks
                // comes back through setChooseExchangeListener in initPopup.
                storePopup.setData(position, selectBean);
                showStorePopup();
            }

            @Override
            public void onItemClick(PromoBean bean) {
                // Needs siteBeanLiveDate to hold a value; its cut-off time is passed to the detail
                // screen with the shop, site and sku ids.
                CommodityDetailActivity.intoCommodityDetail(mContext, viewModel.shopId, viewModel.siteId, bean.getSkuId() + "", viewModel.siteBeanLiveDate.getValue().getCutOffAt());
                LogUtils.e(CartFragment.class, bean.getSkuName());
            }

            @Override
            public void addStoreClick(int pos, PromoBean data) {
                PromoSelectBean bean = cartAdapter.getData().get(pos);
                List<PromoBean> list = new ArrayList<>();
                // Caps exchanges per group. The current count comes from DataUtils.getExchangeNum
                // over the cart items, or over an empty list when no cart is loaded. For example,
                // with purchaseQty 2 and a count of 2, the toast shows and no request is sent.
                int exchangeNum = DataUtils.getExchangeNum(viewModel.cartBeanMutableLiveData.getValue() != null ? viewModel.cartBeanMutableLiveData.getValue().getCartItemList() : list, data);
                if (exchangeNum >= bean.getPromo().getPurchaseQty()) {
                    CyyIconToast.show(getString(R.string.cyy_cart_exchange_num, bean.getPromo().getPurchaseQty()), 0, CyyIconToast.LEVEL_WARN);
                    return;
                }
                viewModel.editPromoCart("mix", data);
            }

            @Override
            public void addStore(PromoBean bean) {

                // For "limit.over" items the new quantity also adds limitQty. For example, skuQty
                // 3 with limitQty 5 becomes 9, while any other item goes from 3 to 4.
                if ("limit.over".equals(bean.getLimitType())) {
                    bean.setSkuQty(bean.getSkuQty() + bean.getLimitQty() + 1);
                } else {
                    bean.setSkuQty(bean.getSkuQty() + 1);
                }

                viewModel.editCart("mix", bean);
            }

            @Override
            public void reduceStore(PromoBean bean) {
                if ("limit.over".equals(bean.getLimitType())) {
                    // Mirrors addStore. For "limit.over", skuQty 3 with limitQty 5 becomes 7; any
                    // other item goes from 3 to 2. The value is sent as is, with no lower bound
                    // checked here.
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
                // The popup edits this same bean; its changeText(PromoBean) callback dismisses the
                // popup and sends the edit.
                popup.setContent(bean);
                showPopup();
            }
        });
        binding.rvPromo.setAdapter(cartAdapter);

        binding.rvNormal.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        noPromoSelectAdapter = new CartStoreAdapter();
        noPromoSelectAdapter.setAddAndReduceListener(new CartStoreAdapter.AddAndReduceListener() {
            @Override
            public void addStore(PromoBean data) {
                if ("limit.over".equals(data.getLimitType())) {
                    data.setSkuQty(data.getSkuQty() + data.getLimitQty() + 1);
                } else {
                    data.setSkuQty(data.getSkuQty() + 1);
                }

                viewModel.editCart("mix", data);
            }

            @Override
            public void onItemClick(PromoBean bean) {
                CommodityDetailActivity.intoCommodityDetail(mContext, viewModel.shopId, viewModel.siteId, bean.getSkuId() + "", viewModel.siteBeanLiveDate.getValue().getCutOffAt());
            }

            @Override
            public void reduceStore(PromoBean data) {
                if ("limit.over".equals(data.getLimitType())) {
                    data.setSkuQty(data.getSkuQty() + data.getLimitQty() - 1);
                } else {
                    data.setSkuQty(data.getSkuQty() - 1);
                }
                viewModel.editCart("mix", data);
            }

            @Override
            public void changeNum(PromoBean data) {
                popup.setContent(data);
                showPopup();
            }

            @Override
            public void deleteStore(PromoBean data) {
                initDialog(data, 1);
            }

            @Override
            public void selectStore(PromoBean data) {
                data.setSelectFlag(!data.getSelectFlag());
                viewModel.editSelectCart("mix", data);
            }
        });

        // The right swipe menu holds collect at index 0 and delete at index 1. The click listener
        // below matches on these indices, so reordering the items means changing both places.
        binding.rvNormal.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            int width = CyyDimenUtil.dp2px(mContext, 60);
            SwipeMenuItem collectItem = new SwipeMenuItem(mContext);
            collectItem.setBackgroundColor(CyyColorUtil.getColor(R.color.huang));
            collectItem.setText("收藏");
            collectItem.setTextColor(Color.WHITE);
            collectItem.setWidth(width);
            collectItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(collectItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(R.drawable.right_delete_bg);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        });

        binding.rvNormal.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();

            // Only right-side menus are created, so direction is always -1 here; position indexes
            // noPromoSelectAdapter's current data.
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单，-1 为右侧。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == -1 && menuPosition == 0) {
                //收藏
                initDialog(noPromoSelectAdapter.getData().get(position), 2);
            }
            if (direction == -1 && menuPosition == 1) {
                //删除
                initDialog(noPromoSelectAdapter.getData().get(position), 1);
            }
        });
        binding.rvNormal.setAdapter(noPromoSelectAdapter);

        binding.rvOffStock.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        // The off-stock and off-sale lists have a single right menu item, delete at index 0.
        offStockAdapter = new CartStoreAdapter();

        binding.rvOffStock.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            int width = CyyDimenUtil.dp2px(mContext, 60);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(R.drawable.right_delete_bg);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        });

        binding.rvOffStock.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单，-1 为右侧。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == -1 && menuPosition == 0) {
                //删除
                initDialog(offStockAdapter.getData().get(position), 1);
            }
        });

        // Both unavailable-item adapters use type 5; how the rows change for that type is decided
        // inside CartStoreAdapter.
        offStockAdapter.setType(5);
        binding.rvOffStock.setAdapter(offStockAdapter);

        binding.rvOffSell.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(mContext, 12)));
        offSellAdapter = new CartStoreAdapter();
        binding.rvOffSell.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            int width = CyyDimenUtil.dp2px(mContext, 60);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(R.drawable.right_delete_bg);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        });

        binding.rvOffSell.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单，-1 为右侧。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == -1 && menuPosition == 0) {
                //删除
                initDialog(offSellAdapter.getData().get(position), 1);
            }
        });
        offSellAdapter.setType(5);
        binding.rvOffSell.setAdapter(offSellAdapter);


    }

    /**
     * The list is copied into a new ArrayList when the user confirms, and all entries go in one
     * "delete" request.
     */
    private void initDeleteDialog(List<PromoBean> list) {
        dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确定删除选中的商品?");
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
            List<PromoBean> cartList = new ArrayList<>();
            cartList.addAll(list);
            viewModel.editOrderCart("delete", cartList);
        }).show();
    }

    /**
     * Created only once, but both buttons are set again on every call; either button just closes
     * the dialog.
     */
    private void initTakeDialog() {
        if (takeCommodityDialog == null) {
            takeCommodityDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("暂无可提货商品");
        }
        takeCommodityDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            takeCommodityDialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            takeCommodityDialog.dismiss();
        }).show();
    }

    /**
     * Type picks the message and the confirm action: 1 delete, 2 collect, 3 clear out-of-stock, 4
     * clear off-sale. Any other type shows an empty message and confirming only closes the dialog.
     */
    private void initDialog(PromoBean bean, int type) {
        switch (type) {
            case 1:
                dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确定删除商品么?");
                break;
            case 2:
                dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确定收藏商品么?");
                break;
            case 3:
                dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确定清空补货商品吗?补货商品到货后可继续购买");
                break;
            case 4:
                dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确定清空下架商品吗?下架商品到货后可继续购买");
                break;
            default:
                dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("");
                break;
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener(getString(R.string.cyy_sure), () -> {
            dialog.dismiss();
            if (type == 1) {
                List<PromoBean> cartList = new ArrayList<>();
                cartList.add(bean);
                //超出限购时只回退到限购数量
                if ("limit.over".equals(bean.getLimitType())) {
                    // A "limit.over" item is not removed; its quantity is reset to limitQty. For
                    // example, limitQty 5 sends skuQty 5 through editCart.
                    bean.setSkuQty(bean.getLimitQty());
                    viewModel.editCart("mix", bean);
                } else {
                    viewModel.editOrderCart("delete", cartList);
                }
            } else if (type == 2) {
                // Collect sends only the sku id, as a string.
                viewModel.addMenu(bean.getSkuId() + "");
            } else if (type == 3) {
                //清空补货商品
                viewModel.orderCart("clear.off.stock");
            } else if (type == 4) {
                //下架商品
                viewModel.orderCart("clear.off.sell");
            }
        }).show();
    }

    /**
     * Builds every popup once; their listeners send results back to the view model.
     */
    private void initPopup() {
        chooseSitePopup = new ChooseSitePopup(mContext);
        chooseSitePopup.setChooseSiteListener(new ChooseSitePopup.ChooseSiteListener() {
            @Override
            public void select(SiteBean bean) {
                binding.tvName.setText(bean.getSiteName());
                // siteId is set before the three requests, so any of them that reads
                // viewModel.siteId uses the new site; the rules and cart are then loaded again for
                // it.
                viewModel.siteId = bean.getId();
                viewModel.queryOnTimeRule();
                viewModel.queryReserveRule();
                viewModel.orderCart("mix");
            }
        });
        //温馨提示
        cartTipPopup = new CartTipPopup(mContext);
        //优惠明细
        preferentialPopup = new CartPreferentialPopup(mContext);
        //兑换
        storePopup = new ChooseStorePopup(mContext);
        // Same per-group exchange cap as addStoreClick, checked against the purchaseQty of the
        // group the popup was opened with.
        storePopup.setChooseExchangeListener((cartBeanInfo, add) -> {

            List<PromoBean> list = new ArrayList<>();
            int exchangeNum = DataUtils.getExchangeNum(viewModel.cartBeanMutableLiveData.getValue() != null ? viewModel.cartBeanMutableLiveData.getValue().getCartItemList() : list, add);
            if (exchangeNum >= cartBeanInfo.getPromo().getPurchaseQty()) {
                CyyIconToast.show(getString(R.string.cyy_cart_exchange_num, cartBeanInfo.getPromo().getPurchaseQty()), 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            viewModel.editPromoCart("mix", add);
        });
        //提货详情
        detailPopup = new TakeCommodityDetailPopup(mContext);
        detailPopup.setListener(new TakeCommodityDetailPopup.ClickListener() {
            @Override
            public void onSure() {
                // Closes the popup before starting the one-tap take request.
                detailPopup.dismiss();
                //一键提货
                viewModel.onKeyTake();

            }
        });

        popup = new InputNumPopup(mContext);
        popup.setEditTextListener(new InputNumPopup.OnEditTextListener() {
            // The position variant is left empty; only the bean variant is used by this screen.
            @Override
            public void changeText(int pos) {

            }

            @Override
            public void changeText(PromoBean bean) {
                popup.dismiss();

                viewModel.editCart("mix", bean);
            }
        });
    }

    /**
     * Called each time the rules change, replacing the adapter. Items flip every 3000 ms with a
     * 1000 ms animation. Tapping any item shows the whole list in the tip popup.
     */
    private void initNotice(List<RuleItemBean> list) {
        binding.noticeView.setFlipIntervalTime(3000);
        binding.noticeView.setDurationTime(1000);
        binding.noticeView.setOnItemClickListener(position -> {
            cartTipPopup.setList(list);
            showCartTipPopup();
        });
        NoticeAdapter adapter = new NoticeAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public View getView(Context context, int position) {
                View view = View.inflate(context, R.layout.item_notice, null);

                TextView tvName = view.findViewById(R.id.tvName);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                tvTitle.setText(list.get(position).getTitle() + ":");
                // Only the "温馨提示" entry is formatted through the cyy_pay_tip HTML string with its
                // message, the cut-off time; other entries show plain text.
                if ("温馨提示".equals(list.get(position).getTitle())) {
                    tvName.setText(Html.fromHtml(getString(R.string.cyy_pay_tip, list.get(position).getMsg())));
                } else {
                    tvName.setText(list.get(position).getMsg());
                }

                return view;
            }
        };
        binding.noticeView.setAdapter(adapter);
        binding.noticeView.startFlipping();
    }


    /**
     * Each show helper checks isShowing first, so a repeated tap or callback does not open the
     * same popup twice.
     */
    private void showPopup() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void showSitePopup() {
        if (!chooseSitePopup.isShowing()) {
            chooseSitePopup.showPopupWindow();
        }
    }

    private void showCartTipPopup() {
        if (!cartTipPopup.isShowing()) {
            cartTipPopup.showPopupWindow();
        }
    }

    private void showPreferentialPopup() {
        if (!preferentialPopup.isShowing()) {
            preferentialPopup.showPopupWindow();
        }
    }

    private void showStorePopup() {
        if (!storePopup.isShowing()) {
            storePopup.showPopupWindow();
        }
    }

    private void showDetailPopup() {
        if (!detailPopup.isShowing()) {
            detailPopup.showPopupWindow();
        }
    }

    @Override
    public void startObserver() {

        // Builds the notice entries in a fixed order: delivery rule, then the cut-off tip, then
        // the on-time rule when it is enabled and has text.
        viewModel.ruleBeanMutableLiveData.observe(this, ruleBean -> {

            if (ruleBean == null) {
                return;
            }
            List<RuleItemBean> list = new ArrayList<>();
            if (!TextUtils.isEmpty(ruleBean.getDeliveryRuleMsg())) {
                RuleItemBean itemBean = new RuleItemBean();
                itemBean.setTitle("运费规则");
                itemBean.setMsg(ruleBean.getDeliveryRuleMsg());
                list.add(itemBean);
            }
            // "温馨提示" is added in both branches, with 23:00 when no cut-off is given, so this list
            // always has at least one entry.
            if (!TextUtils.isEmpty(ruleBean.getCutOffAt())) {
                RuleItemBean itemBean = new RuleItemBean();
                itemBean.setTitle("温馨提示");
                itemBean.setMsg(ruleBean.getCutOffAt());
                list.add(itemBean);
            } else {
                //默认23点
                RuleItemBean itemBean = new RuleItemBean();
                itemBean.setTitle("温馨提示");
                itemBean.setMsg("23:00");
                list.add(itemBean);
            }
            if (ruleBean.isOnTimeFlag() && !TextUtils.isEmpty(ruleBean.getOnTimeRule())) {
                RuleItemBean itemBean = new RuleItemBean();
                itemBean.setTitle("准时保");
                itemBean.setMsg(ruleBean.getOnTimeRule());
                list.add(itemBean);
            }

            if (list.size() == 0) {
                binding.llNotice.setVisibility(View.GONE);
            } else {
                binding.llNotice.setVisibility(View.VISIBLE);
                initNotice(list);
            }

        });

        //提货
        viewModel.countLiveData.observe(this, new Observer<CanTakeCountBean>() {
            @Override
            public void onChanged(CanTakeCountBean bean) {
                // Unboxing needs isReserve to hold a value. The take and cart buttons show when
                // reserve is true; otherwise they show only for a non-null bean with a non-zero
                // allCount. For example, reserve false with allCount 0 hides both.
                boolean reserve = viewModel.isReserve.getValue();
                if (bean == null) {
                    if (reserve) {
                        binding.clTake.setVisibility(View.VISIBLE);
                        binding.clCart.setVisibility(View.VISIBLE);
                    } else {
                        binding.clTake.setVisibility(View.GONE);
                        binding.clCart.setVisibility(View.GONE);
                    }
                } else {
                    if (reserve) {
                        binding.clTake.setVisibility(View.VISIBLE);
                        binding.clCart.setVisibility(View.VISIBLE);
                    } else {
                        if (bean.getAllCount() == 0) {
                            binding.clTake.setVisibility(View.GONE);
                            binding.clCart.setVisibility(View.GONE);
                        } else {
                            binding.clTake.setVisibility(View.VISIBLE);
                            binding.clCart.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        viewModel.canTackCommodityCountMutableLiveData.observe(this, new Observer<CanTackCommodityCount>() {
            @Override
            public void onChanged(CanTackCommodityCount bean) {
                // Drives the badge on the take button; a count of 0 hides it instead of showing
                // "0".
                if (bean == null) {
                    return;
                }
                if (bean.getCount() == 0) {
                    binding.tvNum.setVisibility(View.GONE);
                } else {
                    binding.tvNum.setVisibility(View.VISIBLE);
                    binding.tvNum.setText("" + bean.getCount());
                }

            }
        });

        viewModel.siteBeanList.observe(this, new Observer<List<SiteBean>>() {
            @Override
            public void onChanged(List<SiteBean> list) {

                // An empty or null list neither replaces the cached copy nor opens the picker.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Caches the site list as JSON under "siteList" before opening the picker, which
                // marks the current viewModel.siteId.
                SPUtils.getInstance("bsm_sp").put("siteList", JsonUtils.ListToJsonString(list));
                chooseSitePopup.setData(list, viewModel.siteId);
                showSitePopup();
            }
        });


        viewModel.shopBeanLiveDate.observe(this, new Observer<ShopBean>() {
            @Override
            public void onChanged(ShopBean shopBean) {
                if (shopBean != null) {
                    // Shown as the shop name followed by its id in brackets.
                    binding.tvStoreName.setText(shopBean.getShopName() + "(" + shopBean.getId() + ")");
                }
            }
        });

        viewModel.siteBeanLiveDate.observe(this, new Observer<SiteBean>() {
            @Override
            public void onChanged(SiteBean bean) {
                if (bean != null) {
                    binding.tvName.setText(bean.getSiteName());
                }
            }
        });
        viewModel.noticeListLiveData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                // Expects the three slots set up in onResume. It hides the bar when all three are
                // empty; otherwise it shows it only in browse mode, so the bar never appears over
                // the bulk-delete view.
                if (list.size() != 3) {
                    return;
                }
                //初始根据数据设置可显示view
                if (TextUtils.isEmpty(list.get(0))
                        && TextUtils.isEmpty(list.get(1))
                        && TextUtils.isEmpty(list.get(2))) {
                    binding.llNotice.setVisibility(View.GONE);
                } else {
                    if ("删除".equals(binding.tvManager.getText().toString())) {
                        binding.llNotice.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Main cart render. Null shows the empty page. Otherwise it fills every list and total,
        // then applies the mode-based visibility last, so that block overrides llNotice and llMj
        // set earlier. The promo, non-promo and cart item lists are used without null checks and
        // must be present; the off-stock and off-sale lists may be null.
        viewModel.cartBeanMutableLiveData.observe(this, cartBean -> {
            if (cartBean == null) {
                //购物车无数据
                viewModel.cartBean = null;
                binding.cartNoData.getRoot().setVisibility(View.VISIBLE);
                binding.llAllCart.setVisibility(View.GONE);

            } else {
                // Keeps the cart on the view model as well as in the LiveData.
                viewModel.cartBean = cartBean;

                List<PromoBean> list = new ArrayList<>();
                // The flat bulk-delete list takes every entry from both group types, not only the
                // selected ones.
                list.addAll(DataUtils.getAllPromoSelectList(cartBean.getPromoSelectList()));
                list.addAll(DataUtils.getAllNoPromoSelectList(cartBean.getNoPromoSelectList()));
                allStoreAdapter.setList(list);


                binding.tvPriceAll.setText(DataUtils.setPriceData(cartBean.getTotalSkuPayAmt(), 20));

                //设置配送禁止配送
                if (!TextUtils.isEmpty(cartBean.getSiteFamMsg())) {
                    // Slot 1 of the notice list carries the site's delivery ban message, or an
                    // empty string when there is none.
                    viewModel.noticeList.set(1, cartBean.getSiteFamMsg());
                } else {
                    viewModel.noticeList.set(1, "");
                }

                if (TextUtils.isEmpty(cartBean.getSalesRebateMsg())) {
                    binding.llMj.setVisibility(View.GONE);
                } else {
                    binding.llMj.setVisibility(View.VISIBLE);
                    //返现提示
                    binding.tvSalesMsg.setText(cartBean.getSalesRebateMsg());
                }

                //运费
                if (cartBean.getFamt() > 0.00) {
                    binding.tvYf.setVisibility(View.VISIBLE);
                    binding.tvFreight.setVisibility(View.VISIBLE);
                    binding.tvFreight.setText("¥" + DataUtils.formatDouble(cartBean.getFamt()));
                } else {
                    binding.tvFreight.setVisibility(View.GONE);
                    binding.tvYf.setVisibility(View.GONE);
                }

                //优惠
                if (cartBean.getPromoAmt() > 0.00) {
                    binding.llYh.setVisibility(View.VISIBLE);
                    binding.tvPreferential.setText("¥" + DataUtils.formatDouble(cartBean.getPromoAmt()));
                } else {
                    binding.llYh.setVisibility(View.GONE);
                }
                // The freight and promotion row is hidden only when both amounts are exactly 0; a
                // negative amount hides its own item but keeps the row.
                if (cartBean.getFamt() == 0 && cartBean.getPromoAmt() == 0) {
                    binding.llYfYh.setVisibility(View.GONE);
                } else {
                    binding.llYfYh.setVisibility(View.VISIBLE);
                }


                //满减满赠 换购
                if (cartBean.getPromoSelectList().size() == 0) {
                    binding.rvPromo.setVisibility(View.GONE);
                } else {
                    binding.rvPromo.setVisibility(View.VISIBLE);
                    // The promo adapter gets the same list through both seNewtList and setList, in
                    // that order.
                    cartAdapter.seNewtList(cartBean.getPromoSelectList());
                    cartAdapter.setList(cartBean.getPromoSelectList());
                }

                if (cartBean.getNoPromoSelectList().size() == 0) {
                    binding.rvNormal.setVisibility(View.GONE);
                } else {
                    binding.rvNormal.setVisibility(View.VISIBLE);
                    noPromoSelectAdapter.setList(DataUtils.getCartData(cartBean.getNoPromoSelectList()));
                }

                //初始化select数据
                viewModel.selectFlag.postValue(DataUtils.getFlag(cartBean.getPromoSelectList(), cartBean.getNoPromoSelectList()));

                //无货
                if (cartBean.getOffStockList() == null || cartBean.getOffStockList().size() == 0) {
                    binding.llOffStock.setVisibility(View.GONE);
                } else {
                    binding.llOffStock.setVisibility(View.VISIBLE);
                    binding.tvOffStock.setText(getString(R.string.cyy_cart_off_stock, cartBean.getOffStockList().size()));
                    offStockAdapter.setList(cartBean.getOffStockList());
                }
                //下架
                if (cartBean.getOffSellList() == null || cartBean.getOffSellList().size() == 0) {
                    binding.llOffSell.setVisibility(View.GONE);
                } else {
                    binding.tvOffSell.setText(getString(R.string.cyy_cart_off_sell, cartBean.getOffSellList().size()));
                    binding.llOffSell.setVisibility(View.VISIBLE);
                    offSellAdapter.setList(cartBean.getOffSellList());
                }

                // An empty item list shows the empty page and hides management and payment, even
                // if unavailable items exist, because the scroll view holding them is hidden.
                if (cartBean.getCartItemList().size() == 0) {
                    binding.llCartPay.setVisibility(View.GONE);
                    binding.cartNoData.getRoot().setVisibility(View.VISIBLE);
                    binding.scrollView.setVisibility(View.GONE);
                    binding.clManager.setVisibility(View.GONE);
                    binding.llAllCart.setVisibility(View.GONE);
                } else {
                    binding.clManager.setVisibility(View.VISIBLE);
                    // The pay button label carries the item count that DataUtils.getNum returns
                    // for the cart items.
                    binding.tvPay.setText(getString(R.string.cyy_cart_num, DataUtils.getNum(cartBean.getCartItemList())));
                    binding.cartNoData.getRoot().setVisibility(View.GONE);
                    // In browse mode the notice bar is forced visible here whatever its contents,
                    // overriding the notice observer. In delete mode the rebate bar is hidden
                    // again after being set above.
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


            }
        });

        viewModel.selectFlag.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Keeps the top and bottom select-all icons in step; a null value would fail on
                // unboxing.
                if (aBoolean) {
                    binding.ivSelect.setImageResource(R.mipmap.ic_cart_selected);
                    binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_selected);
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.ic_cart_not_select);
                    binding.ivSelectAll.setImageResource(R.mipmap.ic_cart_not_select);
                }
            }
        });


        // This observer and isTourist both set searchEmpty visibility, so whichever fires last
        // decides it.
        viewModel.showNoShopLiveData.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                binding.searchEmpty.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.searchEmpty.getRoot().setVisibility(View.GONE);
            }
        });

        //是否游客
        viewModel.isTourist.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                binding.searchEmpty.getRoot().setVisibility(View.VISIBLE);
                binding.searchEmpty.tvApply.setText("去登录");

            } else {
                binding.searchEmpty.getRoot().setVisibility(View.GONE);
                binding.searchEmpty.tvApply.setText("去申请");
            }
        });


    }


    /**
     * Sticky on the main thread: a RefreshCartEvent that was already posted is delivered on
     * subscribing, so the screen closes as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshEvent(RefreshCartEvent messageEvent) {
        //退出当前
        finish();

    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing and clearing both dialogs keeps a dialog window from outliving the activity.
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
