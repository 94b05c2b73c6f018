/*
 * Wraps the item_notice layout, exposing its root ConstraintLayout, two ImageViews and two
 * TextViews as final fields. inflate builds the tree and passes it to bind, which looks up the
 * four child views in a fixed order and builds the binding only if every one is found. clSite is
 * not looked up but is the root view itself, so it and getRoot refer to the same object.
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

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, set by the cast in bind rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout clSite;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to obtain an instance and every field is non-null once it
     * exists.
     */
    private ItemNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSite, @NonNull ImageView ivPic, @NonNull ImageView ivRight,
            @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clSite = clSite;
        this.ivPic = ivPic;
        this.ivRight = ivRight;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation attaches nothing by itself; attachToParent true with a null parent makes addView
     * throw a NullPointerException.
     */
    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root is cast directly instead of searched for, so clSite can never be the
            // missing view; a root of another type fails here with ClassCastException.
            ConstraintLayout clSite = (ConstraintLayout) rootView;

            // Lookups run ivPic, ivRight, tvName, tvTitle, and the first null breaks out with id
            // set to it; if both ivRight and tvName were absent, the message would name only
            // ivRight.
            id = R.id.ivPic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemNoticeBinding((ConstraintLayout) rootView, clSite, ivPic, ivRight,
                    tvName, tvTitle);
        }
        // getResourceName turns the int id into its resource name so the exception says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
