/*
 * Binds one MessageBean per row of the message-center list. It shows the name, the time, the
 * content or a fallback text, an unread badge and an icon loaded with Glide.
 */
package com.example.cyymall.ui.activity.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.message.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter() {
        this(R.layout.item_message);
    }

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvTime, item.getCreateTime());

        if (TextUtils.isEmpty(item.getContent())) {
            // Null or empty content shows "暂无" followed by the category name, so the line is never
            // blank.
            helper.setText(R.id.tvMessage, "暂无" + item.getName());
        } else {
            helper.setText(R.id.tvMessage, item.getContent());
        }

        // A null count is treated like zero, so the badge is hidden rather than showing "null".
        if (item.getNoReadCount() == null || item.getNoReadCount() == 0) {
            helper.setGone(R.id.tvNum, true);
        } else {
            helper.setGone(R.id.tvNum, false);
            // Adding "" turns the Integer count into text. Passing the int itself would be read as
            // a resource id.
            helper.setText(R.id.tvNum, item.getNoReadCount() + "");
        }
        // The icon field is a path added to a fixed base address. The placeholder shows while the
        // image loads.
        Glide.with(getContext())
                .load("https://malloss.mall.example/" + item.getIcon())
                .placeholder(R.mipmap.occupy_shop)
                .into((ImageView) helper.getView(R.id.ivPic));
    }


}
