/*
 * Bottom-sheet picker for a refund reason. Five fixed reasons are put into a list when the popup
 * is constructed, but they appear only after setList hands that list to the adapter. Tapping a row
 * marks it as the only selected entry, remembers its text and redraws the rows; confirm passes the
 * remembered text to SelectClickListener without dismissing, and the close icon dismisses.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.RefundReasonPopBinding;
import com.example.cyymall.nets.retrofit.bean.refund.ReasonBean;
import com.example.cyymall.ui.activity.refund.adapter.ReasonAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RefundReasonPopup extends BasePopupWindow {
    private RefundReasonPopBinding mBinding;
    private ReasonAdapter adapter;
    private List<ReasonBean> list = new ArrayList<>();
    private SelectClickListener listener;
    /**
     * Text of the last tapped reason; it stays null until a row is tapped, and confirm then
     * reports null.
     */
    private String reason;

    public interface SelectClickListener {
        void selectClick(String reason);
    }

    public void setListener(SelectClickListener listener) {
        this.listener = listener;
    }

    public RefundReasonPopup(Context context) {
        super(context);
        setContentView(R.layout.refund_reason_pop);
        initData();
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = RefundReasonPopBinding.bind(contentView);
        initAdapter();
        initListener();
    }

    /**
     * The order in which reasons are added here is the order they are listed in.
     */
    private void initData() {
        ReasonBean reasonBean1 = new ReasonBean();
        reasonBean1.setReason("拍错/多拍/不喜欢");
        list.add(reasonBean1);
        ReasonBean reasonBean2 = new ReasonBean();
        reasonBean2.setReason("未按约定时间发货");
        list.add(reasonBean2);
        ReasonBean reasonBean3 = new ReasonBean();
        reasonBean3.setReason("协商一致退款");
        list.add(reasonBean3);
        ReasonBean reasonBean4 = new ReasonBean();
        reasonBean4.setReason("收货人/电话填错了");
        list.add(reasonBean4);
        ReasonBean reasonBean5 = new ReasonBean();
        reasonBean5.setReason("其他");
        list.add(reasonBean5);
    }

    private void initListener() {
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });

        mBinding.tvSure.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectClick(reason);
            }
        });
    }

    private void initAdapter() {
        adapter = new ReasonAdapter();
        mBinding.rvYh.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(), 32)));
        // Selection flags are set on the adapter's data, the tapped reason's text is saved, and
        // every row is redrawn so the previous selection clears on screen.
        adapter.setOnItemClickListener((bindingAdapter, view, i) -> {
            setData(adapter.getData(), i);
            reason = adapter.getData().get(i).getReason();
            adapter.notifyDataSetChanged();
        });
        mBinding.rvYh.setAdapter(adapter);
    }

    public void setList() {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets select on the item at pos and clears it on all others; a pos outside the list clears
     * every item.
     */
    public void setData(List<ReasonBean> data, int pos) {
        for (int i = 0; i < data.size(); i++) {
            if (i == pos) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
    }

    /**
     * Returns the first item marked selected, or null when none is, including for an empty list.
     */
    public ReasonBean getData(List<ReasonBean> data) {
        ReasonBean bean = null;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                bean = data.get(i);
                break;
            }
        }
        return bean;
    }
}
