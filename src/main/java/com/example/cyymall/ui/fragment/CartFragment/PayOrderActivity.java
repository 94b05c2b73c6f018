/*
 * Order confirmation screen: it shows a pre-settled order held in PayOrderViewModel and submits it
 * for payment. initData builds the adapter and popups, wires the click and scroll listeners, then
 * hands the launch intent to viewModel.initData. The payBean observer fills in the address,
 * prices, coupon row and item list, splits the items into viewModel.ysList and ptList, then calls
 * queryOnTimeRule. The ruleBean observer that follows sets the delivery labels and pushes the
 * cut-off time to timeLiveData, which renders the tip. The pay buttons set viewModel.payType
 * before createOrder, and the confirmOrderBean observer reads it back to choose which payment page
 * to open.
 */
package com.example.cyymall.ui.fragment.CartFragment;

import android.graphics.Rect;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.cyymall.databinding.ActivityPayOrderBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderHeader;
import com.example.cyymall.nets.retrofit.bean.pay.PayBean;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.custom_view.NoScrollLinearLayoutManager;
import com.example.cyymall.ui.event.CartNumEvent;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.RefreshCartEvent;
import com.example.cyymall.ui.fragment.CartFragment.adapter.PayOrderStoreAdapter;
import com.example.cyymall.ui.popup.ChooseCouponPopup;
import com.example.cyymall.ui.popup.OrderRemarkPopup;
import com.example.cyymall.ui.popup.PreferentialPopup;
import com.example.cyymall.ui.popup.ZsbTipPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds no order data itself. Prices, coupons and delivery rules live in the view model and reach
 * the views only through the LiveData observers in startObserver.
 */
public class PayOrderActivity extends CyyBaseVMActivity<ActivityPayOrderBinding, PayOrderViewModel> {
    /**
     * Created once in initAdapter and refilled on every payBean emission.
     */
    private PayOrderStoreAdapter adapter;
    /**
     * The popup fields are built once in initPopup and reused for every click, so their listeners
     * are also set only once.
     */
    private OrderRemarkPopup popup;
    private PreferentialPopup preferentialPopup;
    private ChooseCouponPopup chooseCouponPopup;
    /**
     * Replaced by a new instance each time initDialog runs.
     */
    private CyyDialog dialog;
    private CyyDialog tipDialog;
    private ZsbTipPopup zsbTipPopup;

    @Override
    public ActivityPayOrderBinding getViewBinding() {
        return ActivityPayOrderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The adapter and popups are created before viewModel.initData starts loading, so they
        // already exist when data reaches the observers and the listeners.
        initAdapter();
        initPopup();
        initListener();
        viewModel.initData(getIntent());
    }

    /**
     * Builds a single-button notice whose confirm button closes the whole screen. It is used for
     * stock and minimum-quantity failures, so the user must go back and change the cart.
     */
    private void initDialog(String msg) {
        dialog = new CyyDialog(mContext, com.example.cyymall.R.style.cyy_basic_ui_MyDialog).setMessage(msg);
        dialog.setNoOnclickListener(getString(com.example.cyymall.R.string.cyy_cancel), () -> {
            dialog.dismiss();
        }).setYesOnclickListener(getString(com.example.cyymall.R.string.cyy_sure), () -> {
            finish();
            dialog.dismiss();
        }).show();
        // The cancel button is hidden only after show(), leaving confirm, which calls finish, as
        // the only button.
        dialog.setNoBtnVisible(View.GONE);
    }

    /**
     * Warns about an order with the same amount at the store. Cancel leaves the screen, and
     * confirm only dismisses the dialog so checkout can continue.
     */
    private void initTipDialog() {
        tipDialog = new CyyDialog(mContext, com.example.cyymall.R.style.cyy_basic_ui_MyDialog).setMessage("门店下存在一笔相同金额的订单，请确认是否支付");
        tipDialog.setNoOnclickListener(getString(com.example.cyymall.R.string.cyy_cancel), () -> {
            finish();
            tipDialog.dismiss();
        }).setYesOnclickListener(getString(com.example.cyymall.R.string.cyy_sure), () -> {
            tipDialog.dismiss();
        }).show();
    }

