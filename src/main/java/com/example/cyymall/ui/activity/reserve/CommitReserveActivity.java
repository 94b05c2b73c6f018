/*
 * Shows the reservation checkout: the cart items passed in are pre-settled by
 * CommitReserveViewModel, and the returned header totals and item list fill the screen through
 * payBeanMutableLiveData. Both pay buttons stay blocked until the agreement toggle (isCanPay) is
 * on. Each button then records viewModel.payType and opens a deposit confirmation dialog, whose
 * confirm calls createOrder. The confirmed order arrives through confirmOrderBeanMutableLiveData,
 * where payType picks which payment page opens after this screen closes.
 */
package com.example.cyymall.ui.activity.reserve;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityCommitReserveBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.cart.PromoBean;
import com.example.cyymall.nets.retrofit.bean.pay.OrderHeader;
import com.example.cyymall.ui.activity.login.WebViewActivity;
import com.example.cyymall.ui.activity.reserve.adapter.ReserveCommodityAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.event.CloseReserveEvent;
import com.example.cyymall.ui.webView.PayActivity;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.RepeatedClickUtil;
import com.example.cyymall.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交预定界面
 */
public class CommitReserveActivity extends CyyBaseVMActivity<ActivityCommitReserveBinding, CommitReserveViewModel> {

    /**
     * Created in initAdapter and filled with the item list from each pre-settlement result.
     */
    private ReserveCommodityAdapter adapter;
    /**
     * Deposit confirmation dialog, rebuilt on every pay click; the only dialog released in
     * onDestroy.
     */
    private CyyDialog cyyDialog;
    /**
     * Stock or minimum-quantity warning; confirming it closes this screen.
     */
    private CyyDialog dialog;

    /**
     * 进入提交预定界面入口
     *
     * @param context
     * @param cartBeanList
     */
    public static void IntoCommitReserveActivity(Context context, List<PromoBean> cartBeanList, int siteId, int shopId) {
        // The extra keys must match the ones CommitReserveViewModel.initData reads; the list is
        // cast to Serializable, so the caller's list type must implement it or the cast throws.
        Intent intent = new Intent();
        intent.putExtra("cartList", (Serializable) cartBeanList);
        intent.putExtra("siteId", siteId);
        intent.putExtra("shopId", shopId);
        intent.setClass(context, CommitReserveActivity.class);
        context.startActivity(intent);
    }


    @Override
    public ActivityCommitReserveBinding getViewBinding() {
        return ActivityCommitReserveBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Reads the extras and starts the pre-settle request; its result is delivered later
        // through payBeanMutableLiveData, which fills the adapter created next.
        viewModel.initData(getIntent());
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        adapter = new ReserveCommodityAdapter();
        binding.rvCommodity.setAdapter(adapter);

    }

