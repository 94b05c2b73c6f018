/*
 * Binds past feedback records to item_feedback_record rows, showing each record's content and its
 * feedback time string exactly as received, with no formatting applied.
 */
package com.example.cyymall.ui.activity.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.feedback.FeedbackRecord;

public class FeedBackRecordAdapter extends BaseQuickAdapter<FeedbackRecord, BaseViewHolder> {

    public FeedBackRecordAdapter() {
        this(R.layout.item_feedback_record);
    }

    public FeedBackRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackRecord itemBean) {
        holder.setText(R.id.tvName,itemBean.getContent());
        holder.setText(R.id.tvTime,itemBean.getFeedbackAt());
    }
}
