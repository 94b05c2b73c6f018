/*
 * Turns the item_no_store layout into an object holding its root ConstraintLayout and its one
 * ImageView, ivPic. Inflation and binding are split: inflate builds the view tree, optionally adds
 * it to a parent, then delegates to bind, which finds ivPic and fails fast if it is absent.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ItemNoStoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPic;

    private ItemNoStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With parent null and attachToParent false the root gets no parent-derived layout params;
     * true with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static ItemNoStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_no_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoStoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // findViewById also checks rootView itself and all its descendants, and the recorded id
        // lets the code after the block name the first view not found; the cast to
        // ConstraintLayout requires the layout's root to be that type.
        missingId: {
            id = R.id.ivPic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            return new ItemNoStoreBinding((ConstraintLayout) rootView, ivPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
