/*
 * Shows search keywords in the app's own FlowLayout, ten at a time. setDataList keeps the full
 * list in allData, works out the page count and calls reloadNext. reloadNext copies the current
 * page into dataList and moves thisPage forward, wrapping around. After a load of page 0, thisPage
 * is always 1, and createView uses that to mark the first keyword as hot. setNewData and addData
 * edit dataList directly and leave the paging counters unchanged.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.SearchBean;
import com.example.cyymall.ui.custom_view.FlowLayout;
import com.example.cyymall.ui.custom_view.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFlowLayoutAdapter extends FlowLayoutAdapter {

    /**
     * The items on screen. getItemCount and createView read only this list.
     */
    private List<SearchBean> dataList = new ArrayList<>();
    /**
     * The full keyword list given to setDataList, kept by reference and paged through by
     * reloadNext.
     */
    private List<SearchBean> allData = new ArrayList<>();

    /**
     * -1 means nothing is checked. setCheckedPosition toggles it.
     */
    private int mCheckedPosition = -1;

    public SearchFlowLayoutAdapter() {
    }

    /**
     * Keeps at most 10 items. Longer lists are cut with subList, which is a view of the caller's
     * list, so later clear or add calls on dataList change that list too.
     */
    public SearchFlowLayoutAdapter(List<SearchBean> dataList) {
        if (dataList != null && dataList.size() <= 10) {
            this.dataList = dataList;
        } else if (dataList != null) {
            this.dataList = dataList.subList(0, 10);
        }
    }

    /**
     * Paging state: allPage counts pages of 10, thisPage is the next page reloadNext will load,
     * and allCount is the size of the last list given.
     */
    public int allPage = 0;
    public int thisPage = 0;
    public int allCount = 0;

    /**
     * Resets only allPage to 0. thisPage, allData and the shown items stay as they are.
     */
    public void setAllData() {
        allPage = 0;
    }

    /**
     * Choosing the checked position again clears it back to -1. Either way the layout is redrawn.
     */
    public void setCheckedPosition(int position) {
        if (mCheckedPosition == position) {
            mCheckedPosition = -1;
        } else {
            mCheckedPosition = position;
        }
        notifyChange();
    }
    public void setDataList(List<SearchBean> list){
        if(list != null && list.size() > 0){
            allCount = list.size();
            // Page count is the ceiling of size / 10. For 25 items, floor gives 2, the remainder
            // is 5, so there are 3 pages. For 20 items there are exactly 2. A null or empty list
            // is ignored and the old pages stay.
            int page = (int) Math.floor(list.size()/10.0);
            if(list.size()%10 == 0){
                allPage = page;
            }else{
                allPage = page + 1;
            }
            // reloadNext starts from whatever thisPage holds, so a new list is not forced back to
            // page 0 unless thisPage is past its last page.
            allData = list;
            reloadNext();
        }
    }

    /**
     * Copies the items from thisPage*10 up to but not including (thisPage+1)*10, then advances.
     * With 3 pages the loads go 0, 1, 2, 0 and so on. With exactly one page, thisPage is set to 1,
     * and the check at the top wraps it back to page 0 on the next call, as it does for a page
     * past the end of a shorter list.
     */
    public void reloadNext() {
        if (thisPage >= allPage) {
            thisPage = 0;
        }
        dataList.clear();
        for (int i = 0; i < allData.size(); i++) {
            // Scans the whole list and keeps the indices inside the page window. For example,
            // thisPage 2 keeps indices 20 to 29, or fewer on a short last page.
            if (i >= thisPage * 10 && i < (thisPage + 1) * 10) {
                dataList.add(allData.get(i));
            }
        }
        if (allPage == 1) { //刚刚好一页
            thisPage = 1;
        } else {
            if (thisPage == allPage - 1) {
                thisPage = 0;
            } else {
                thisPage++;
            }
        }
        notifyChange();
    }

    // 当前页到达总页数时回到第1页
    public void setPositionData() {
        // Sets thisPage to 1 only when it equals allPage. After a one-page load, thisPage is
        // already 1 and allPage is 1.
        if (thisPage == allPage) {
            thisPage = 1;
        }
    }

    /**
     * Replaces the shown items in place and redraws. Paging counters and allData are not touched,
     * and a null list is ignored.
     */
    public void setNewData(List<SearchBean> dataList) {
        if (dataList == null) {
            return;
        }
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        notifyChange();
    }

    /**
     * Appends to the shown items without paging, and does nothing for a null argument or when no
     * list is held.
     */
    public void addData(List<SearchBean> dataList) {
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
        // Inflated without a parent, so the margin params set below are the only layout params the
        // view gets.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, null);
        ((TextView) view.findViewById(R.id.tvName)).setText(dataList.get(position).getKeyword());
        TextView tvHot = view.findViewById(R.id.tvHot);
        // thisPage is 1 right after page 0 has been loaded, so the hot marker appears only on the
        // first keyword of the first page. INVISIBLE keeps the row widths the same.
        if (position == 0 && thisPage == 1) {
            tvHot.setVisibility(View.VISIBLE);
        } else {
            tvHot.setVisibility(View.INVISIBLE);
        }

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );

        params.leftMargin = dip2px(context, 8);

        view.setLayoutParams(params);

        return view;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    /**
     * Converts dp to pixels, rounding to the nearest value. At density 2.75, 8dp gives 22 + 0.5,
     * which truncates to 22.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
