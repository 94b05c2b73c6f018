/*
 * Shows one reservation order's details and lets the user cancel it, pay for it, pay a balance or
 * go to pickup. The launcher puts an order id in the intent, and initData hands it to the view
 * model. The view model queries the order and publishes it through orderDetailBeanMutableLiveData,
 * and startObserver fills the rows and picks the status-specific buttons from each published bean.
 * A cancel goes through a confirm dialog to viewModel.cancelOrder, whose success value 1 on
 * successLiveData triggers a re-query so the screen redraws. A sticky ReserveOrderRefreshEvent
 * closes the screen.
 */
package com.example.cyymall.ui.activity.reserve;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityReserveOrderDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.order.OrderPayBean;
import com.example.cyymall.ui.activity.reserve.adapter.ReserveCommodityAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.ReserveOrderRefreshEvent;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The binding and view model come from the base class through getViewBinding and
 * getViewModelClass. The adapter is created in initData, and cyyDialog is rebuilt on each cancel
 * tap.
 */
public class ReserveOrderDetailActivity extends CyyBaseVMActivity<ActivityReserveOrderDetailBinding, ReserveOrderDetailViewModel> {
    private ReserveCommodityAdapter adapter;
    private CyyDialog cyyDialog;

    /**
     * The extra key "orderId" must match what ReserveOrderDetailViewModel.initData reads; without
     * it the order query is sent with a null id.
     */
    public static void IntoReserveOrderDetailActivity(Context context, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.setClass(context, ReserveOrderDetailActivity.class);
        context.startActivity(intent);
    }

    @Override

    public ActivityReserveOrderDetailBinding getViewBinding() {
        return ActivityReserveOrderDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Starts the order query from the launch intent before the list adapter and click
        // listeners are set up.
        viewModel.initData(getIntent());

        initAdapter();

        initListener();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later launch that reaches this instance reloads with the new intent's order id.
        // getIntent() still returns the first intent, so the new one is passed in directly.
        viewModel.initData(intent);
    }

    //初始化RV
    private void initAdapter() {
        adapter = new ReserveCommodityAdapter();
        binding.rvCart.setAdapter(adapter);

    }


