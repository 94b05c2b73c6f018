/*
 * Dialog anchored at the top of the screen that shows a title and explanatory text about a
 * permission and closes when its confirm button is tapped. setView fills the two text views, so it
 * relies on the binding made in onViewCreated.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.PermissionPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class PermissionTipPopup extends BasePopupWindow {
    private PermissionPopBinding mBinding;

    public PermissionTipPopup(Context context) {
        super(context);
        setContentView(R.layout.permission_pop);
        setPopupGravity(Gravity.TOP);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = PermissionPopBinding.bind(contentView);
        mBinding.tvYes.setOnClickListener(view -> dismiss());
    }

    public void setView(String title, String content) {
        mBinding.tvTitle.setText(title);
        mBinding.tvContent.setText(content);
    }
}
