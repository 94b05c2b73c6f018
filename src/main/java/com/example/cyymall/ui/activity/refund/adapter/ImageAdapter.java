/*
 * Shows a grid of image paths, each loaded with Glide from a fixed base address, with a close
 * button that reports the row's position to an OnCloseListener. Setting type to 1 hides every
 * close button and gives a view-only list, while any other value shows them.
 */
package com.example.cyymall.ui.activity.refund.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int type;
    private OnCloseListener listener;

    public void setType(int type) {
        this.type = type;
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public ImageAdapter() {
        this(R.layout.item_image_select);
    }

    public ImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String data) {
        // The position is looked up from the string itself and captured when the row is bound, so
        // the listener receives the index the item had at bind time.
        int position = getItemPosition(data);
        Glide.with(getContext()).load("https://oss.mall.example/" + data)
                .into((ImageView) baseViewHolder.getView(R.id.ivImg));

        baseViewHolder.getView(R.id.ivClose).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose(position);
            }
        });
        if (type == 1) {
            baseViewHolder.setGone(R.id.ivClose, true);
        } else {
            baseViewHolder.setGone(R.id.ivClose, false);
        }
    }

    public interface OnCloseListener {
        void onClose(int position);
    }

}
