/*
 * Shows a centered dialog with update and cancel buttons and passes each tap to a VersionListener
 * set through setVersionListener.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;
import com.example.cyymall.databinding.VersionPopupBinding;

import razerdp.basepopup.BasePopupWindow;

public class VersionPopup extends BasePopupWindow {

    private VersionPopupBinding mBinding;
    private VersionListener mListener;

    public VersionPopup(Context context) {
        super(context);
        setContentView(R.layout.version_popup);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

        mBinding = VersionPopupBinding.bind(contentView);

        initListener();
    }

    private void initListener() {
        // Neither button dismisses the popup; the listener decides. Taps do nothing while no
        // listener is set.
        mBinding.tvUpdate.setOnClickListener(v -> {
            if (mListener != null) mListener.update();
        });

        mBinding.tvCancel.setOnClickListener(v -> {
            if (mListener != null) mListener.cancel();
        });
    }

    public void setVersionListener(VersionListener listener) {
        mListener = listener;
    }

    /**
     * update and cancel map one to one onto tvUpdate and tvCancel.
     */
    public interface VersionListener {
        void update();

        void cancel();
    }

}