    private void initListener() {

        binding.scrollView.setNestedScrollingEnabled(true);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the shop data has loaded, because the page needs shopBean's
                // afsMgId.
                if(viewModel.shopBean!=null){
                    // Opens PayActivity in mode 6 with an empty order id. The page query carries
                    // the phone number stored under "phone" in the "bsm_sp" preferences, plus the
                    // shop's afsMgId.
                    PayActivity.IntoPayActivity(mContext, "", 6, viewModel.shopId, "https://shop.example/H5/#/customerCenter/sales?phone=" + SPUtils.getInstance("bsm_sp").getString("phone", "") + "&afsMgId=" + viewModel.shopBean.getAfsMgId());
                }
            }
        });
        binding.tvRemark.setOnClickListener(e -> {
            // The placeholder text counts as no remark. Only a real remark is copied into the
            // popup, so reopening it after entering "no ice" shows "no ice" for editing.
            if (!TextUtils.isEmpty(binding.tvRemark.getText()) && !"输入订单备注".equals(binding.tvRemark.getText().toString())) {
                popup.setContent(binding.tvRemark.getText().toString());
            }
            showOrderRemark();
        });
        // Lists the order-level promotions from headerVO. The row is shown only when pPromoAmt is
        // above zero, as set in the payBean observer.
        binding.llHDYH.setOnClickListener(event -> {
            if (viewModel.payBeanMutableLiveData.getValue() == null) {
                return;
            }
            preferentialPopup.setData(viewModel.payBeanMutableLiveData.getValue().getHeaderVO().getOrderPromoList());
            showPreferentialRemark();
        });
        binding.llCoupon.setOnClickListener(e -> {
            if (viewModel.payBeanMutableLiveData.getValue() == null) {
                return;
            }
            // The popup gets the first selected coupon number to preselect, or "" when none is
            // selected. It also gets viewModel.freight, which the payBean observer records only
            // while no coupon is selected.
            if (viewModel.payBeanMutableLiveData.getValue().getSelectCouponNoList() == null || viewModel.payBeanMutableLiveData.getValue().getSelectCouponNoList().size() == 0) {
                chooseCouponPopup.setData("", viewModel.payBeanMutableLiveData.getValue().getAvailableCouponList(), viewModel.payBeanMutableLiveData.getValue().getUnAvailableCouponList(), viewModel.freight);
            } else {
                chooseCouponPopup.setData(viewModel.payBeanMutableLiveData.getValue().getSelectCouponNoList().get(0), viewModel.payBeanMutableLiveData.getValue().getAvailableCouponList(), viewModel.payBeanMutableLiveData.getValue().getUnAvailableCouponList(), viewModel.freight);
            }
            showCoupon();
        });
        // Both pay buttons follow the same steps. tvOtherPay sets payType 1, which later opens the
        // mode-10 page, and tvPay sets payType 2, which opens the mode-2 payment page.
        binding.tvOtherPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps on the same view id are dropped, so one tap sends at most one
                // createOrder.
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (viewModel.promoBeans != null && viewModel.promoBeans.size() > 0) {
                    // Each promo item is reported through behaviorAdd with its sku id as a string
                    // and its quantity, before the order is created.
                    for (PromoBean promoBean : viewModel.promoBeans) {
                        viewModel.behaviorAdd(promoBean.getSkuId() + "", promoBean.getSkuQty());
                    }
                }
                viewModel.payType = 1;
                // The placeholder is sent as an empty remark and any other text as the remark
                // itself.
                if ("输入订单备注".equals(binding.tvRemark.getText().toString())) {
                    viewModel.createOrder("");
                } else {
                    viewModel.createOrder(binding.tvRemark.getText().toString());
                }
            }
        });
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (viewModel.promoBeans != null && viewModel.promoBeans.size() > 0) {
                    for (PromoBean promoBean : viewModel.promoBeans) {
                        viewModel.behaviorAdd(promoBean.getSkuId() + "", promoBean.getSkuQty());
                    }
                }
                viewModel.payType = 2;
                if ("输入订单备注".equals(binding.tvRemark.getText().toString())) {
                    viewModel.createOrder("");
                } else {
                    viewModel.createOrder(binding.tvRemark.getText().toString());
                }
            }
        });
        // Keeps the floating llUseCoupon shortcut in step with the scroll position. It shows when
        // the llCoupon row has scrolled fully out of view and hides once the row is fully visible.
        // A partly visible row leaves the shortcut as it was.
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When the order has no coupons at all, isShowCoupon is false and the shortcut
                // stays hidden whatever the scroll position.
                if (!viewModel.isShowCoupon) {
                    binding.llUseCoupon.setVisibility(View.GONE);
                    return;
                }
                Rect rect = new Rect();
                binding.scrollView.getHitRect(rect);
                // getLocalVisibleRect refills rect with llCoupon's visible part in its own
                // coordinates, and returns false when none of it is on screen.
                if (binding.llCoupon.getLocalVisibleRect(rect)) {
                    // With a row 120 high, a visible bottom of 80 changes nothing, while a bottom
                    // of 120 means the whole row is visible, so the shortcut hides.
                    if (rect.bottom >= binding.llCoupon.getHeight()) {
                        binding.llUseCoupon.setVisibility(View.GONE);
                    }
                } else {
                    binding.llUseCoupon.setVisibility(View.VISIBLE);
                }
            }
        });
        // Behaves like tapping llCoupon, but first scrolls the page so the coupon row comes into
        // view.
        binding.llUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.payBeanMutableLiveData.getValue() == null) {
                    return;
                }

                // Targets the full height of the scroll content. ScrollView clamps the target to
                // its maximum offset, so this ends at the bottom of the page.
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).getMeasuredHeight());
                if (viewModel.payBeanMutableLiveData.getValue().getSelectCouponNoList() == null || viewModel.payBeanMutableLiveData.getValue().getSelectCouponNoList().size() == 0) {
                    chooseCouponPopup.setData("", viewModel.payBeanMutableLiveData.getValue().getAvailableCouponList(), viewModel.payBeanMutableLiveData.getValue().getUnAvailableCouponList(), viewModel.freight);
                } else {
                    chooseCouponPopup.setData(viewModel.payBeanMutableLiveData.getValue().getSelectCouponNoList().get(0), viewModel.payBeanMutableLiveData.getValue().getAvailableCouponList(), viewModel.payBeanMutableLiveData.getValue().getUnAvailableCouponList(), viewModel.freight);
                }
                showCoupon();
            }
        });
        // Opens ZsbTipPopup with both item lists and the rule's delivery time and on-time rule. It
        // does this only after queryOnTimeRule has delivered a rule.
        binding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.ruleBeanMutableLiveData.getValue() != null) {
                    zsbTipPopup.setList(viewModel.ptList, viewModel.ysList, viewModel.ruleBeanMutableLiveData.getValue().getDeliveryTime(), viewModel.ruleBeanMutableLiveData.getValue().getOnTimeRule());
                    showZsbTipPopup();
                }
            }
        });
        binding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.ruleBeanMutableLiveData.getValue() != null) {
                    zsbTipPopup.setList(viewModel.ptList, viewModel.ysList, viewModel.ruleBeanMutableLiveData.getValue().getDeliveryTime(), viewModel.ruleBeanMutableLiveData.getValue().getOnTimeRule());
                    showZsbTipPopup();
                }
            }
        });
        // The delivery-time text opens the same popup. This matters when it shows the
        // split-delivery link.
        binding.tvDeliveryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.ruleBeanMutableLiveData.getValue() != null) {
                    zsbTipPopup.setList(viewModel.ptList, viewModel.ysList, viewModel.ruleBeanMutableLiveData.getValue().getDeliveryTime(), viewModel.ruleBeanMutableLiveData.getValue().getOnTimeRule());
                    showZsbTipPopup();
                }
            }
        });
    }

    // 统一的使用优惠券可见性处理方法
    private void updateUseCouponVisibility() {
        // 先快速返回空值情况
        if (viewModel.payBeanMutableLiveData.getValue() == null) {
            // No settle result yet, so there is nothing to point the shortcut at.
            hideUseCoupon();
            return;
        }

        PayBean payBean = viewModel.payBeanMutableLiveData.getValue();

        // 检查是否有可用或不可用的优惠券
        if ((payBean.getAvailableCouponList() == null || payBean.getAvailableCouponList().isEmpty()) &&
                (payBean.getUnAvailableCouponList() == null || payBean.getUnAvailableCouponList().isEmpty())) {
            hideUseCoupon();
            return;
        }

        // 有优惠券时检查可见性
        checkCouponVisibility();
    }

    // 隐藏"使用优惠券"按钮的辅助方法
    private void hideUseCoupon() {
        binding.llUseCoupon.setVisibility(View.GONE);
    }

    // 显示"使用优惠券"按钮的辅助方法
    private void showUseCoupon() {
        binding.llUseCoupon.setVisibility(View.VISIBLE);
    }

    // 检查优惠券选择区域可见性的方法
    private void checkCouponVisibility() {
        // Unlike the scroll listener, this check hides the shortcut once at least half the row is
        // visible. Integer division applies, so a row 121 high hides at a bottom of 60 or more.
        Rect rect = new Rect();
        if (binding.llCoupon.getLocalVisibleRect(rect)) {
            if (rect.bottom >= binding.llCoupon.getHeight() / 2) {
                hideUseCoupon();
                return;
            }
        } else {
            showUseCoupon();
        }
    }

    /**
     * Re-runs the shortcut check each time the window gains focus, using the same full-height
     * threshold as the scroll listener. It reads the coupon lists directly rather than
     * isShowCoupon.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 只在获得焦点时处理
        if (hasFocus) {
            // 检查优惠券数据
            if (viewModel.payBeanMutableLiveData.getValue() == null) {
                binding.llUseCoupon.setVisibility(View.GONE);
                return;
            }

            // 检查可用/不可用优惠券列表
            if ((viewModel.payBeanMutableLiveData.getValue().getAvailableCouponList() == null
                    || viewModel.payBeanMutableLiveData.getValue().getAvailableCouponList().size() == 0) &&
                    (viewModel.payBeanMutableLiveData.getValue().getUnAvailableCouponList() == null
                            || viewModel.payBeanMutableLiveData.getValue().getUnAvailableCouponList().size() == 0)) {
                binding.llUseCoupon.setVisibility(View.GONE);
                return;
            }

            // 检查优惠券选择区域可见性
            Rect rect = new Rect();
            if (binding.llCoupon.getLocalVisibleRect(rect)) {
                if (rect.bottom >= binding.llCoupon.getHeight()) {
                    binding.llUseCoupon.setVisibility(View.GONE);
                }
            } else {
                binding.llUseCoupon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPopup() {
        popup = new OrderRemarkPopup(mContext);
        // An empty remark puts the placeholder text back, which the pay buttons send as an empty
        // remark. Any other value replaces the text, which they then send as the remark.
        popup.setListener(remark -> {
            popup.dismiss();
            if (TextUtils.isEmpty(remark)) {
                binding.tvRemark.setText("输入订单备注");
            } else {
                binding.tvRemark.setText(remark);
            }
        });
        preferentialPopup = new PreferentialPopup(mContext);
        chooseCouponPopup = new ChooseCouponPopup(mContext);
        // A chosen coupon closes the popup and re-settles the order in the view model with the
        // chosen coupon numbers.
        chooseCouponPopup.setListener(new ChooseCouponPopup.OnChooseListener() {
            @Override
            public void choose(String couponNoList) {
                chooseCouponPopup.dismiss();
                viewModel.preSettleOrder(couponNoList);
            }
        });
        zsbTipPopup = new ZsbTipPopup(mContext);
    }

    /**
     * The show helpers skip a popup that is already showing, so a repeated tap does not open it
     * twice.
     */
    private void showCoupon() {
        if (!chooseCouponPopup.isShowing()) {
            chooseCouponPopup.showPopupWindow();
        }
    }

    private void showOrderRemark() {
        if (!popup.isShowing()) {
            popup.showPopupWindow();
        }
    }

    private void showZsbTipPopup() {
        if (!zsbTipPopup.isShowing()) {
            zsbTipPopup.showPopupWindow();
        }
    }

    private void showPreferentialRemark() {
        if (!preferentialPopup.isShowing()) {
            preferentialPopup.showPopupWindow();
        }
    }

    /**
     * Vertical list of the order's items, filled by adapter.setList in the payBean observer.
     */
    private void initAdapter() {
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvCart.setLayoutManager(layoutManager);
        adapter = new PayOrderStoreAdapter();
        binding.rvCart.setAdapter(adapter);
    }


    @Override
    protected Class<PayOrderViewModel> getViewModelClass() {
        return PayOrderViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.ruleBeanMutableLiveData.observe(this, ruleBean -> {
            // 使用post确保视图已经完成布局，然后检查可见性
            binding.llUseCoupon.post(new Runnable() {
                @Override
                public void run() {
                    updateUseCouponVisibility();
                }
            });

            // A null rule pushes an empty time, which the timeLiveData observer turns into the
            // 23:00 default.
            if (ruleBean == null) {
                viewModel.timeLiveData.postValue("");
                return;
            }
            viewModel.timeLiveData.postValue(ruleBean.getCutOffAt());
            // Only an on-time rule with distribution mode "0" makes tvType clickable and shows the
            // arrow and delivery-time line.
            if (ruleBean.isOnTimeFlag()) {//准时
                if ("0".equals(ruleBean.getDistributionMode())) { //同城
                    binding.ivRight.setVisibility(View.VISIBLE);
                    binding.tvDeliveryTime.setVisibility(View.VISIBLE);
                    binding.tvType.setClickable(true);
                    binding.tvType.setText("同城配送，准时保");
                    // The delivery line depends on the item lists. When both are non-empty it
                    // shows a tappable split-delivery link, and when only ysList has items it
                    // shows the fixed 4-7 day message. When ysList is empty it shows the rule's
                    // deliveryTime, or hides the line if that is empty.
                    if (viewModel.ysList.size() > 0) {
                        if (viewModel.ptList.size() > 0) {
                            binding.tvDeliveryTime.setText(Html.fromHtml("分批配送，<font color='#EC5D29'>点击查看详情</font>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            binding.tvDeliveryTime.setText("预售中，预计4-7天到货，请耐心等待");
                        }
                    } else {
                        if (!TextUtils.isEmpty(ruleBean.getDeliveryTime())) {
                            binding.tvDeliveryTime.setText(ruleBean.getDeliveryTime());
                        } else {
                            binding.tvDeliveryTime.setVisibility(View.GONE);
                        }
                    }
                } else {//同城是0
                    binding.tvType.setClickable(false);
                    binding.tvType.setText("快递配送");
                    binding.ivRight.setVisibility(View.GONE);
                    binding.tvDeliveryTime.setVisibility(View.GONE);
                }

            } else {
                // Without the on-time flag the popup is never reachable, and only the mode picks
                // the label text.
                binding.tvType.setClickable(false);
                binding.ivRight.setVisibility(View.GONE);
                binding.ivRight.setVisibility(View.GONE);
                binding.tvDeliveryTime.setVisibility(View.GONE);
                if ("0".equals(ruleBean.getDistributionMode())) {
                    binding.tvType.setText("同城配送");
                } else {
                    binding.tvType.setText("快递配送");
                }
            }
        });
        // Reacts to the result of createOrder.
        viewModel.confirmOrderBeanMutableLiveData.observe(this, confirmOrderBean -> {
            if (confirmOrderBean == null) {
                return;
            }
            // Without an order id the screen stays open, so the user can tap pay again.
            if (TextUtils.isEmpty(confirmOrderBean.getOrderId())) {
                CyyIconToast.show("未获取到订单号，请重新点击支付获取", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            // The limit message is only shown and does not stop the flow to payment.
            if (!TextUtils.isEmpty(confirmOrderBean.getLimitSkuExpireMsg())) {
                CyyIconToast.showLong(confirmOrderBean.getLimitSkuExpireMsg(), 0, CyyIconToast.LEVEL_ERROR);
            }
            // The screen closes first, and both cart events are posted so the cart list and its
            // count reload. The payment page then opens from this context.
            finish();
            RefreshCartEvent message = new RefreshCartEvent();
            EventBus.getDefault().post(message);
            CartNumEvent numMessage = new CartNumEvent();
            EventBus.getDefault().post(numMessage);

            if (SPUtils.getInstance("bsm_sp") != null) {
                String phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
                // Mode 2 passes the stored phone. Otherwise mode 10 also passes the order id and
                // the user's header image and nick, encoded with Uri.encode so reserved characters
                // cannot break the query. When userBean is null no page opens, though the screen
                // has already finished.
                if (viewModel.payType == 2) {
                    PayActivity.IntoPayActivity(mContext, confirmOrderBean.getOrderId(), 2, viewModel.shopId, "https://shop.example/H5/#/payment?phone=" + phone);
                } else {
                    if (viewModel.userBean != null) {
                        PayActivity.IntoPayActivity(mContext, confirmOrderBean.getOrderId(), 10, viewModel.shopId, "https://checkout.example/H5/#/replacePay?phone=" + phone + "&orderid=" + confirmOrderBean.getOrderId() + "&img=" + Uri.encode(viewModel.userBean.getHeaderImg()) + "&nick=" + Uri.encode(viewModel.userBean.getMemberNick()));
                    }
                }
            }
        });
        // Only a true value closes the screen. Null and false are ignored.
        viewModel.isBack.observe(this, aBoolean -> {
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                finish();
            }
        });
        // Redraws the whole order each time a settle result arrives, which happens on load and
        // again after every coupon choice made through preSettleOrder.
        viewModel.payBeanMutableLiveData.observe(this, payBean -> {
            if (payBean == null) {
                return;
            }
            // The repeat warning shows before the header check, so it appears even when nothing
            // else can be drawn.
            if (payBean.isRepeatFlag()) {
                initTipDialog();
            }
            OrderHeader headerVO = payBean.getHeaderVO();
            if (headerVO == null) {
                return;
            }
            // On a failed stock check, a flagged stock-shortage entry takes priority over the
            // minimum-buy entry. A shortage of 3 for a sku reads as its name, the shortage text
            // and 3. Both dialogs close the screen on confirm.
            if (!payBean.getValidateStockFlag()) {
                if (payBean.getPreValidateStockVO() != null && payBean.getPreValidateStockVO().isValidateFlag()) {
                    initDialog(payBean.getPreValidateStockVO().getSkuName() + "库存不足，最多购买" + payBean.getPreValidateStockVO().getStockQty() + "份，请重新选择！");
                } else if (payBean.getPreValidateMinBuyQtyVO() != null) {
                    initDialog(payBean.getPreValidateMinBuyQtyVO().getSkuName() + "(" + payBean.getPreValidateMinBuyQtyVO().getMinSaleUnit() + ")" + payBean.getPreValidateMinBuyQtyVO().getStockQty() + "件起购，请在购物车中重新选择购买数量！");
                }
            }

            binding.tvRegion.setText(headerVO.getReceiverAddressProvince() + " " + headerVO.getReceiverAddressCity() + " " + headerVO.getReceiverAddressArea());
            binding.tvLocation.setText(headerVO.getReceiverAddressDetail());
            binding.tvName.setText(headerVO.getReceiverName());
            binding.tvPhone.setText(headerVO.getReceiverPhone());
            binding.tvStoreName.setText(headerVO.getShopName() + "｜" + headerVO.getSiteName());
            if (TextUtils.isEmpty(headerVO.getRemark())) {
                binding.tvRemark.setText("输入订单备注");
            } else {
                binding.tvRemark.setText(headerVO.getRemark());
            }
            binding.tvPrice.setText(DataUtils.setPriceData(headerVO.getPspAmt(), 16));
            binding.tvFreight.setText(DataUtils.setPriceData(headerVO.getFAmt(), 16));

            // The freight note appears only for a positive freight amount and is hidden again when
            // a later result brings it to zero.
            if (headerVO.getFAmt() > 0) {
                binding.tvHasFreight.setVisibility(View.VISIBLE);
                binding.tvHasFreight.setText(getString(com.example.cyymall.R.string.cyy_pay_freight, headerVO.getFAmt() + ""));
            } else {
                binding.tvHasFreight.setVisibility(View.GONE);
            }

            // The discount line adds coupon and promotion amounts before formatting. A coupon of 5
            // and a promotion of 3.5 are passed to formatDouble as 8.5.
            binding.tvPreferential.setText(Html.fromHtml(getString(com.example.cyymall.R.string.cyy_pay_coupon,
                            DataUtils.formatDouble(headerVO.getPCouponAmt() + headerVO.getPPromoAmt()) + "")));
            binding.tvPriceTotal.setText(DataUtils.setPriceData(headerVO.getTotalPayAmt(), 16));
            binding.tvPriceAll.setText(DataUtils.setPriceData(headerVO.getTotalPayAmt(), 20));
            // These views are filled with append further down, so they are cleared first.
            // Otherwise every new settle result would add another "-" and amount to the old text.
            binding.tvCoupon.setText("");
            binding.tvYdJk.setText("");
            if (payBean.getAdvancePayAmt() > 0) {
                binding.llYdJk.setVisibility(View.VISIBLE);
                binding.tvYdJk.append("-");
                binding.tvYdJk.append(DataUtils.setPriceData(payBean.getAdvancePayAmt(), 16));
            } else {
                binding.llYdJk.setVisibility(View.GONE);
            }

            binding.tvPromoCoupon.setText("");
            if (headerVO.getPPromoAmt() > 0) {
                binding.tvPromoCoupon.append("-");
                binding.tvPromoCoupon.append(DataUtils.setPriceData(headerVO.getPPromoAmt(), 16));
                binding.llHDYH.setVisibility(View.VISIBLE);
            } else {
                binding.llHDYH.setVisibility(View.GONE);
            }
            // Both lists are cleared before refilling, so repeated results do not pile up items.
            // The ruleBean observer and ZsbTipPopup read them afterwards.
            viewModel.ysList.clear();
            viewModel.ptList.clear();

            if (payBean.getItemVOList() != null && payBean.getItemVOList().size() != 0) {
                viewModel.ysList.addAll(DataUtils.getYsData(payBean.getItemVOList()));
                viewModel.ptList.addAll(DataUtils.getPtData(payBean.getItemVOList()));
            }
            adapter.setList(payBean.getItemVOList());
            // With a coupon selected, the row shows "免运费" for a free-fare coupon, or the coupon
            // amount as a minus value.
            if (payBean.getSelectCouponNoList() != null && payBean.getSelectCouponNoList().size() != 0) {
                binding.tvCoupon.setTextColor(CyyColorUtil.getColor(com.example.cyymall.R.color.M0));
                binding.tvCoupon.setBackground(null);
                if (headerVO.isCouponFreeFareFlag()) {
                    binding.tvCoupon.setText("免运费");
                } else {
                    binding.tvCoupon.append("-");
                    binding.tvCoupon.append(DataUtils.setPriceData(headerVO.getPCouponAmt(), 16));
                }
            } else {
                // Freight is recorded only here, with no coupon applied, and is later passed to
                // the coupon popup.
                viewModel.freight = headerVO.getFAmt();

                //没有优惠券
                if ((payBean.getAvailableCouponList() == null || payBean.getAvailableCouponList().size() == 0) &&
                        (payBean.getUnAvailableCouponList() == null || payBean.getUnAvailableCouponList().size() == 0)) {
                    binding.tvCoupon.setText("暂无优惠券");
                    viewModel.isShowCoupon = false;
                    binding.llUseCoupon.setVisibility(View.GONE);
                    binding.tvCoupon.setTextColor(CyyColorUtil.getColor(com.example.cyymall.R.color.W4));
                    binding.tvCoupon.setBackground(null);
                    binding.llCoupon.setClickable(false);
                } else {
                    if ((payBean.getAvailableCouponList() == null || payBean.getAvailableCouponList().size() == 0)) {
                        binding.tvCoupon.setText("暂无可用优惠券");
                        binding.tvCoupon.setTextColor(CyyColorUtil.getColor(com.example.cyymall.R.color.W4));
                        binding.tvCoupon.setBackground(null);
                    } else {
                        binding.llCoupon.setClickable(true);
                        binding.tvCoupon.setText(getString(com.example.cyymall.R.string.cyy_pay_coupon_num, payBean.getAvailableCouponList().size()));
                        binding.tvCoupon.setTextColor(CyyColorUtil.getColor(com.example.cyymall.R.color.W6));
                        binding.tvCoupon.setBackgroundResource(com.example.cyymall.R.drawable.tv_coupon_bg);
                    }
                }
            }
            // The delivery rule is fetched after every render, so the ruleBean observer re-runs
            // with the freshly split item lists.
            viewModel.queryOnTimeRule();
        });
        viewModel.timeLiveData.observe(this, timeText -> {
            // An empty cut-off time falls back to 23:00 in the order tip.
            if (TextUtils.isEmpty(timeText)) {
                binding.tvTip.setText(Html.fromHtml(getString(com.example.cyymall.R.string.cyy_order_tip, "23:00")));
            } else {
                binding.tvTip.setText(Html.fromHtml(getString(com.example.cyymall.R.string.cyy_order_tip, timeText)));
            }
        });
    }

    @Override
    public boolean valveEventBus() {
        // Returns true so the base activity treats this screen as an EventBus subscriber, which
        // the method below relies on.
        return true;
    }

    /**
     * Sticky delivery means a GoMainRefreshEvent posted before this screen subscribed still
     * arrives, and closes the screen on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent event) {
        finish();
    }
}
