package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.view.View;

/**
 * Supplies the child views of a FlowLayout. notifyChange() makes the layout it is set on rebuild
 * all of its children.
 */
public abstract class FlowLayoutAdapter {
    private FlowLayout flowLayout;

    void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public void notifyChange() {
        if (flowLayout != null) {
            flowLayout.rebuild();
        }
    }

    protected abstract View createView(Context context, FlowLayout parent, int position);

    public abstract int getItemCount();

    public abstract Object getItem(int position);
}
