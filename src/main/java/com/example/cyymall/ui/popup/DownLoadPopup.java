/*
 * Builds a popup from the download layout pinned to the bottom of the screen and wires its two
 * buttons once the views exist: the save button calls the registered listener, and cancel
 * dismisses the popup itself.
 */
package com.example.cyymall.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.example.cyymall.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet offering to save the picture being viewed. Saving goes to the listener, which
 * closes the popup.
 */
public class DownLoadPopup extends BasePopupWindow {
    private DownloadListener listener;

    public interface DownloadListener {
        void download();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownLoadPopup(Context context) {
        super(context);
        setContentView(R.layout.download_pop);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        contentView.findViewById(R.id.tvDownload).setOnClickListener(v -> {
            // The listener can be set any time after construction; with none set, a tap does
            // nothing and the popup stays open.
            if (listener != null) listener.download();
        });
        contentView.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }
}
