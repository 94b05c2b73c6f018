package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet for getting a picture: take a photo or pick one from the album. The choice goes
 * to the listener, which closes the popup.
 */
public class CameraPopup extends BasePopupWindow {
    private ChoosePicListener listener;

    public interface ChoosePicListener {
        void choose();

        void phone();
    }

    public void setListener(ChoosePicListener listener) {
        this.listener = listener;
    }

    public CameraPopup(Context context) {
        super(context);
        setContentView(R.layout.camera_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        contentView.findViewById(R.id.tvPhone).setOnClickListener(v -> {
            if (listener != null) listener.phone();
        });
        contentView.findViewById(R.id.tvChoose).setOnClickListener(v -> {
            if (listener != null) listener.choose();
        });
        contentView.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }
}
