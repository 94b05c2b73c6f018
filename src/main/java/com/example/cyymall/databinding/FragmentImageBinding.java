/*
 * Binds the image fragment layout: a FrameLayout root holding two ImageViews with ids image and
 * markImage. inflate creates the tree from R.layout.fragment_image and passes it to bind, which
 * checks both ids in order and builds the object only if both are present.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class FragmentImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView markImage;

    private FragmentImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull ImageView markImage) {
        this.rootView = rootView;
        this.image = image;
        this.markImage = markImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when image is found but markImage is missing, the
        // break leaves id at R.id.markImage and the message names markImage.
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.markImage;
            ImageView markImage = rootView.findViewById(id);
            if (markImage == null) {
                break missingId;
            }

            // Both views are non-null here; the root must be a FrameLayout or this cast throws a
            // ClassCastException.
            return new FragmentImageBinding((FrameLayout) rootView, image, markImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
