/*
 * Binds the item_no_wait_data layout, exposing its root ConstraintLayout and the ImageView ivPic
 * as fields filled once at bind time. The one-argument inflate passes a null parent and no
 * attachment to the three-argument form, which inflates the layout and calls bind on the result.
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

public final class ItemNoWaitDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPic;

    private ItemNoWaitDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoWaitDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with parent but attach false lets the root pick up layout params from parent;
     * addView then runs only when requested, and a null parent at that point throws.
     */
    @NonNull
    public static ItemNoWaitDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_no_wait_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoWaitDataBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A null lookup breaks out with id still holding R.id.ivPic, so the throw after the block
        // reports that view; the root must be a ConstraintLayout for the cast in the constructor
        // call.
        missingId: {
            id = R.id.ivPic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            return new ItemNoWaitDataBinding((ConstraintLayout) rootView, ivPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
