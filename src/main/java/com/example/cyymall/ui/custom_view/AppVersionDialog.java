/*
 * Shows an update prompt with an update button and a cancel button and passes each tap to an
 * optional listener. Neither button closes the dialog itself, so the listeners must do that.
 * setData must come before the first show, because the text is read into the view only when the
 * dialog is created. show and dismiss do nothing unless CyyActivityUtil reports the owner activity
 * as available. Setters return the dialog so calls can be chained.
 */
package com.example.cyymall.ui.custom_view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.cyymall.R;
import com.example.cyymall.utils.CyyActivityUtil;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

/**
 * 版本更新提示弹窗
 */
public class AppVersionDialog extends Dialog {
    private TextView tvUpdate;
    private TextView tvCancel;
    private TextView tvContent;
    private String content;

    public AppVersionDialog(Context context) {
        super(context);
        setOwnerActivity(context);
    }

    public AppVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOwnerActivity(context);
    }

    protected AppVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setOwnerActivity(context);
    }

    /**
     * Each constructor calls this. A non-Activity context only logs an error and leaves no owner
     * activity, which show and dismiss then check.
     */
    private void setOwnerActivity(Context context) {
        if (context instanceof Activity) {
            super.setOwnerActivity((Activity) context);
        } else {
            LogUtils.e(AppVersionDialog.class, "CyyDialog needs context as Activity!!!");
        }
    }

    private AppVersionDialog.onNoOnclickListener noOnclickListener;

    public interface onNoOnclickListener {

        void onNoClick();

    }

    /**
     * A null listener makes the cancel button do nothing when tapped.
     */
    public AppVersionDialog setNoOnclickListener(AppVersionDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
        return this;
    }

    private onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public AppVersionDialog setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.version_popup);
        // Taps outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    /**
     * Views exist only after setContentView in onCreate, so these fields stay null until the
     * dialog is first created.
     */
    private void initView() {
        tvUpdate = (TextView) findViewById(R.id.tvUpdate);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setText(content);
    }

    /**
     * Only stored here. The text reaches tvContent in initView, so a call after creation does not
     * change what is shown.
     */
    public AppVersionDialog setData(String content) {
        this.content = content;
        return this;
    }

    private void initEvent() {
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that RepeatedClickUtil treats as too fast for this view id is
                // dropped, so the listener is not run twice.
                if (RepeatedClickUtil.isFastDoubleClick(tvUpdate.getId()))
                    return;
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(tvCancel.getId()))
                    return;
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();

                }
            }
        });
    }

    /**
     * tvCancel is assigned only in onCreate, so this must be called after the dialog has been
     * created; before that the field is null.
     */
    public void setTvCancelGone() {
        tvCancel.setVisibility(View.GONE);

    }

    @Override
    public void show() {
        // If the owner activity is not available, the call is skipped silently and the dialog
        // never appears.
        if (CyyActivityUtil.isAvailable(getOwnerActivity())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (CyyActivityUtil.isAvailable(getOwnerActivity())) {
            super.dismiss();
        }
    }


}
