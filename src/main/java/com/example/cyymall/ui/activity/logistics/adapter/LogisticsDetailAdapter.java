/*
 * Binds one route entry per row, with its status, time and text. Position 0 is drawn as the
 * current step: M0/W1 colours, the selected icon and R.id.view hidden. Every other row gets W4
 * colours and the plain icon. Each row also gets a nested image list built from the entry's imgUrl
 * through DataUtils.getUrls. Tapping an image opens ImagePagerActivity on that row's images.
 */
package com.example.cyymall.ui.activity.logistics.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.delivery.LogisticsDetailBean;
import com.example.cyymall.ui.activity.commodity.image.ImagePagerActivity;
import com.example.cyymall.utils.CyyColorUtil;
import com.example.cyymall.utils.DataUtils;

import java.util.List;

public class LogisticsDetailAdapter extends BaseQuickAdapter<LogisticsDetailBean, BaseViewHolder> {

    /**
     * Needed as the launch context for ImagePagerActivity; only the Activity constructor sets it.
     */
    private Activity activity;

    public LogisticsDetailAdapter(Activity activity) {
        this(R.layout.item_logistics);
        this.activity = activity;
    }

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public LogisticsDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogisticsDetailBean item) {
        // getItemPosition finds the item's index in the data list, so only the entry at index 0
        // gets the highlighted style.
        int position = getItemPosition(item);

        holder.setText(R.id.tvStatus, item.getStatus());
        holder.setText(R.id.tvDate, item.getTime());
        holder.setText(R.id.tvContent, item.getContext());

        if (position == 0) {
            // setGone(true) hides R.id.view on the first row only; every other row shows it again,
            // which matters when row views are recycled.
            holder.setGone(R.id.view, true);

            holder.setTextColor(R.id.tvStatus, CyyColorUtil.getColor(R.color.M0));
            holder.setTextColor(R.id.tvDate, CyyColorUtil.getColor(R.color.M0));
            holder.setTextColor(R.id.tvContent, CyyColorUtil.getColor(R.color.W1));
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_logistics_select);
        } else {
            holder.setGone(R.id.view, false);

            holder.setTextColor(R.id.tvStatus, CyyColorUtil.getColor(R.color.W4));
            holder.setTextColor(R.id.tvDate, CyyColorUtil.getColor(R.color.W4));
            holder.setTextColor(R.id.tvContent, CyyColorUtil.getColor(R.color.W4));
            holder.setImageResource(R.id.ivPic, R.mipmap.ic_logistics_no);
        }
        RecyclerView imgRecyclerView = holder.getView(R.id.imgRecyclerView);
        // A new image adapter is made on each bind, so no images or listeners carry over from a
        // recycled row.
        LogisticsImageAdapter imageAdapter = new LogisticsImageAdapter();

        List<String> datas = DataUtils.getUrls(item.getImgUrl());

        // Null or an empty URL list hides the image strip, but setList still gets the same value.
        if (datas == null || datas.size() == 0) {
            holder.setGone(R.id.imgRecyclerView, true);
        } else {
            holder.setGone(R.id.imgRecyclerView, false);
        }
        imageAdapter.setList(datas);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This position is the tapped image's index within this row, not the row index; it
                // is passed along with the row's full image list.
                ImagePagerActivity.IntoImagePagerActivity(activity, false, imageAdapter.getData(), position, 1);
            }
        });
        imgRecyclerView.setAdapter(imageAdapter);
    }
}
