/*
 * Supplies search history chips to the custom flow layout. It shows at most 20 strings, and in
 * delete mode it shows a close icon on each chip that reports the chip's index to the listener.
 * Setting data, the check position or the delete mode calls notifyChange so the layout rebuilds
 * its views.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.example.cyymall.ui.custom_view.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends FlowLayoutAdapter {

    private CloseClickListener listener;

    public interface CloseClickListener{
        void closeClick(int pos);
    }

    public void setListener(CloseClickListener listener) {
        this.listener = listener;
    }

    /**
     * setNewData fills this list in place, while the constructor and setDataList replace it with
     * the caller's list.
     */
    private List<String> dataList = new ArrayList<>();
    private int mCheckedPosition = -1;//表示默认选中的

    public HistoryAdapter() {
    }

    public HistoryAdapter(List<String> list) {
        this.dataList = list;
    }

    /**
     * A null list is ignored and keeps the current data.
     */
    public void setDataList(List<String> list){
        if(list!=null ){
            this.dataList = list;
            notifyChange();
        }
    }

    /**
     * Calling with the position that is already checked clears it back to -1; any other value
     * becomes the checked position.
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
     * When true, createView shows the close icon on every chip.
     */
    private boolean isDelete;

    public void setDelete(boolean delete){
        isDelete = delete;
        notifyChange();
    }

    /**
     * Copies into the held list instead of keeping the argument. The argument is copied first, so
     * passing the held list itself keeps its entries.
     */
    public void setNewData(List<String> list) {
        if(list!=null){
            List<String> copy = new ArrayList<>(list);
            if(dataList==null){
                dataList = new ArrayList<>();
            }else{
                dataList.clear();
            }
            dataList.addAll(copy);
            notifyChange();
        }
    }

    /**
     * Does nothing if either list is null.
     */
    public void addData(List<String> list) {
        if(list!=null&&dataList!=null){
            dataList.addAll(list);
            notifyChange();
        }
    }

    @Override
    protected View createView(Context context, FlowLayout parent, final int position) {
        // The view is inflated without a parent, so the root's layout params are not applied; they
        // are set by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history,null);
        TextView textView = view.findViewById(R.id.tvName);
        textView.setText(dataList.get(position));
        ImageView imageView = view.findViewById(R.id.ivClose);
        if(isDelete)
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the view is created and stays valid only until the data
                // changes and the views are rebuilt.
                if(listener!=null)
                listener.closeClick(position);
            }
        });

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dip2px(context, 12);
        params.leftMargin = dip2px(context, 8);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public int getItemCount() {
        // Caps the chips at 20: a list of 25 entries shows indexes 0 to 19 only.
        return dataList.size()<=20?dataList.size():20;
    }

    @Override
    public Object getItem(int position) {
        if (dataList == null)
            return null;
        return dataList.get(position);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 12 dp at density 1.5 gives 18.5,
     * which becomes 18.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
