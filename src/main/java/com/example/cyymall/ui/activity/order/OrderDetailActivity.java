/*
 * Shows the detail screen for one order and lets the user act on it: pay, pay for someone else,
 * cancel, confirm receipt, buy again, track shipping or ask for after-sales service. initData
 * hands the launching Intent to the view model to load the order, then wires the click handlers
 * and creates the popups and the item adapter. startObserver subscribes to three LiveData streams.
 * The order stream repaints every section, and then a status branch writes the labels of the
 * bottom buttons. The click handlers later read those labels back to decide what to do, so the
 * label text also acts as state. Sticky EventBus subscriptions at the end either reload the order
 * or close the screen.
 */
package com.example.cyymall.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityOrderDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.cart.OrderPromoBean;
import com.example.cyymall.nets.retrofit.bean.order.OrderDiscount;
import com.example.cyymall.nets.retrofit.bean.order.OrderPayBean;
import com.example.cyymall.ui.activity.commodity.CommodityDetailActivity;
import com.example.cyymall.ui.activity.logistics.LogisticsActivity;
import com.example.cyymall.ui.activity.order.adapter.OrderStoreAdapter;
import com.example.cyymall.ui.activity.refund.ApplySalesActivity;
import com.example.cyymall.ui.activity.refund.RefundListActivity;
import com.example.cyymall.ui.activity.refund.SelectRefundActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.GoMainRefreshEvent;
import com.example.cyymall.ui.event.HomeJumpEvent;
import com.example.cyymall.ui.event.OrderFinishEvent;
import com.example.cyymall.ui.event.OrderPayEvent;
import com.example.cyymall.ui.event.OrderRefreshEvent;
import com.example.cyymall.ui.event.RefundUpdateEvent;
import com.example.cyymall.ui.popup.PreferentialPopup;
import com.example.cyymall.ui.popup.TotalPopup;
import com.example.cyymall.ui.popup.ZsbTipPopup;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends CyyBaseVMActivity<ActivityOrderDetailBinding, OrderDetailViewModel> {
    /**
     * Item list of the order. The after-sales button reads its data to decide which refund screen
     * to open, so it must hold the current order's items.
     */
    private OrderStoreAdapter adapter;
    private TotalPopup totalPopup;
    private PreferentialPopup preferentialPopup;
    /**
     * Cancel-order dialog; a new instance is built on every cancel tap.
     */
    private CyyDialog cyyDialog;
    /**
     * Dialog for when an item is already in after-sales; it is built once and reused.
     */
    private CyyDialog dialog;
    private ZsbTipPopup zsbTipPopup;
    /**
     * Buy-again confirmation dialog; it is rebuilt each time with the message from the view model.
     */
    private CyyDialog siteDialog;
    /**
     * Confirm-receipt dialog; it is built once, but its buttons are rebound on each use.
     */
    private CyyDialog sureDialog;

    @Override
    protected Class<OrderDetailViewModel> getViewModelClass() {
        return OrderDetailViewModel.class;
    }

    /**
     * Registers the observers. The order observer dereferences adapter, preferentialPopup and
     * totalPopup, so those must already exist when the first non-null order reaches it.
     */
    @Override
    public void startObserver() {
        viewModel.isLoadMore.observe(OrderDetailActivity.this, aBoolean -> {
        });

        // Runs on each order emission, including a reload after payment. A null emission returns
        // at once and leaves the previous content on screen.
        viewModel.orderDetailBeanMutableLiveData.observe(OrderDetailActivity.this, bean -> {
            if (bean == null) {
                return;
            }

            //设置收货人信息
            binding.tvRegion.setText(bean.getReceiverAddressProvince() + " " + bean.getReceiverAddressCity() + " " + bean.getReceiverAddressArea());
            binding.tvLocation.setText(bean.getReceiverAddressDetail());
            binding.tvName.setText(bean.getReceiverName());
            binding.tvPhone.setText(bean.getReceiverPhone());
            // Shop name and site name are joined with a full-width vertical bar.
            binding.tvStoreName.setText(bean.getShopName() + "｜" + bean.getSiteName());

            //商品列表
            viewModel.ysList.clear();
            viewModel.ptList.clear();

            // With a null or empty item list the adapter keeps whatever list it had, and the two
            // lists stay empty.
            if (bean.getItemVOList() != null && bean.getItemVOList().size() > 0) {
                adapter.setList(bean.getItemVOList());
                viewModel.ysList.addAll(DataUtils.getOrderDetailYsData(bean.getItemVOList()));
                viewModel.ptList.addAll(DataUtils.getOrderDetailPtData(bean.getItemVOList()));
            }

            //综合交易明细
            //积分
            if (bean.getIntegralAmt() > 0) {
                binding.llIntegral.setVisibility(View.VISIBLE);
                binding.tvIntegral.setText("本单完成后，预计可获得" + bean.getIntegralAmt() + "个积分");
            } else {
                binding.llIntegral.setVisibility(View.GONE);
            }

            //预订单抵扣
            if (bean.getAdvanceAmt() > 0) {
                binding.llYdDk.setVisibility(View.VISIBLE);
                binding.tvYdDk.setText("");
                binding.tvYdDk.append("-");
                binding.tvYdDk.append(DataUtils.setPriceData(bean.getAdvanceAmt(), 16));
            } else {
                binding.llYdDk.setVisibility(View.GONE);
            }

            //准时规则文案
            if (!TextUtils.isEmpty(bean.getOnTimeRule())) {
                binding.tvRuleMsg.setVisibility(View.VISIBLE);
                if (viewModel.ysList.size() > 0) {
                    if (viewModel.ptList.size() > 0) {
                        binding.tvRuleMsg.setText(Html.fromHtml("分批配送，<font color='#EC5D29'>点击查看详情</font>", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        binding.tvRuleMsg.setText("预售中，预计4-7天到货，请耐心等待");
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getDeliveryTime())) {
                        binding.tvRuleMsg.setText(bean.getDeliveryTime());
                    }
                }
            } else {
                binding.tvRuleMsg.setVisibility(View.GONE);
            }

            // Only delivery types "0" (same-city) and "1" (courier) are mapped; any other value
            // leaves the previous label unchanged.
            if ("0".equals(bean.getDeliveryType())) {
                binding.tvType.setText("同城配送");
            } else if ("1".equals(bean.getDeliveryType())) {
                binding.tvType.setText("快递配送");
            }

            if (TextUtils.isEmpty(bean.getRemark())) {
                binding.tvRemark.setText("无");
            } else {
                binding.tvRemark.setText(bean.getRemark());
            }
            //商品总额
            binding.tvPrice.setText(DataUtils.setPriceData(bean.getPspAmt(), 16));
            //运费
            binding.tvFreight.setText(DataUtils.setPriceData(bean.getFtradeAmt(), 16));
            //商家活动
            double promoAmt = bean.getPromoAmt();
            // The promotion row shows only for a positive total discount. Tapping it opens the
            // per-promotion breakdown that is built next.
            if (promoAmt > 0) {
                binding.llHDYH.setVisibility(View.VISIBLE);
                binding.tvPromoCoupon.setText("");
                binding.tvPromoCoupon.append("-");
                binding.tvPromoCoupon.append(DataUtils.setPriceData(promoAmt, 16));
            } else {
                binding.llHDYH.setVisibility(View.GONE);
            }

            // A fresh name/amount list is built from the order's promotions and passed to the
            // popup even when it is empty.
            List<OrderPromoBean> list = new ArrayList<>();
            if (bean.getPromoVOList() != null && bean.getPromoVOList().size() > 0) {
                for (OrderDiscount discount : bean.getPromoVOList()) {
                    OrderPromoBean bean1 = new OrderPromoBean();
                    bean1.setName(discount.getPromoName());
                    bean1.setAmt(discount.getPromoAmt());
                    list.add(bean1);
                }
            }
            preferentialPopup.setData(list);

            //商品总额明细
            binding.tvPriceTotal.setText(DataUtils.setPriceData(bean.getTradeAmt(), 16));
            //底部结算金额
            binding.tvPriceAll.setText(DataUtils.setPriceData(bean.getTradeAmt(), 16));

            if (TextUtils.isEmpty(bean.getMemberNick())) {
                binding.llOrderName.setVisibility(View.GONE);
            } else {
                binding.tvOrderName.setText(bean.getMemberNick() + "(" + bean.getMemberPhone() + ")");
            }

            if (TextUtils.isEmpty(bean.getId())) {
                binding.llOrderId.setVisibility(View.GONE);
            } else {
                // The id is shown with a trailing separator; the copy button strips that separator
                // before copying.
                binding.tvOrderId.setText(bean.getId() + " | ");
            }

            if (TextUtils.isEmpty(bean.getOrderAt())) {
                binding.llOrderTime.setVisibility(View.GONE);
            } else {
                binding.tvOrderTime.setText(bean.getOrderAt());
            }

            // The cutoff row shows only when the header sub-object exists. An empty cutoff time
            // inside it falls back to the fixed 23:00 text.
            if (bean.getHeaderSubVO() != null) {
                if (!TextUtils.isEmpty(bean.getHeaderSubVO().getCutOffAt())) {
                    binding.tvCutoffTime.setText("下单当天" + bean.getHeaderSubVO().getCutOffAt() + "截单");
                } else {
                    binding.tvCutoffTime.setText("下单当天23:00截单");
                }
                binding.llCutoffTime.setVisibility(View.VISIBLE);
            } else {
                binding.llCutoffTime.setVisibility(View.GONE);
            }

            // Only the first payment record supplies the payer shown here, even when there are
            // several records.
            if (bean.getOrderPaymentVOList() != null && bean.getOrderPaymentVOList().size() > 0) {
                OrderPayBean bean1 = bean.getOrderPaymentVOList().get(0);
                binding.tvPayMan.setText(bean1.getPayerNick()+"("+bean1.getPayerPhone()+")");
                binding.llPayMan.setVisibility(View.VISIBLE);
            } else {
                binding.llPayMan.setVisibility(View.GONE);
            }

            // The view model derives the pay type from the payment list. It is called once for the
            // emptiness test and again for the text.
            if (TextUtils.isEmpty(viewModel.getPayType(bean.getOrderPaymentVOList()))) {
                binding.llPayType.setVisibility(View.GONE);
            } else {
                binding.tvPayType.setText(viewModel.getPayType(bean.getOrderPaymentVOList()));
                binding.llPayType.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(bean.getPayAt())) {
                binding.llPayTime.setVisibility(View.GONE);
            } else {
                binding.tvPayTime.setText(bean.getPayAt());
                binding.llPayTime.setVisibility(View.VISIBLE);
            }

            // The payment number row follows the same pattern, hiding when the view model returns
            // an empty or null number.
            if (TextUtils.isEmpty(viewModel.getOrderNum(bean.getOrderPaymentVOList()))) {
                binding.llPayId.setVisibility(View.GONE);
            } else {
                binding.tvPayId.setText(viewModel.getOrderNum(bean.getOrderPaymentVOList()));
                binding.llPayId.setVisibility(View.VISIBLE);
            }

            // The full payment list goes to the popup that opens when the total row is tapped.
            totalPopup.setData(bean.getOrderPaymentVOList());

            // The other-pay button is hidden before the status branch, so only the
            // waiting-for-payment branch can show it again. An earlier unpaid countdown is
            // stopped and the views that branch hides are shown again, so an order re-emitted
            // after payment is shown as paid.
            binding.tvOtherPay.setVisibility(View.GONE);
            binding.tvDes.setCDownDuration(0);
            binding.tvOrderType.setVisibility(View.VISIBLE);
            binding.ivHj.setVisibility(View.VISIBLE);
            binding.llHj.setClickable(true);

            // The status decides the title, the countdown and the labels of the bottom buttons.
            // Those labels are exactly what the tvPay and tvRefund click handlers compare against,
            // so changing a label here also requires changing the matching string there.
            if ("os.cancel".equals(bean.getOrderStatus())) {
                //订单取消
                binding.tvTitle.setText("已取消");
                binding.tvDes.setVisibility(View.GONE);
                binding.tvRefund.setVisibility(View.GONE);
                binding.tvOrderType.setVisibility(View.GONE);
                binding.tvPriceAll.setVisibility(View.GONE);
                binding.ivHj.setVisibility(View.GONE);
                binding.llHj.setClickable(false);
                binding.tvPay.setText("再次购买");
            } else if ("os.wait.payment".equals(bean.getOrderStatus())) {
                //待支付（如果支付超时）
                binding.tvTitle.setText("待支付");
                // Elapsed time since the order was placed is compared with the pay window, which
                // is given in minutes and converted to milliseconds. For example, a 30-minute
                // window gives 1,800,000 ms. An order placed 10 minutes ago has t = 600,000, so
                // the countdown runs for 1,200,000 ms. This assumes orderAtTime is epoch
                // milliseconds, like currentTimeMillis.
                long orderAtTime = bean.getOrderAtTime();
                long time = System.currentTimeMillis();
                long t = time - orderAtTime;
                //支付设置的时间
                long payExpireTime = bean.getPayExpireTime();
                long t1 = payExpireTime * 60 * 1000;
                binding.tvOtherPay.setVisibility(View.VISIBLE);
                binding.tvPay.setBackgroundResource(R.drawable.shape_gradient_pay_right);
                binding.tvPay.setText("立即支付");
                //计算是否超出了支付时间
                if (t > t1) {
                    binding.tvDes.setText("");
                    binding.tvPay.setText("订单超时");

                } else {
                    binding.tvDes.setCDownStarText("剩");
                    binding.tvDes.setShowUnit(true);
                    binding.tvDes.setCDownTextColor(CyyColorUtil.getColor(R.color.W1));
                    binding.tvDes.setCDownDuration(t1 - t);
                    binding.tvDes.setCDownEndText("自动关闭");
                    // When the countdown ends, only the pay button label changes, and it moves to
                    // the same inert timeout label.
                    binding.tvDes.setCountDownFinishListener(() -> {
                        binding.tvPay.setText("订单超时");
                    });
                }
                // An unpaid order hides the arrow and disables the total row, so the payment
                // breakdown popup cannot be opened.
                binding.ivHj.setVisibility(View.GONE);
                binding.llHj.setClickable(false);
                // The secondary button becomes cancel-order, which its click handler maps to the
                // cancel dialog.
                binding.tvRefund.setText("取消订单");
            } else if ("os.wait.ship".equals(bean.getOrderStatus())) {
                //等待商家发货
                binding.tvTitle.setText("等待卖家发货");
                binding.tvDes.setText("您已提交订单，等待系统确认");
                binding.tvOrderType.setText("退款");
                binding.tvPriceAll.setVisibility(View.GONE);
                // The secondary button becomes view-shipping here and in the shipping and
                // completed branches.
                binding.tvRefund.setText("查看物流");
                binding.tvPay.setText("再次购买");
            } else if ("os.shipping".equals(bean.getOrderStatus())
                    || "os.shipped".equals(bean.getOrderStatus())) {
                //待收货
                binding.tvTitle.setText("待收货");
                // Only the shipping branch makes the separate buy-again button visible; no branch
                // here hides it again.
                binding.tvBugAgain.setVisibility(View.VISIBLE);
                binding.tvDes.setText("您的货物正在路上，请耐心等待");
                binding.tvOrderType.setText("退款");
                binding.tvRefund.setText("查看物流");
                // The main button becomes confirm-receipt, which opens the confirm dialog.
                binding.tvPay.setText("确认收货");
                binding.tvPriceAll.setVisibility(View.GONE);
            } else if ("os.completed".equals(bean.getOrderStatus())) {
                //已完成
                binding.tvTitle.setText("已完成");
                binding.tvDes.setText("您的货物已配送完成");
                binding.tvOrderType.setText("退款");
                binding.tvRefund.setText("查看物流");
                binding.tvPay.setText("再次购买");
                binding.tvPriceAll.setVisibility(View.GONE);
            } else if ("os.refund".equals(bean.getOrderStatus())) {
                //已退款
                binding.tvTitle.setText("已退款");
                binding.tvDes.setVisibility(View.GONE);
                binding.tvRefund.setVisibility(View.GONE);
                binding.tvPay.setText("再次购买");
                // The full-refund tip shows only when the refunded amount equals the trade amount
                // exactly.
                if (bean.getFrefundAmt() == bean.getFtradeAmt()) {
                    binding.tvTip.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTip.setVisibility(View.GONE);
                }
                binding.tvOrderType.setVisibility(View.GONE);
                binding.tvPriceAll.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setText("订单详情");
                binding.tvDes.setVisibility(View.GONE);
                binding.tvRefund.setVisibility(View.GONE);
                binding.tvPay.setText("再次购买");
                binding.tvOrderType.setVisibility(View.GONE);
                binding.tvPriceAll.setVisibility(View.GONE);
            }

            //没有可售后的商品时，隐藏申请售后按钮
            if (DataUtils.getCanRefundList(bean.getItemVOList()).size() == 0) {
                binding.tvOrderType.setVisibility(View.GONE);
            }

            // When the view model's allOrderType is 200, the whole bottom pay bar is hidden,
            // whatever the status branch chose.
            if (viewModel.allOrderType == 200) {
                binding.clPay.setVisibility(View.GONE);
            }

        });

        // Reacts to a completed action by its numeric code. A null code is ignored, and codes
        // other than 1 and 2 do nothing.
        viewModel.successLiveData.observe(OrderDetailActivity.this, type -> {
            if (type == null) {
                return;
            }

            // Code 1 posts HomeJumpEvent(2) and OrderFinishEvent, then closes this screen.
            if (type == 1) {
                HomeJumpEvent event = new HomeJumpEvent(2);
                EventBus.getDefault().post(event);
                OrderFinishEvent event1 = new OrderFinishEvent();
                EventBus.getDefault().post(event1);
                finish();
            } else if (type == 2) {
                OrderRefreshEvent event = new OrderRefreshEvent();
                // Code 2 closes the screen at once, but posts the refresh event one second later.
                // The posting Handler is bound to the thread running this observer, and the post
                // still fires after the screen is gone.
                new Handler().postDelayed(() -> {
                    EventBus.getDefault().post(event);
                }, 1000);
                finish();
            }

        });

        // The buy-again check result is handled here. A passing flag rebuys at once with argument
        // 1. Otherwise the server message is shown, and confirming it makes the same call.
        viewModel.buyAgainBeanMutableLiveData.observe(OrderDetailActivity.this, buyAgainBean -> {
            if (buyAgainBean == null) {
                return;
            }

            if (buyAgainBean.isFlag()) {
                viewModel.buyAgainWithSiteId(1);
            } else {
                initBugAgainDialog(buyAgainBean.getMsg());
            }

        });

    }

    @Override
    public ActivityOrderDetailBinding getViewBinding() {
        return ActivityOrderDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Loading starts before the listeners, popups and adapter are created. The handlers only touch
     * the popups on a click, but the order observer needs the adapter and popups before data
     * arrives.
     */
    @Override
    public void initData() {

        viewModel.getOrderDetailData(getIntent());

        initListener();

        initPopup();

        initAdapter();

    }

    @Override
    public boolean valveEventBus() {
        return true;
    }

    private void initListener(){
        //提示
        binding.tvRuleMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.orderDetailBeanMutableLiveData.getValue()!=null){
                    zsbTipPopup.setList(viewModel.ptList,viewModel.ysList,viewModel.orderDetailBeanMutableLiveData.getValue().getDeliveryTime(),viewModel.orderDetailBeanMutableLiveData.getValue().getOnTimeRule());
                    showZsbTipPopup();
                }

            }
        });

        // The after-sales service URL is built only once shopBean has loaded. memberId is added
        // only when the user has loaded, and siteId only when it is non-zero. The parameters are
        // appended without encoding.
        binding.tvAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.shopBean!=null){
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://app.shop.example/H5/#/customerCenter/sales?phone="+viewModel.phone+"&afsMgId="+viewModel.shopBean.getAfsMgId());
                    if (viewModel.userBean!=null){
                        sb.append("&memberId="+viewModel.userBean.getId());
                    }
                    sb.append("&shopId="+viewModel.shopId);
                    if (viewModel.siteId!=0){
                        sb.append("&siteId="+viewModel.siteId);
                    }
                    // Opens the page through PayActivity with an empty order id and type 6.
                    PayActivity.IntoPayActivity(mContext,"",6,viewModel.shopId,sb.toString());
                }

            }
        });

        //复制姓名
        binding.tvName.setOnLongClickListener(new View.OnLongClickListener() {
            // Each long-press copy returns true to mark the press as handled, and puts the view's
            // current text on the clipboard with no label.
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText(null, binding.tvName.getText().toString());
                clipboardManager.setPrimaryClip(textCd);
                CyyIconToast.show("姓名复制成功", 0, CyyIconToast.LEVEL_INFO);
                return true;
            }
        });

        //复制手机号
        binding.tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText(null, binding.tvPhone.getText().toString());
                clipboardManager.setPrimaryClip(textCd);
                CyyIconToast.show("手机号复制成功", 0, CyyIconToast.LEVEL_INFO);
                return true;
            }
        });

        //复制地址
        binding.tvRegion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Region and detail are concatenated with no separator. For example, "A B C" plus
                // "Road 1" gives "A B CRoad 1". The detail view's handler below copies the same
                // text.
                ClipData textCd = ClipData.newPlainText(null, binding.tvRegion.getText().toString()+binding.tvLocation.getText().toString());
                clipboardManager.setPrimaryClip(textCd);
                CyyIconToast.show("收货地址复制成功", 0, CyyIconToast.LEVEL_INFO);
                return true;
            }
        });

        binding.tvLocation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText(null, binding.tvRegion.getText().toString()+binding.tvLocation.getText().toString());
                clipboardManager.setPrimaryClip(textCd);
                CyyIconToast.show("收货地址复制成功", 0, CyyIconToast.LEVEL_INFO);
                return true;
            }
        });

        //复制下单人信息
        binding.tvOrderName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText(null, binding.tvOrderName.getText().toString());
                clipboardManager.setPrimaryClip(textCd);
                CyyIconToast.show("下单人复制成功", 0, CyyIconToast.LEVEL_INFO);
                return true;
            }
        });

        //复制付款人
        binding.tvPayMan.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText(null, binding.tvPayMan.getText().toString());
                clipboardManager.setPrimaryClip(textCd);
                CyyIconToast.show("付款人复制成功", 0, CyyIconToast.LEVEL_INFO);
                return true;
            }
        });

        //复制支付单号
        binding.tvPayId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText(null, binding.tvPayId.getText().toString());
                clipboardManager.setPrimaryClip(textCd);
                CyyIconToast.show("支付单号复制成功", 0, CyyIconToast.LEVEL_INFO);
                return true;
            }
        });

        //返回
        binding.ivBack.setOnClickListener(view -> finish());

        //支付合计
        binding.llHj.setOnClickListener(view -> {
            showPopup();
        });

        //活动优惠
        binding.llHDYH.setOnClickListener(view -> {
            showPreferentialPopup();
        });

        //申请售后
        binding.tvOrderType.setOnClickListener(view -> {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                return;
            }

            //判断是否存在售后中的商品
            if (DataUtils.notCanRefund(adapter.getData())) {
                initCyyDialog();
                return;
            }

            //当前有可售后的商品，且可售后的商品数量不等于总数商品数量，跳转到售后页面
            if (DataUtils.getCanRefundList(adapter.getData()).size() != adapter.getData().size()) {
                //当前可以售后的商品数量等于1  直接跳转售后页面
                if (DataUtils.getCanRefundList(adapter.getData()).size() == 1) {
                    if (viewModel.orderDetailBeanMutableLiveData.getValue() != null) {
                        ApplySalesActivity.IntoApplySalesActivity(mContext, null, viewModel.getSelectAllStore(viewModel.orderDetailBeanMutableLiveData.getValue().getId(), DataUtils.getCanRefundList(adapter.getData())), viewModel.orderDetailBeanMutableLiveData.getValue().getChildId(), DataUtils.getCanRefundList(adapter.getData()), 201);
                    }
                } else {
                    //当前可以售后的商品数量大于1 直接跳转申请售后列表页
                    if (viewModel.orderDetailBeanMutableLiveData.getValue() != null) {
                        SelectRefundActivity.IntoSelectRefundActivity(mContext, viewModel.orderDetailBeanMutableLiveData.getValue().getId(), viewModel.orderDetailBeanMutableLiveData.getValue().getChildId(), DataUtils.getCanRefundList(adapter.getData()));
                    }
                }
            } else {
                //当前没有售后的商品 且 当前可以售后的商品等于订单总数量
                if (adapter.getData().size() == 1) {
                    //总商品数量只有一个
                    if (viewModel.orderDetailBeanMutableLiveData.getValue() != null) {
                        ApplySalesActivity.IntoApplySalesActivity(mContext, null, viewModel.getSelectAllStore(viewModel.orderDetailBeanMutableLiveData.getValue().getId(), adapter.getData()), viewModel.orderDetailBeanMutableLiveData.getValue().getChildId(), DataUtils.getCanRefundList(adapter.getData()), 201);
                    }
                } else {
                    //当前没有售后中的商品
                    if (viewModel.orderDetailBeanMutableLiveData.getValue() == null) {
                        return;
                    }
                    initMenu(binding.tvOrderType);
                }
            }
        });

        //复制订单号
        binding.tvCopy.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Removes the separator that the observer appended to the id before copying.
            ClipData textCd = ClipData.newPlainText(null, binding.tvOrderId.getText().toString().replace(" | ", ""));
            clipboardManager.setPrimaryClip(textCd);
            CyyIconToast.show("订单号复制成功", 0, CyyIconToast.LEVEL_INFO);
        });

        //再次购买
        binding.tvBugAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.validateBuyAgain();
            }
        });

        //底部去付款
        binding.tvPay.setOnClickListener(view -> {
            if (RepeatedClickUtil.isFastDoubleClick(binding.tvPay.getId()))
                return;
            if ("再次购买".equals(binding.tvPay.getText().toString())) {
                viewModel.validateBuyAgain();
            } else if ("立即支付".equals(binding.tvPay.getText().toString())) {
                if (viewModel.orderDetailBeanMutableLiveData.getValue() == null) {
                    return;
                }
                // The pay page gets the phone number saved under "phone" in the "bsm_sp"
                // preferences, unencoded, and is opened with type 1.
                if (SPUtils.getInstance("bsm_sp") != null) {
                    String phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
                    PayActivity.IntoPayActivity(mContext, viewModel.orderDetailBeanMutableLiveData.getValue().getId(), 1, viewModel.shopId, "https://app.shop.example/H5/#/payment?phone=" + phone + "&entry=order");
                }
            } else if ("确认收货".equals(binding.tvPay.getText().toString())) {
                if (viewModel.orderDetailBeanMutableLiveData.getValue() == null) {
                    return;
                }
                initSureDialog(viewModel.orderDetailBeanMutableLiveData.getValue().getId());
            }
        });

        //底部代付
        binding.tvOtherPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses tvPay's id as the debounce key, so it shares that key with the main pay
                // button.
                if (RepeatedClickUtil.isFastDoubleClick(binding.tvPay.getId()))
                    return;
                if (viewModel.orderDetailBeanMutableLiveData.getValue() == null) {
                    return;
                }
                // Pay-by-another needs the loaded user. Each URL parameter is passed through
                // Uri.encode, and the page opens with type 10.
                if (viewModel.userBean != null) {
                    String phone = SPUtils.getInstance("bsm_sp").getString("phone", "");
                    PayActivity.IntoPayActivity(mContext, viewModel.orderDetailBeanMutableLiveData.getValue().getId(), 10, viewModel.shopId, "https://pay.shop.example/H5/#/replacePay?phone=" + Uri.encode(phone) + "&orderid=" + Uri.encode(viewModel.orderDetailBeanMutableLiveData.getValue().getId()) + "&img=" + Uri.encode(viewModel.userBean.getHeaderImg()) + "&nick=" + Uri.encode(viewModel.userBean.getMemberNick()));
                }
            }
        });

        //底部取消订单 / 查看物流
        binding.tvRefund.setOnClickListener(view -> {
            if (viewModel.orderDetailBeanMutableLiveData.getValue() == null) {
                return;
            }
            if ("取消订单".equals(binding.tvRefund.getText().toString())) {
                initDialog(viewModel.orderDetailBeanMutableLiveData.getValue().getId());
                return;
            }
            if ("查看物流".equals(binding.tvRefund.getText().toString())) {
                LogisticsActivity.IntoLogisticsActivity(mContext, viewModel.orderDetailBeanMutableLiveData.getValue().getId());
            }
        });

        // Flips isLoadMore via postValue, so observers see the new value on a later main-thread
        // pass. getValue() is unboxed, so the LiveData must already hold a value.
        binding.rlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.isLoadMore != null) {
                    boolean value = viewModel.isLoadMore.getValue();
                    viewModel.isLoadMore.postValue(!value);
                }
            }
        });
    }

    /**
     * Creates the three popups that the observer fills and the click handlers show.
     */
    private void initPopup(){
        totalPopup = new TotalPopup(mContext);
        preferentialPopup = new PreferentialPopup(mContext);
        zsbTipPopup = new ZsbTipPopup(mContext);
    }

    private void showZsbTipPopup(){
        if (!zsbTipPopup.isShowing()) {
            zsbTipPopup.showPopupWindow();
        }
    }

    /**
     * A new dialog is created for each call and captures this order id. Confirming dismisses it
     * before asking the view model to cancel.
     */
    private void initDialog(String orderId) {
        cyyDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog)
                .setMessage("确定取消订单么?")
                .setNoOnclickListener(getString(R.string.cyy_cancel), () -> cyyDialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    cyyDialog.dismiss();
                    viewModel.cancelOrder(orderId);
                });
        cyyDialog.show();
    }

    /**
     * Confirming makes the same rebuy call as the passing-check path, then dismisses the dialog.
     */
    private void initBugAgainDialog(String msg) {
        siteDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog)
                .setMessage(msg)
                .setNoOnclickListener(getString(R.string.cyy_cancel), () -> siteDialog.dismiss())
                .setYesOnclickListener("确定", () -> {
                    viewModel.buyAgainWithSiteId(1);
                    siteDialog.dismiss();
                });
        siteDialog.show();
    }

    /**
     * Builds a context menu with a fixed title and one copy item whose id is the id of the pressed
     * view.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // 设置长按菜单标题
        menu.setHeaderTitle("选择操作");
        // 添加一个菜单条目
        menu.add(0, v.getId(), 0, "复制");
    }

    /**
     * The popup menu offers two after-sales routes. One applies for all items with the full
     * adapter list; the other opens the selection screen with only the refundable items. The click
     * lambda reads the order value again without a null check, so it relies on the caller's
     * earlier check.
     */
    private void initMenu(View v) {
        //创建弹出式菜单对象
        PopupMenu popup = new PopupMenu(mContext, v);//第二个参数是绑定的那个view
        //获取菜单填充器
        MenuInflater inflater = popup.getMenuInflater();
        //填充菜单
        inflater.inflate(R.menu.tab, popup.getMenu());
        //绑定菜单项的点击事件
        popup.setOnMenuItemClickListener(item -> {
            int i = item.getItemId();
            if (i == R.id.tab_all) {
                ApplySalesActivity.IntoApplySalesActivity(mContext, null, viewModel.getSelectAllStore(viewModel.orderDetailBeanMutableLiveData.getValue().getId(), adapter.getData()), viewModel.orderDetailBeanMutableLiveData.getValue().getChildId(), adapter.getData(), 201);
            } else if (i == R.id.tab_part) {
                SelectRefundActivity.IntoSelectRefundActivity(mContext, viewModel.orderDetailBeanMutableLiveData.getValue().getId(), viewModel.orderDetailBeanMutableLiveData.getValue().getChildId(), DataUtils.getCanRefundList(adapter.getData()));
            }
            return true;
        });
        popup.show();
    }

    /**
     * The dialog is created once, but its buttons are rebound on each call, so confirming uses the
     * order id from the latest call.
     */
    private void initSureDialog(String orderId) {
        if (sureDialog == null) {
            sureDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog)
                    .setMessage("确定完成订单么?");
        }
        sureDialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> sureDialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    sureDialog.dismiss();
                    viewModel.confirmOrder(orderId);
                });
        sureDialog.show();
    }

    /**
     * Confirming opens the after-sales list for the current shop and closes this screen.
     */
    private void initCyyDialog() {
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog)
                    .setMessage("您目前有正在退款中的商品，等退款成功或撤销退款申请后才可再次提交。是否跳转售后列表进行查看?");
        }
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    RefundListActivity.IntoRefundListActivity(mContext, viewModel.shopId);
                    finish();
                    dialog.dismiss();
                });
        dialog.show();
    }

    /**
     * Item taps open the product detail for the tapped SKU. The tap is ignored until both shopId
     * is non-zero and siteBean has loaded. The SKU id is turned into a string, and the site's
     * cutoff time is passed along.
     */
    private void initAdapter() {
        adapter = new OrderStoreAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (viewModel.shopId == 0 || viewModel.siteBean == null) {
                    return;
                }
                //跳转详情页面
                CommodityDetailActivity.intoCommodityDetail(mContext, viewModel.shopId, viewModel.siteBean.getId(), adapter.getItem(i).getSkuId() + "", viewModel.siteBean.getCutOffAt());
            }
        });
        binding.rvCart.setAdapter(adapter);
    }

    /**
     * Both show helpers skip the call when their popup is already on screen, so repeated taps do
     * not open it twice.
     */
    private void showPopup() {
        if (!totalPopup.isShowing()) {
            totalPopup.showPopupWindow();
        }
    }

    private void showPreferentialPopup() {
        if (!preferentialPopup.isShowing()) {
            preferentialPopup.showPopupWindow();
        }
    }

    /**
     * Puts the order id, child id and allOrderType into the Intent under fixed keys.
     * getOrderDetailData later receives this Intent.
     */
    public static void IntoOrderDetailActivity(Context mContext, String orderId, String childId, int allOrderType) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("childId", childId);
        intent.putExtra("allOrderType", allOrderType);
        intent.setClass(mContext, OrderDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * These subscriptions are sticky, so a matching event posted before this screen registered is
     * also delivered right after it registers. A refund update or a go-main refresh closes the
     * screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefundUpdateEvent event) {
        finish();
    }

    /**
     * A payment event reloads the order with the stored ids. The new bean then goes through the
     * order observer, which repaints every section.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderPayEvent event) {
        //刷新页面
        viewModel.queryOrderDetail(viewModel.orderId, viewModel.childId);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(GoMainRefreshEvent event) {
        finish();
    }

}
