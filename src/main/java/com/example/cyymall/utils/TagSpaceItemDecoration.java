/*
 * Grid spacing that splits each column gap between its two neighbours, so every cell keeps the
 * same width. It adds a top gap to every row but the first.
 */
package com.example.cyymall.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 标签网格间距：列与列、行与行之间均为 space，两侧不留边
 */
public class TagSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public TagSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A layout that is not a grid counts as one column, which gives left 0 and right 0.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // Example with 3 columns and space 9: column 0 gets left 0 and right 6, column 1 gets 3
        // and 3, column 2 gets 6 and 0, so each gap adds up to 9.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
