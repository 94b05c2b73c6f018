/* Stand-in for ZoomPreviewPicture (com.previewlibrary): one preview page showing a picture through the ZoomMediaLoader; a tap leaves the preview unless a listener is set. */
package com.previewlibrary.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.wight.SmoothImageView;

public class BasePhotoFragment extends Fragment {
    private static final String KEY_ITEM = "key_item";
    /** Takes the tap on the picture instead of leaving the preview. */
    public static View.OnClickListener listener;

    private FrameLayout rootView;
    private SmoothImageView imageView;

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item,
                                                boolean currentIndex, boolean isSingleFling, boolean isDrag, float sensitivity) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        // The currentIndex, isSingleFling, isDrag and sensitivity arguments are dropped here, so
        // the page has no drag-to-close or fling handling; ZoomPreviewPicture puts these values in
        // the page's arguments and uses them for those gestures.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        rootView.setBackgroundColor(Color.BLACK);
        imageView = new SmoothImageView(inflater.getContext());
        rootView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else if (getActivity() instanceof GPreviewActivity) {
                ((GPreviewActivity) getActivity()).transformOut();
            }
        });
        IThumbViewInfo item = getArguments() == null ? null : getArguments().getParcelable(KEY_ITEM);
        if (item != null && ZoomMediaLoader.getInstance().getLoader() != null) {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, item.getUrl(), imageView);
        }
        return rootView;
    }

    public void transformIn() {
        if (imageView != null) {
            imageView.transformIn(status -> changeBg(Color.BLACK));
        }
    }

    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (imageView == null) {
            listener.onTransformCompleted(SmoothImageView.Status.STATE_OUT);
        } else {
            imageView.transformOut(listener);
        }
    }

    public void changeBg(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }
}