    /**
     * Builds a fresh dialog on each call and replaces the previous field value. The lambdas read
     * cyyDialog, which is assigned before show, so dismiss acts on this dialog.
     */
    private void initDialog(String orderId) {
        cyyDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog)
                .setMessage("确定取消订单么?")
                .setNoOnclickListener(getString(R.string.cyy_cancel), () -> {
                    cyyDialog.dismiss();
                }).setYesOnclickListener(getString(R.string.cyy_sure),
                        () -> {
                            cyyDialog.dismiss();
                            // The dialog is dismissed first and then the cancel request is sent.
                            // The screen is not updated here; the view model's success signal
                            // re-queries the order instead.
                            viewModel.cancelOrder(orderId);
                        });
        cyyDialog.show();
    }


    private void initListener() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dialog is shown until initData has read an order id.
                if (TextUtils.isEmpty(viewModel.orderId)) return;
                initDialog(viewModel.orderId);
            }
        });

        //复制
        binding.tvCopy.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The order id row is shown as the id plus " | ", so stripping that separator copies
            // the bare id. For example, "A123 | " becomes "A123".
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, binding.tvOrderId.getText().toString().replace(" | ", "")));
            CyyIconToast.show("订单号复制成功", 0, CyyIconToast.LEVEL_INFO);
        });


        //支付
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so that a single tap opens only one payment page.
                if (RepeatedClickUtil.isFastDoubleClick(binding.tvPay.getId())) {
                    return;
                }
                // Payment needs a loaded order, so before the first query succeeds the tap does
                // nothing.
                if (viewModel.orderDetailBeanMutableLiveData.getValue() == null) return;
                // Opens the payment web page with the order id, the fixed argument 17, the shop id
                // from preferences and a page address that carries the stored phone. shopId is 0
                // when no shop was saved.
                PayActivity.IntoPayActivity(mContext, viewModel.orderDetailBeanMutableLiveData.getValue().getId(), 17,viewModel.shopId, "https://mall.store.example/H5/#/payment?phone=" + viewModel.phone + "&entry=advance");
            }
        });

        //去提货
        binding.tvGoReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reservation list with the status extra 1, and this screen stays open
                // beneath it.
                startActivity(new Intent().setClass(mContext, ReserveActivity.class).putExtra("status",1));
            }
        });

        //补差
        binding.tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RepeatedClickUtil.isFastDoubleClick(binding.tvPay.getId())) {
                    return;
                }
                if (viewModel.orderDetailBeanMutableLiveData.getValue() == null) return;
                // The balance page needs the user's avatar and nickname as well as the phone, so
                // the tap does nothing until all of them are loaded.
                if ((viewModel.userBean == null || TextUtils.isEmpty(viewModel.phone)))
                    return;
                // The avatar and nickname pass through Uri.encode so that spaces, & or = in them
                // cannot split the query string of the page address.
                PayActivity.IntoPayActivity(mContext, viewModel.orderDetailBeanMutableLiveData.getValue().getId(), 17,viewModel.shopId, "https://mall2.store.example/H5/#/replacePay?phone=" + viewModel.phone + "&orderid=" + viewModel.orderDetailBeanMutableLiveData.getValue().getId() + "&img=" + Uri.encode(viewModel.userBean.getHeaderImg()) + "&nick=" + Uri.encode(viewModel.userBean.getMemberNick()) + "&entry=advance");
            }
        });
    }


    /**
     * Because delivery is sticky and on the main thread, an event posted before this screen
     * subscribed still closes it once it subscribes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(ReserveOrderRefreshEvent event) {
        finish();
    }


    @Override
    protected Class<ReserveOrderDetailViewModel> getViewModelClass() {
        return ReserveOrderDetailViewModel.class;
    }

    @Override
    public void startObserver() {
        // Rows are only ever hidden in this observer and llGoReserve is only ever shown, so a
        // later re-query does not undo those visibility changes; llCartPay is hidden on cancel.
        viewModel.orderDetailBeanMutableLiveData.observe(this, bean -> {
            // Nothing is redrawn until a non-null order arrives.
            if (bean == null) return;


            //商家
            binding.tvStoreName.setText(bean.getShopName() + "|" + bean.getSiteName());
            binding.tvStoreName.setText(bean.getShopName() + "｜" + bean.getSiteName());

            //商品
            if (bean.getItemVOList() != null && bean.getItemVOList().size() > 0) {
                // An empty or missing item list leaves whatever the adapter already shows.
                adapter.setList(bean.getItemVOList());
            }

            //定金
            binding.tvPrice.setText(DataUtils.setPriceData(bean.getPlpAmt(), 16));
            //订单金额
            binding.tvMoney.setText(DataUtils.setPriceData(bean.getTradeAmt(), 20));
            binding.tvFreight.setText(DataUtils.setPriceData(bean.getTradeAmt(), 16));
            //尾款
            binding.tvRemaining.setText(DataUtils.setPriceData(bean.getTailSubAmt(), 16));

            //订货人
            if (TextUtils.isEmpty(bean.getMemberNick())) {
                binding.llOrderName.setVisibility(View.GONE);
            } else {
                binding.tvOrderName.setText(bean.getMemberNick() + "(" + bean.getMemberPhone() + ")");
            }
            //订单编号
            if (TextUtils.isEmpty(bean.getId())) {
                binding.llOrderId.setVisibility(View.GONE);
            } else {
                // The trailing " | " is the separator that the copy handler strips.
                binding.tvOrderId.setText(bean.getId() + " | ");
            }
            //下单时间
            if (TextUtils.isEmpty(bean.getOrderAt())) {
                binding.llOrderTime.setVisibility(View.GONE);
            } else {
                binding.tvOrderTime.setText(bean.getOrderAt());
            }
            //支付人
            if (bean.getOrderPaymentVOList() != null && bean.getOrderPaymentVOList().size() > 0) {
                // Only the first payment record supplies the payer shown here.
                OrderPayBean orderPayBean = bean.getOrderPaymentVOList().get(0);
                binding.tvPayMan.setText(orderPayBean.getPayerNick() + "(" + orderPayBean.getPayerPhone() + ")");
            } else {
                binding.llPayMan.setVisibility(View.GONE);
            }
            //支付方式
            if (TextUtils.isEmpty(DataUtils.getPayType(bean.getOrderPaymentVOList()))) {
                binding.llPayType.setVisibility(View.GONE);
            } else {
                binding.tvPayType.setText(DataUtils.getPayType(bean.getOrderPaymentVOList()));
            }
            //付款时间
            if (TextUtils.isEmpty(bean.getPayAt())) {
                binding.llPayTime.setVisibility(View.GONE);
            } else {
                binding.tvPayTime.setText(bean.getPayAt());
            }
            //支付单号
            if (TextUtils.isEmpty(DataUtils.getOrderNum(bean.getOrderPaymentVOList()))) {
                binding.llPayId.setVisibility(View.GONE);
            } else {
                binding.tvPayId.setText(DataUtils.getOrderNum(bean.getOrderPaymentVOList()));
            }

            // The status sets the title, the action bars and the adapter mode. Cancelled and
            // awaiting-payment orders use type 0, and the three pickup states use type 1. An
            // unknown status leaves these views as they were last set.
            if ("os.cancel".equals(bean.getOrderStatus())) {
                binding.tvTitle.setText("已取消");
                binding.llCartPay.setVisibility(View.GONE);
                binding.tvDes.setVisibility(View.GONE);

                adapter.setType(0);
            } else if ("os.wait.payment".equals(bean.getOrderStatus())) {
                adapter.setType(0);
                binding.llCartPay.setVisibility(View.VISIBLE);
                binding.tvTitle.setText("待支付");

                //计算时间是否超时
                long orderAtTime = bean.getOrderAtTime();
                long nowTime = System.currentTimeMillis();


                // The pay window in milliseconds is payExpireTime minutes times 60000. For
                // example, 15 minutes with the order placed 20 minutes ago gives 1,200,000 >
                // 900,000, so the button is disabled.
                if (nowTime - orderAtTime > bean.getPayExpireTime() * 60 * 1000) {
                    binding.tvDes.setText("");
                    binding.tvPay.setText("订单超时");
                    binding.tvPay.setEnabled(false);
                } else {
                    binding.tvPay.setText("立即支付");
                    binding.tvPay.setEnabled(true);
                    binding.tvDes.setCDownStarText("剩");
                    //设置显示单位
                    binding.tvDes.setShowUnit(true);
                    //设置显示字体颜色
                    binding.tvDes.setCDownTextColor(CyyColorUtil.getColor(R.color.W1));
                    //设置时间
                    binding.tvDes.setCDownDuration(bean.getPayExpireTime() * 60 * 1000 - (nowTime - orderAtTime));
                    //设置结束文案
                    binding.tvDes.setCDownEndText("自动关闭");
                    // Expiry relabels and disables the pay button.
                    binding.tvDes.setCountDownFinishListener(() -> {
                        binding.tvPay.setText("订单超时");
                        binding.tvPay.setEnabled(false);
                    });
                }
            } else if ("os.wait.take".equals(bean.getOrderStatus())) {
                adapter.setType(1);
                binding.tvTitle.setText("待提货");
                binding.llGoReserve.setVisibility(View.VISIBLE);
                binding.tvDes.setText("剩余" + bean.getSkuLeaveTakeQty() + "件商品待提货中");
            } else if ("os.take".equals(bean.getOrderStatus())) {
                adapter.setType(1);
                binding.tvTitle.setText("提货中");
                binding.llGoReserve.setVisibility(View.VISIBLE);
                binding.tvDes.setVisibility(View.GONE);
            } else if ("os.completed".equals(bean.getOrderStatus())) {
                adapter.setType(1);
                binding.tvTitle.setText("提货已完成");
                binding.tvDes.setVisibility(View.GONE);
            }


        });

        viewModel.successLiveData.observe(this, integer -> {
            if (integer == null) return;
            // Only a successful cancelOrder posts the value 1. Re-querying lets the status
            // returned by the server redraw the screen through the observer above.
            if (integer == 1) viewModel.queryOrderDetail(viewModel.orderId);
        });
    }

    @Override
    public boolean valveEventBus() {
        return true;
    }
}
