package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.view.View;

/**
 * Supplies the entries of a NoticeView, one view per notice.
 */
public abstract class NoticeAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position);
}
