/*
 * Binds each StoreRecordBean into an item_store_record row showing the shop name, contact phone
 * and apply time. It also styles a status tag whose text and colors depend on the verify status.
 */
package com.example.cyymall.ui.fragment.MyFragment.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.store.StoreRecordBean;
import com.example.cyymall.utils.CyyColorUtil;

public class StoreRecordAdapter extends BaseQuickAdapter<StoreRecordBean, BaseViewHolder> {
    public StoreRecordAdapter() {
        this(R.layout.item_store_record);
    }

    public StoreRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreRecordBean item) {
        // The three text fields are copied straight from the bean with no formatting.
        helper.setText(R.id.tvTitle, item.getShopName());
        helper.setText(R.id.tvPhone, item.getContractPhone());
        helper.setText(R.id.tvTime, item.getApplyTime());
        TextView tvStatus = helper.getView(R.id.tvStatus);
        // Only apply, ok and fail are shown. Any other or null status clears tvStatus so
        // a recycled row keeps no earlier text or colors.
        if ("apply".equals(item.getVerifyStatus())) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(CyyColorUtil.getColor(R.color.M0));
            // helper.getView returns the same view held in tvStatus, so this sets the background
            // of the status tag.
            helper.getView(R.id.tvStatus).setBackgroundColor(CyyColorUtil.getColor(R.color.bg_auditing));
        } else if ("ok".equals(item.getVerifyStatus())) {
            tvStatus.setText("申请通过");
            tvStatus.setTextColor(CyyColorUtil.getColor(R.color.status_pass));
            // A passed application is shown in the status_pass colors on a bg_pass background.
            helper.getView(R.id.tvStatus).setBackgroundColor(CyyColorUtil.getColor(R.color.bg_pass));
        } else if ("fail".equals(item.getVerifyStatus())) {
            tvStatus.setText("申请未通过");
            tvStatus.setTextColor(CyyColorUtil.getColor(R.color.status_not_pass));
            // A rejected application uses the not-pass color pair.
            helper.getView(R.id.tvStatus).setBackgroundColor(CyyColorUtil.getColor(R.color.bg_not_pass));
        } else {
            tvStatus.setText("");
            tvStatus.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
