/*
 * Shows one refund application. initData reads the id through RefundViewModel, sets up the item
 * and photo lists, and wires the buttons. The screen refills itself each time
 * refundOrderBeanMutableLiveData emits a bean. Cancelling asks for confirmation, sends the
 * request, and after success type 1 posts RefundUpdateEvent and closes the screen.
 */
package com.example.cyymall.ui.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityRefundDetailBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.nets.retrofit.bean.refund.RefundOrderBean;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.ui.activity.refund.adapter.ImageAdapter;
import com.example.cyymall.ui.activity.refund.adapter.RefundStoreAdapter;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.event.RefundUpdateEvent;
import com.example.cyymall.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * One refund application: status, items, amount, reason, remark and photos. While the shop has
 * not accepted it (pending or refused), it can be edited (ApplySalesActivity type 200) or cancelled.
 */
public class RefundDetailActivity extends CyyBaseVMActivity<ActivityRefundDetailBinding, RefundViewModel> {
    /**
     * Holds the application's items and is refilled on each emission.
     */
    private RefundStoreAdapter storeAdapter;
    /**
     * Shows the photo thumbnails. Its data list is also what the image pager receives when a photo
     * is tapped.
     */
    private ImageAdapter imageAdapter;
    /**
     * Built on the first cancel tap and reused for later taps.
     */
    private CyyDialog dialog;

    /**
     * RefundViewModel.getData reads the refund id from "orderId".
     */
    public static void IntoRefundDetailActivity(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("orderId", id);
        intent.setClass(context, RefundDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityRefundDetailBinding getViewBinding() {
        return ActivityRefundDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel.getData(getIntent());
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        storeAdapter = new RefundStoreAdapter();
        binding.recyclerView.setAdapter(storeAdapter);
        imageAdapter = new ImageAdapter();
        imageAdapter.setType(1);
        imageAdapter.setOnItemClickListener((adapter, view, position) ->
                ImagePagerActivity.IntoImagePagerActivity(mContext, false, imageAdapter.getData(), position));
        binding.imgRecyclerView.setAdapter(imageAdapter);
    }

    private void initListener() {
        binding.titleBar.setCenterText("售后详情").setBackListener(v -> finish()).build();
        binding.tvCancel.setOnClickListener(v -> initCancelDialog());
        binding.tvEdit.setOnClickListener(v -> {
            RefundOrderBean bean = viewModel.refundOrderBeanMutableLiveData.getValue();
            // Does nothing until the detail has loaded.
            if (bean == null) return;
            ApplySalesActivity.IntoApplySalesActivity(mContext, bean, null, null, null, 200);
        });
    }

    private void initCancelDialog() {
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog).setMessage("确定撤销本次售后申请吗?");
        }
        // The listeners are attached again on each show, so both buttons act on this same dialog
        // instance.
        dialog.setNoOnclickListener(getString(R.string.cyy_cancel), () -> dialog.dismiss())
                .setYesOnclickListener(getString(R.string.cyy_sure), () -> {
                    // Dismissed before the request is sent, so the dialog can't be confirmed a
                    // second time.
                    dialog.dismiss();
                    // Sends viewModel.id, and the outcome arrives in successLiveData.
                    viewModel.cancel(viewModel.id);
                }).show();
    }

    @Override
    protected Class<RefundViewModel> getViewModelClass() {
        return RefundViewModel.class;
    }

    @Override
    public void startObserver() {
        viewModel.refundOrderBeanMutableLiveData.observe(this, bean -> {
            if (bean == null) return;
            // The status is handled first because it decides whether the bottom bar is shown.
            setStatus(bean);
            binding.tvStoreName.setText(bean.getShopName() + " | " + bean.getSiteName());
            storeAdapter.setList(bean.getAfsOrderItemVOList());
            binding.tvPrice.setText(DataUtils.setPriceData(bean.getRefundAmt(), 18));
            // The detail text is shown in brackets only when it is present, so "damaged" becomes
            // "(damaged)".
            if (TextUtils.isEmpty(bean.getRefundDetail())) {
                binding.tvDetail.setVisibility(View.GONE);
            } else {
                binding.tvDetail.setVisibility(View.VISIBLE);
                binding.tvDetail.setText("(" + bean.getRefundDetail() + ")");
            }
            binding.tvReason.setText(bean.getRefundReason());
            binding.tvRemark.setText(bean.getRefundRemark());
            // getUrls fills viewModel.strings from the stored image value, so it must run before
            // that list is given to the adapter.
            viewModel.getUrls(bean.getImgUrl());
            imageAdapter.setList(viewModel.strings);
            binding.tvTime.setText(bean.getApplyAt());
            binding.tvOrderId.setText(bean.getId());
        });
        // 1 = cancelled: the lists behind this screen refresh on RefundUpdateEvent.
        viewModel.successLiveData.observe(this, type -> {
            // A null value or any other type is ignored.
            if (type == null || type != 1) return;
            // Posted before finishing, so subscribers such as RefundListActivity reload their
            // pages.
            EventBus.getDefault().post(new RefundUpdateEvent());
            finish();
        });
    }

    /**
     * Same status texts as the list rows. Only a pending or a refused application can still be
     * edited or cancelled.
     */
    private void setStatus(RefundOrderBean bean) {
        // A status other than the four handled below leaves both texts unchanged and hides the
        // bottom bar.
        String status = bean.getRefundStatus();
        boolean canChange = false;
        if ("refund.success".equals(status)) {
            binding.tvStatus.setText("已退款");
            // This is the amount the seller refunded, read from a different field than the
            // requested refundAmt shown below.
            binding.tvDescribe.setText("退款金额 ¥" + bean.getSellerRefundAmt());
        } else if ("afs.close".equals(status)) {
            binding.tvStatus.setText("已关闭");
            binding.tvDescribe.setText("本次申请结束");
        } else if ("apply.for.handle".equals(status)) {
            binding.tvStatus.setText("待退款");
            // The deadline value is inserted into the sentence as it arrives, without formatting.
            binding.tvDescribe.setText("商家将在" + bean.getSellerOverdueAt() + "前处理");
            canChange = true;
        } else if ("seller.disagree".equals(status)) {
            binding.tvStatus.setText("已拒绝");
            binding.tvDescribe.setText("等待买家修改");
            canChange = true;
        }
        binding.llBottom.setVisibility(canChange ? View.VISIBLE : View.GONE);
    }
}
