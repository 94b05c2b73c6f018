/*
 * Horizontal list spacing that puts the gap on the right of every item except the last.
 */
package com.example.cyymall.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表条目间距：除最后一条外，每条右侧留 space
 */
public class SpaceRightItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceRightItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 4 items, positions 0 to 2 get the gap and position 3 does not; a view with
        // NO_POSITION, or a list with no adapter, gets nothing.
        if (position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
