/*
 * Shows a bottom sheet with four share actions and a cancel button, and passes each action to a
 * ShareClickListener supplied by the caller. The popup dismisses itself only on cancel; after a
 * share action, the caller decides whether to close it.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.SharePopBinding;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {


    private SharePopBinding mBinding;
    /**
     * Optional. Taps on the share rows are ignored until setListener provides one, and it can be
     * replaced at any time.
     */
    private ShareClickListener listener;

    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    public SharePopup(Context context) {
        super(context);
        setContentView(R.layout.share_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mBinding = SharePopBinding.bind(contentView);

        initListener();
    }

    private void initListener() {
        mBinding.rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row handlers do not dismiss the popup, so a listener that wants it closed
                // must call dismiss itself.
                if(listener != null){
                    listener.onShare();
                }
            }
        });

        mBinding.rlWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onShareFriend();
                }
            }
        });

        mBinding.rlCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCopy();
                }
            }
        });

        mBinding.rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onSave();
                }
            }
        });

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Callback for the four action rows, one method per row: rlWx, rlWxFriend, rlCopy and rlSave,
     * in that order.
     */
    public interface ShareClickListener{
        void onShare();
        void onShareFriend();
        void onCopy();
        void onSave();
    }
}
