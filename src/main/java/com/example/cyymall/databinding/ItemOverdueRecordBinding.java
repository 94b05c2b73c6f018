/*
 * Binds the item_overdue_record layout, exposing two ImageViews and eight TextViews under a root
 * ConstraintLayout. Callers inflate a new row with an inflate overload or pass an existing root to
 * bind, and in both cases bind resolves the ten child views once. The lookups run in declaration
 * order and stop at the first missing view, which is reported by name in a NullPointerException.
 * After a successful bind, every field is non-null and points into the same view tree as getRoot.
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

public final class ItemOverdueRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivPoint;

    @NonNull
    public final TextView tvNumAll;

    @NonNull
    public final TextView tvSj;

    @NonNull
    public final TextView tvThJs;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvYqJs;

    @NonNull
    public final TextView tvYqNum;

    @NonNull
    public final TextView tvYqSj;

    @NonNull
    public final TextView tvYqTime;

    /**
     * Private, reached only from bind after all ten lookups succeed, so no field can be null.
     */
    private ItemOverdueRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLine,
            @NonNull ImageView ivPoint, @NonNull TextView tvNumAll, @NonNull TextView tvSj,
            @NonNull TextView tvThJs, @NonNull TextView tvTime, @NonNull TextView tvYqJs,
            @NonNull TextView tvYqNum, @NonNull TextView tvYqSj, @NonNull TextView tvYqTime) {
        this.rootView = rootView;
        this.ivLine = ivLine;
        this.ivPoint = ivPoint;
        this.tvNumAll = tvNumAll;
        this.tvSj = tvSj;
        this.tvThJs = tvThJs;
        this.tvTime = tvTime;
        this.tvYqJs = tvYqJs;
        this.tvYqNum = tvYqNum;
        this.tvYqSj = tvYqSj;
        this.tvYqTime = tvYqTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so the root's own layout params come from the XML
     * without a container to resolve them against.
     */
    @NonNull
    public static ItemOverdueRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOverdueRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false to the inflater and applied through addView instead;
        // true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.item_overdue_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOverdueRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id variable is overwritten before each search and read only after the block, so it
        // always names the last view searched, which on a break is the one that came back null.
        missingId: {
            // The lookups run ivLine, ivPoint, tvNumAll, tvSj, tvThJs, tvTime, tvYqJs, tvYqNum,
            // tvYqSj, then tvYqTime; if tvSj and tvYqTime were both absent, only tvSj would be
            // reported.
            id = R.id.ivLine;
            ImageView ivLine = rootView.findViewById(id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.ivPoint;
            ImageView ivPoint = rootView.findViewById(id);
            if (ivPoint == null) {
                break missingId;
            }

            id = R.id.tvNumAll;
            TextView tvNumAll = rootView.findViewById(id);
            if (tvNumAll == null) {
                break missingId;
            }

            id = R.id.tvSj;
            TextView tvSj = rootView.findViewById(id);
            if (tvSj == null) {
                break missingId;
            }

            id = R.id.tvThJs;
            TextView tvThJs = rootView.findViewById(id);
            if (tvThJs == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvYqJs;
            TextView tvYqJs = rootView.findViewById(id);
            if (tvYqJs == null) {
                break missingId;
            }

            id = R.id.tvYqNum;
            TextView tvYqNum = rootView.findViewById(id);
            if (tvYqNum == null) {
                break missingId;
            }

            id = R.id.tvYqSj;
            TextView tvYqSj = rootView.findViewById(id);
            if (tvYqSj == null) {
                break missingId;
            }

            id = R.id.tvYqTime;
            TextView tvYqTime = rootView.findViewById(id);
            if (tvYqTime == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a ConstraintLayout; otherwise
            // ClassCastException is thrown after all lookups have passed.
            return new ItemOverdueRecordBinding((ConstraintLayout) rootView, ivLine, ivPoint,
                    tvNumAll, tvSj, tvThJs, tvTime, tvYqJs, tvYqNum, tvYqSj, tvYqTime);
        }
        // getResourceName converts the recorded id to its entry name for the message; the throw is
        // reached only by a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
