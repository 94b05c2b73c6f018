/*
 * Fills the detail page for one ledger entry from the BalanceDetailBean that a list item passed in
 * the launching intent. initData lets the view model unpack the bean and the type and then sets
 * the title bar from that type; the observer writes the signed amount and up to five label and
 * value rows. The rows, ll1 to ll5 with labels tv1 to tv5 and values tv11 to tv55, take different
 * meanings per entry: a recharge fills the first three, while sub-types 200 and 201 label all five
 * as payment or refund details. Rows backed by an optional field are hidden when that field is
 * empty.
 */
package com.example.cyymall.ui.activity.balance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.example.cyymall.databinding.ActivityBalanceDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.balance.BalanceDetailBean;
import com.example.cyymall.utils.DataUtils;

/**
 * 余额明细 详情
 */
public class BalanceDetailActivity extends CyyBaseVMActivity<ActivityBalanceDetailBinding, BalanceDetailViewModel> {

    /**
     * The view model reads the bean back with getSerializableExtra under the same "bean" key; type
     * keeps the list screen's 1 for balance and 2 for gift money so the title matches the ledger
     * the entry came from.
     */
    public static void IntoBalanceDetailActivity(Context context, BalanceDetailBean bean,int type) {
        Intent intent = new Intent();
        intent.putExtra("bean",bean);
        intent.putExtra("type",type);
        intent.setClass(context,BalanceDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityBalanceDetailBinding getViewBinding() {
        return ActivityBalanceDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Has to come before initListener, since the title chosen there depends on the type the
        // view model reads from the intent.
        viewModel.initDetailData(getIntent());
        initListener();
    }

    private void initListener() {
        // A type other than 1 or 2 sets no center text, but the back listener below is still
        // attached in every case.
        if (viewModel.type == 1){
            binding.titleBar.setCenterText("余额明细").build();
        }else if (viewModel.type == 2){
            binding.titleBar.setCenterText("赠送金明细").build();
        }
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).build();
    }

    @Override
    protected Class<BalanceDetailViewModel> getViewModelClass() {
        return BalanceDetailViewModel.class;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void startObserver() {
        viewModel.balanceDetailBeanMutableLiveData.observe(this, new Observer<BalanceDetailBean>() {
            @Override
            public void onChanged(BalanceDetailBean bean) {
                if (bean == null)return;
                // Only strictly positive amounts get a plus sign; zero and negative amounts take
                // the minus branch, where Math.abs drops the sign so it is not printed twice, e.g.
                // a change of -5 shows as "-" followed by the formatted 5. The sign and the price
                // are appended one after the other to tvPrice.
                if (bean.getChangeAmt() > 0) {
                    binding.tvPrice.append("+");
                    binding.tvPrice.append(DataUtils.setPriceData(bean.getChangeAmt(),32));
                }else {
                    binding.tvPrice.append("-");
                    binding.tvPrice.append(DataUtils.setPriceData(Math.abs(bean.getChangeAmt()),32));
                }

                // For recharges the sub-type tells where the credit came from: 100 is an
                // after-sale compensation, 101 a refund for an unshipped order, and every other
                // sub-type is shown as a corporate bank transfer top-up.
                if ("recharge".equals(bean.getType())){//充值
                    binding.tv1.setText("充值类型");
                    if ("100".equals(bean.getSubType())){
                        binding.tv11.setText("售后赔付");
                        binding.type.setText("赔付成功");
                    }else if ("101".equals(bean.getSubType())){
                        binding.tv11.setText("未发货退款");
                        binding.type.setText("退款成功");
                    }else {
                        binding.type.setText("充值成功");
                        binding.tv11.setText("对公转账充值");
                    }

                    binding.tv2.setText("充值时间");
                    binding.tv22.setText(bean.getCreateAt());

                    // Among the recharge rows only the remark row is optional, and rows 4 and 5
                    // are always hidden for recharges.
                    if (TextUtils.isEmpty(bean.getRemark())){
                        binding.ll3.setVisibility(View.GONE);
                    }else {
                        binding.tv3.setText("备注  ");
                        binding.tv33.setText(bean.getRemark());
                        binding.ll3.setVisibility(View.VISIBLE);
                    }

                    binding.ll4.setVisibility(View.GONE);
                    binding.ll5.setVisibility(View.GONE);

                }else {
                    // Sub-type 200 is a payment, labelled as store, site, order time, order number
                    // and transaction number; a non-recharge entry whose sub-type is neither 200
                    // nor 201 gets no rows filled, so beside the amount it shows only what the
                    // layout shows by default.
                    if("200".equals(bean.getSubType())){
                        binding.type.setText("支付成功");
                        binding.tv1.setText("下单门店");
                        binding.tv2.setText("下单站点");
                        binding.tv3.setText("下单时间");
                        binding.tv4.setText("订单编号");
                        binding.tv5.setText("交易流水号");
                        if (TextUtils.isEmpty(bean.getShopName())){
                            binding.ll1.setVisibility(View.GONE);
                        }else {
                            binding.tv11.setText(bean.getShopName());
                        }
                        if (TextUtils.isEmpty(bean.getSiteName())){
                            binding.ll2.setVisibility(View.GONE);
                        }else {
                            binding.tv22.setText(bean.getSiteName());
                        }
                        if (TextUtils.isEmpty(bean.getCreateAt())){
                            binding.ll3.setVisibility(View.GONE);
                        }else {
                            binding.tv33.setText(bean.getCreateAt());
                        }
                        if (TextUtils.isEmpty(bean.getOrderId())){
                            binding.ll4.setVisibility(View.GONE);
                        }else {
                            binding.tv44.setText(bean.getOrderId());
                        }
                        if (TextUtils.isEmpty(""+bean.getId())){
                            binding.ll5.setVisibility(View.GONE);
                        }else {
                            binding.tv55.setText(""+bean.getId());
                        }
                    }else if ("201".equals(bean.getSubType())){
                        // Sub-type 201 is a refund: row 1 shows a fixed refunded status and is
                        // hidden only when the shop name is empty, row 2 holds the creation time
                        // and row 3 the remark.
                        binding.type.setText("退款成功");
                        binding.tv1.setText("退款状态");
                        binding.tv2.setText("退款时间");
                        binding.tv3.setText("退款说明");
                        binding.tv4.setText("订单编号");
                        binding.tv5.setText("交易流水号");
                        if (TextUtils.isEmpty(bean.getShopName())){
                            binding.ll1.setVisibility(View.GONE);
                        }else {
                            binding.tv11.setText("已退款");
                        }
                        if (TextUtils.isEmpty(bean.getCreateAt())){
                            binding.ll2.setVisibility(View.GONE);
                        }else {
                            binding.tv22.setText(bean.getCreateAt());
                        }
                        if (TextUtils.isEmpty(bean.getRemark())){
                            binding.ll3.setVisibility(View.GONE);
                        }else {
                            binding.tv33.setText(bean.getRemark());
                        }
                        if (TextUtils.isEmpty(bean.getOrderId())){
                            binding.ll4.setVisibility(View.GONE);
                        }else {
                            binding.tv44.setText(bean.getOrderId());
                        }
                        if (TextUtils.isEmpty(""+bean.getId())){
                            binding.ll5.setVisibility(View.GONE);
                        }else {
                            binding.tv55.setText(""+bean.getId());
                        }
                    }
                }
            }
        });
    }
}
