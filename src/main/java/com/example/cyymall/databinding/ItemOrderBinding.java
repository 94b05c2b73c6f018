/*
 * Binds the item_order layout, a row with sixteen child views plus its root ConstraintLayout,
 * including a nested RecyclerView and a CountDownTextView. Both inflate overloads inflate the
 * layout and pass the root to bind, which resolves every child once in a fixed order and stores
 * them in final fields. If any lookup returns null, bind stops at that view and throws with its
 * resource name, so no partly filled binding is ever created. Code that fills the row reads the
 * fields directly instead of calling findViewById again.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CountDownTextView;

public final class ItemOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPrice;

    @NonNull
    public final ImageView ivStore;

    /**
     * Declared as a ConstraintLayout despite its prefix; the lookup in bind is cast to that type,
     * so the view with this id must be one.
     */
    @NonNull
    public final ConstraintLayout llCommodity;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llRefund;

    /**
     * A nested list inside the row; this binding only finds it, and its adapter and layout manager
     * are set by the code using the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCommodityNum;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvNum;

    /**
     * Typed as CountDownTextView, so the generic findViewById result in bind is cast to it; a
     * plain TextView with this id would throw ClassCastException there.
     */
    @NonNull
    public final CountDownTextView tvPay;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTransport;

    /**
     * Private; bind is the sole caller, so each instance has all seventeen views resolved.
     */
    private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPrice,
            @NonNull ImageView ivStore, @NonNull ConstraintLayout llCommodity,
            @NonNull LinearLayout llName, @NonNull LinearLayout llRefund,
            @NonNull RecyclerView recyclerView, @NonNull TextView text, @NonNull TextView tvCancel,
            @NonNull TextView tvCommodityNum, @NonNull TextView tvDescribe, @NonNull TextView tvNum,
            @NonNull CountDownTextView tvPay, @NonNull TextView tvPrice, @NonNull TextView tvStatus,
            @NonNull TextView tvStoreName, @NonNull TextView tvTime,
            @NonNull TextView tvTransport) {
        this.rootView = rootView;
        this.ivPrice = ivPrice;
        this.ivStore = ivStore;
        this.llCommodity = llCommodity;
        this.llName = llName;
        this.llRefund = llRefund;
        this.recyclerView = recyclerView;
        this.text = text;
        this.tvCancel = tvCancel;
        this.tvCommodityNum = tvCommodityNum;
        this.tvDescribe = tvDescribe;
        this.tvNum = tvNum;
        this.tvPay = tvPay;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.tvStoreName = tvStoreName;
        this.tvTime = tvTime;
        this.tvTransport = tvTransport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root gets no layout params from a container; use the
     * three-argument form when the row goes into a RecyclerView.
     */
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent only for layout params; adding to the parent is done below, and
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each of the sixteen lookups sets id first, so a break carries the failing id out of the
        // block; with ivPrice found but ivStore missing, the loop stops at ivStore and nothing
        // after it is searched.
        missingId: {
            id = R.id.ivPrice;
            ImageView ivPrice = rootView.findViewById(id);
            if (ivPrice == null) {
                break missingId;
            }

            id = R.id.ivStore;
            ImageView ivStore = rootView.findViewById(id);
            if (ivStore == null) {
                break missingId;
            }

            id = R.id.llCommodity;
            ConstraintLayout llCommodity = rootView.findViewById(id);
            if (llCommodity == null) {
                break missingId;
            }

            id = R.id.llName;
            LinearLayout llName = rootView.findViewById(id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.llRefund;
            LinearLayout llRefund = rootView.findViewById(id);
            if (llRefund == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvCommodityNum;
            TextView tvCommodityNum = rootView.findViewById(id);
            if (tvCommodityNum == null) {
                break missingId;
            }

            id = R.id.tvDescribe;
            TextView tvDescribe = rootView.findViewById(id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            // The assignment casts findViewById's result to CountDownTextView, so a wrong view
            // type fails here rather than at null check.
            id = R.id.tvPay;
            CountDownTextView tvPay = rootView.findViewById(id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStoreName;
            TextView tvStoreName = rootView.findViewById(id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTransport;
            TextView tvTransport = rootView.findViewById(id);
            if (tvTransport == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout for the root field; a layout whose root is
            // another type throws ClassCastException even when every child was found.
            return new ItemOrderBinding((ConstraintLayout) rootView, ivPrice, ivStore, llCommodity,
                    llName, llRefund, recyclerView, text, tvCancel, tvCommodityNum, tvDescribe,
                    tvNum, tvPay, tvPrice, tvStatus, tvStoreName, tvTime, tvTransport);
        }
        // Reached only through a break; getResourceName returns the package:type/entry form, for
        // example the id name of tvTransport, so the message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
