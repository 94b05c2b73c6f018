/*
 * Binds the views of the activity_refund_detail layout to typed final fields, so callers do not
 * have to look them up again. Both inflate overloads inflate the layout and then pass the new root
 * to bind, and bind can also be called directly with a root that is already inflated. bind looks
 * up each required id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. When every view is found, bind hands them all to the
 * private constructor, and getRoot returns the root LinearLayout.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityRefundDetailBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the view it receives to LinearLayout, so a root of any
   * other class fails there with a ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTime;

  private ActivityRefundDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imgRecyclerView, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull CyyTitleBar titleBar, @NonNull TextView tvCancel,
      @NonNull TextView tvDescribe, @NonNull TextView tvDetail, @NonNull TextView tvEdit,
      @NonNull TextView tvOrderId, @NonNull TextView tvPrice, @NonNull TextView tvReason,
      @NonNull TextView tvRemark, @NonNull TextView tvStatus, @NonNull TextView tvStoreName,
      @NonNull TextView tvTime) {
    // Only stores references. bind is the only caller, and it has already checked every argument
    // for null.
    this.rootView = rootView;
    this.imgRecyclerView = imgRecyclerView;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvDescribe = tvDescribe;
    this.tvDetail = tvDetail;
    this.tvEdit = tvEdit;
    this.tvOrderId = tvOrderId;
    this.tvPrice = tvPrice;
    this.tvReason = tvReason;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvStoreName = tvStoreName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and the root is
    // returned unattached; the caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params for
    // the root from that parent without adding the root to it. Adding happens separately below,
    // and only when requested.
    View root = inflater.inflate(R.layout.activity_refund_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it;
    // a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, it goes through bind, so a layout that lacks any
    // required id fails here rather than later in the caller.
    return bind(root);
  }

  @NonNull
  public static ActivityRefundDetailBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. After a break it therefore still holds the id whose view
    // was not found, and the throw below reports that id.
    int id;
    // The labeled block gives every miss a single exit: any null lookup breaks past the return to
    // the throw. Checks run in field order, so if both imgRecyclerView and tvTime are absent, the
    // message names imgRecyclerView.
    missingId: {
      id = R.id.imgRecyclerView;
      // findViewById searches rootView and all its descendants, so a required view may sit at any
      // depth under the root.
      RecyclerView imgRecyclerView = rootView.findViewById(id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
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

      // Reached only when all fifteen lookups have succeeded.
      return new ActivityRefundDetailBinding((LinearLayout) rootView, imgRecyclerView, llBottom,
          recyclerView, titleBar, tvCancel, tvDescribe, tvDetail, tvEdit, tvOrderId, tvPrice,
          tvReason, tvRemark, tvStatus, tvStoreName, tvTime);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers can rely on
    // every public field of a returned binding being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
