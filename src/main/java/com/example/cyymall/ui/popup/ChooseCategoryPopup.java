/*
 * A popup that offers categories in a five-column grid. Tapping a category marks it selected in
 * the adapter's data, reports its position to ChooseSiteListener and closes the popup. No gravity
 * is set here, so BasePopupWindow's default placement applies. setData replaces the whole list.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.cyymall.R;
import com.example.cyymall.databinding.CategoryPopBinding;
import com.example.cyymall.nets.retrofit.bean.commodity.CategoryBean;
import com.example.cyymall.ui.fragment.CommodityFragment.adapter.CategoryAdapter;
import com.example.cyymall.utils.CyyDimenUtil;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.SpaceItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseCategoryPopup extends BasePopupWindow {

    private CategoryPopBinding mBinding;

    private CategoryAdapter categoryAdapter;

    private LinearLayoutManager layoutManager;

    private ChooseSiteListener mListener;

    public ChooseCategoryPopup(Context context) {
        super(context);
        setContentView(R.layout.category_pop);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = CategoryPopBinding.bind(contentView);

        initAdapter();
        initListener();
    }

    private void initListener() {
        mBinding.tvClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initAdapter() {
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's data is updated through DataUtils and redrawn before the listener
            // runs, so a listener that reads the adapter already sees the new selection.
            DataUtils.setCategorySelect(categoryAdapter.getData(), position);
            categoryAdapter.notifyDataSetChanged();
            if (mListener != null) {
                // Only the position is passed, so the caller has to map it back to the list it
                // gave setData.
                mListener.select(position);
            }
            // Closes the popup even when no listener is set.
            dismiss();
        });
        // Five columns per row, scrolling vertically; the grid manager is kept in a
        // LinearLayoutManager field, which it extends.
        layoutManager = new GridLayoutManager(getContext(), 5);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvSite.setLayoutManager(layoutManager);
        mBinding.rvSite.addItemDecoration(new SpaceItemDecoration(CyyDimenUtil.dp2px(getContext(), 16)));
        mBinding.rvSite.setAdapter(categoryAdapter);
    }

    public void setChooseSiteListener(ChooseSiteListener listener) {
        this.mListener = listener;
    }

    public void setData(List<CategoryBean> list) {
        categoryAdapter.setList(list);
    }

    public interface ChooseSiteListener {
        void select(int position);
    }
}