    /**
     * Confirming dismisses the dialog and then calls createOrder, which relies on payType having
     * been set by the clicked button.
     */
    private void initDialog() {
        String content = "当前所支付的是商品订金（订金不支持退款），若需提货，则需支付订金后补足商品剩余尾款。";
        SpannableString spannableStringBuilder = new SpannableString(content);
        //重点文字标红
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 11, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 33, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //重点文字加粗
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 11, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 33, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        cyyDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        cyyDialog.setTitle("【温馨提示】");
        cyyDialog.setMessage(spannableStringBuilder, null);
        cyyDialog.setYesOnclickListener("确认", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                cyyDialog.dismiss();
                viewModel.createOrder();
            }
        });
        cyyDialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                cyyDialog.dismiss();
            }
        });
        cyyDialog.show();
    }

    private void initTipDialog(String content) {
        // Only the confirm button is meant to be visible, and confirming finishes the activity, so
        // the user goes back and changes quantities.
        dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage(content);
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    finish();
                    dialog.dismiss();
                }).show();
        dialog.setNoBtnVisible(View.GONE);
    }

    private void initListener() {
        binding.titleBar
                .setBackListener((v -> finish()))
                .build();

        //选择协议
        binding.ivAgree.setOnClickListener(view -> {
            // isCanPay starts as false and only ever receives booleans, so unboxing it here cannot
            // hit null; postValue makes the icon observer update on the next main-thread pass.
            boolean select = viewModel.isCanPay.getValue();
            viewModel.isCanPay.postValue(!select);
        });

        //返回其它支付
        binding.tvOtherPay.setOnClickListener(view -> {
            // Drops a second tap on the same view that arrives too quickly, so one tap cannot open
            // two dialogs.
            if (RepeatedClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (!viewModel.isCanPay.getValue()) {
                CyyIconToast.show("请阅读并同意《鲜禾预订支付协议》", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            // payType 1 later selects the shared payment link with avatar and nickname; 2 selects
            // the direct payment page.
            viewModel.payType = 1;
            initDialog();
        });

        //立即支付
        binding.tvPay.setOnClickListener(view -> {
            if (RepeatedClickUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (!viewModel.isCanPay.getValue()) {
                CyyIconToast.show("请阅读并同意《鲜禾预订支付协议》", 0, CyyIconToast.LEVEL_WARN);
                return;
            }
            viewModel.payType = 2;
            initDialog();
        });

        //跳转协议
        binding.tvYH.setOnClickListener((view -> {
            WebViewActivity.IntoWebViewActivity(mContext, "鲜禾预订协议", "https://mallapp.example/H5/#/protocal?type=cyyReserve");
        }));
    }

    @Override
    protected Class<CommitReserveViewModel> getViewModelClass() {
        return CommitReserveViewModel.class;
    }

    @Override
    public void startObserver() {
        //选择标识观察
        viewModel.isCanPay.observe(this, aBoolean -> {
            // Guards the unboxing in the branch below.
            if (aBoolean == null) {
                return;
            }
            if (aBoolean) {
                binding.ivAgree.setImageResource(R.mipmap.cart_select);
            } else {
                binding.ivAgree.setImageResource(R.mipmap.ic_cart_not_select);
            }
        });

        //获取订单信息成功
        viewModel.payBeanMutableLiveData.observe(this, payBean -> {
            if (payBean == null) {
                return;
            }
            OrderHeader headerVO = payBean.getHeaderVO();
            if (headerVO == null) {
                return;
            }
            // When stock validation fails, the stock-limit message takes precedence over the
            // minimum-quantity one; either way the totals below are still rendered.
            if (!payBean.getValidateStockFlag()) {
                if (payBean.getPreValidateStockVO() != null && payBean.getPreValidateStockVO().isValidateFlag()) {
                    initTipDialog(payBean.getPreValidateStockVO().getSkuName() + "最多购买" + payBean.getPreValidateStockVO().getStockQty() + "份，请重新选择！");
                } else if (payBean.getPreValidateMinBuyQtyVO() != null) {
                    initTipDialog(payBean.getPreValidateMinBuyQtyVO().getSkuName() + "(" + payBean.getPreValidateMinBuyQtyVO().getMinSaleUnit() + ")" + payBean.getPreValidateMinBuyQtyVO().getStockQty() + "件起购，请在购物车中重新选择购买数量！");
                }
            }

            //店名
            binding.tvStoreName.setText(headerVO.getShopName() + "｜" + headerVO.getSiteName());
            adapter.setList(payBean.getItemVOList());
            binding.tvAllMoney.setText(DataUtils.setPriceData(headerVO.getPlpAmt(), 16));
            binding.tvFreight.setText(DataUtils.setPriceData(headerVO.getPspAmt(), 16));
            binding.tvSurplus.setText(DataUtils.setPriceData(headerVO.getTotalSkuPromoAmt(), 16));
            // Same formatter as the lines above, but the payable total is passed 20 where the
            // other amounts pass 16.
            binding.tvAllPay.setText(DataUtils.setPriceData(headerVO.getPayAmt(), 20));


        });
        //生成订单成功
        viewModel.confirmOrderBeanMutableLiveData.observe(this, bean -> {
            if (bean == null) {
                return;
            }
            // An empty order id keeps the screen open so the user can tap pay again.
            if (TextUtils.isEmpty(bean.getOrderId())) {
                CyyIconToast.show("未获取到订单号，请重新点击支付获取", 0, CyyIconToast.LEVEL_ERROR);
                return;
            }
            // The screen closes and CloseReserveEvent goes to its subscribers before the payment
            // page starts, using mContext.
            finish();
            CloseReserveEvent ev = new CloseReserveEvent();
            EventBus.getDefault().post(ev);
            if (SPUtils.getInstance("bsm_sp") == null) {
                return;
            }
            // Falls back to an empty phone when none is stored.
            String toNumber = SPUtils.getInstance("bsm_sp").getString("phone", "");
            // payType 2 opens the payment page with channel 15 and the phone number. Any other
            // value uses channel 10, with the order id, the URL-encoded avatar and the nickname.
            // With no userBean that branch opens nothing, and the screen has already closed.
            if (viewModel.payType == 2) {
                PayActivity.IntoPayActivity(mContext, bean.getOrderId(), 15, viewModel.shopId, "https://mallapp.example/H5/#/payment?phone=" + toNumber + "&entry=advance");
            } else {
                if (viewModel.userBean != null) {
                    PayActivity.IntoPayActivity(mContext, bean.getOrderId(), 10, viewModel.shopId, "https://agentpay.example/H5/#/replacePay?phone=" + toNumber + "&orderid=" + bean.getOrderId() + "&img=" + Uri.encode(viewModel.userBean.getHeaderImg()) + "&nick=" + Uri.encode(viewModel.userBean.getMemberNick()) + "&entry=advance");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cyyDialog != null) {
            cyyDialog.dismiss();
            cyyDialog = null;
        }
    }
}
