/*
 * Shows hot search keywords in a RecyclerView, with a "hot" label only on the first row. Clicks
 * report just the clicked row view to the listener.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view);
    }

    /**
     * The constructor replaces this list with the caller's list, so changes the caller makes to it
     * appear after the adapter is notified.
     */
    private List<SearchBean> list = new ArrayList<>();
    private Context context;

    public HotSearchAdapter(Context context, List<SearchBean> dateList) {
        this.context = context;
        list = dateList;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HotSearchAdapter.ViewHolder viewHolder, int i) {
        SearchBean bean = list.get(i);
        // Only position 0 gets the label; INVISIBLE keeps the same space on the other rows so the
        // keyword text stays aligned.
        if (i == 0) {
            viewHolder.tvHot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvHot.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvName.setText(bean.getKeyword());
    }

    /**
     * As an inner class it reads the outer onItemClickListener when the click happens, so the
     * listener can be set after the holders are created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvHot;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvHot = (TextView) itemView.findViewById(R.id.tvHot);

            // The listener receives only the row view, not the position or the bean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(view);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
