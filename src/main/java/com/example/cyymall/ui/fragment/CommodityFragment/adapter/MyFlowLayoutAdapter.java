/*
 * Supplies bold text tags to the custom flow layout, with at most one checked tag that toggles
 * when it is tapped again. Each change calls notifyChange so the layout recreates the tag views.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.example.cyymall.ui.custom_view.FlowLayoutAdapter;

import java.util.List;

public class MyFlowLayoutAdapter extends FlowLayoutAdapter {

    private List<String> dataList;
    private int mCheckedPosition = -1;//表示默认选中的

    public MyFlowLayoutAdapter(List<String> list) {
        this.dataList = list;
    }

    /**
     * The same position twice clears the check (to -1); a new position moves it.
     */
    public void setCheckedPosition(int checkedPosition) {
        if (mCheckedPosition == checkedPosition) {
            mCheckedPosition = -1;
        } else {
            mCheckedPosition = checkedPosition;
        }
        notifyChange();
    }

    /**
     * Keeps the given list; null is allowed, and then getItemCount returns 0.
     */
    public void setNewData(List<String> dataList) {
        this.dataList = dataList;
        notifyChange();
    }

    /**
     * Does nothing if either list is null; otherwise it appends to the held list, which may be the
     * caller's own list.
     */
    public void addData(List<String> list) {
        if(list!=null&&dataList!=null){
            dataList.addAll(list);
            notifyChange();
        }
    }

    @Override
    protected View createView(Context context, FlowLayout parent, final int position) {
        TextView view = new TextView(context);
        view.setText(dataList.get(position));
        view.setTextSize(12f);
        view.setTextColor(context.getResources().getColor(R.color.M0));
        view.setTypeface(null, Typeface.BOLD);

        view.setBackgroundResource(R.drawable.tag_background);
        // Only the checked position is marked selected; every other tag is reset, since views are
        // created fresh.
        view.setSelected(position == mCheckedPosition);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dip2px(context, 8);
        params.rightMargin = dip2px(context, 6);
        view.setLayoutParams(params);
        // The padding is in raw pixels, while the margins above are converted from dp.
        view.setPadding(16,6,16,6);
        return view;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        if (dataList == null)
            return null;
        return dataList.get(position);
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 1.5 gives 12.5, which becomes 12.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
