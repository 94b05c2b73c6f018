/*
 * Shows a list of strings as styled TextView tags in the app's own FlowLayout. setNewData swaps in
 * the caller's list by reference, and addData appends into the list it holds, which is that
 * caller's list. Both call notifyChange so the layout rebuilds.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.example.cyymall.ui.custom_view.FlowLayoutAdapter;

import java.util.List;

public class TagFlowLayoutAdapter extends FlowLayoutAdapter {

    /**
     * -1 means nothing is checked. setCheckedPosition toggles it.
     */
    private int mCheckedPosition = -1;
    private List<String> dataList;

    public TagFlowLayoutAdapter(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setCheckedPosition(int position) {
        if (mCheckedPosition == position) {
            mCheckedPosition = -1;
        } else {
            mCheckedPosition = position;
        }
        notifyChange();
    }

    /**
     * Stores the given list itself, null included. A null list gives a count of 0.
     */
    public void setNewData(List<String> dataList) {
        this.dataList = dataList;
        notifyChange();
    }

    /**
     * Does nothing for a null argument or when no list is held. Otherwise it adds into the held
     * list, which belongs to whoever passed it in.
     */
    public void addData(List<String> dataList) {
        if (dataList == null) {
            return;
        }
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
            notifyChange();
        }
    }

    @Override
    protected View createView(Context context, FlowLayout parent, int position) {
        TextView textView = new TextView(context);
        textView.setText(dataList.get(position));
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(R.color.tag));
        textView.setBackgroundResource(R.drawable.tag_commodity_background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );

        // Top and right margins are given in dp and converted with dip2px, so the spacing scales
        // with screen density.
        params.topMargin = dip2px(context,8);
        params.rightMargin = dip2px(context,6);

        textView.setLayoutParams(params);
        // Padding is passed in raw pixels, not dp, so the tags look tighter on denser screens.
        textView.setPadding(8,3,8,3);
        return textView;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    /**
     * Converts dp to pixels by multiplying by density and adding 0.5 before truncation. At density
     * 3, 6dp gives 18.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
