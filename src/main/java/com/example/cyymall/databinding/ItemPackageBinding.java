/*
 * Wraps the item_package layout, giving callers the root ConstraintLayout, a RoundImageView, an
 * ImageView and two TextViews as fields. inflate creates the tree and passes its root to bind,
 * which finds the four child views in order and throws, naming the first one missing. container is
 * not looked up but is the root itself, so it and getRoot return the same object.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.RoundImageView;

public final class ItemPackageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root view under a second name, assigned by a cast in bind, not found by id.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A RoundImageView, so the lookup in bind casts to it; a plain ImageView with this id would
     * cause a ClassCastException.
     */
    @NonNull
    public final RoundImageView image;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    private ItemPackageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull RoundImageView image,
            @NonNull ImageView ivPic, @NonNull TextView tvName, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.ivPic = ivPic;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params only; addView attaches when asked and needs a non-null
     * parent.
     */
    @NonNull
    public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPackageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Casting the root gives container without a search, so it is never the missing view;
            // a root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups go image, ivPic, tvName, tvNum, and each sets id first, so with tvName and
            // tvNum both absent the message names tvName.
            id = R.id.image;
            RoundImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            return new ItemPackageBinding((ConstraintLayout) rootView, container, image, ivPic,
                    tvName, tvNum);
        }
        // The int id recorded before the break becomes a resource name here, so the
        // NullPointerException identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
