/*
 * Binds the spec_pop layout to 38 typed views under a LinearLayout root: three FlowLayouts, nine
 * ImageViews, four LinearLayouts and 22 TextViews. The inflate methods build the tree and pass its
 * root to bind. bind looks up every id in a fixed sequence and builds the binding only when all of
 * them resolve; the first missing id ends the lookups with a NullPointerException naming it.
 * Fields, constructor parameters and lookups all follow the same case-sensitive name order, and
 * the binding holds views only, with no listeners or data.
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
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.FlowLayout;

public final class SpecPopBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to LinearLayout, not the result
   * of a separate lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * flSpec, flowLayout and tagFlowLayout are all FlowLayout. Each one is required, so a layout
   * missing any of these ids makes bind throw.
   */
  @NonNull
  public final FlowLayout flSpec;

  @NonNull
  public final FlowLayout flowLayout;

  /**
   * ivAdd and ivReduce are one pair of ImageViews, and ivThAdd/ivThReduce and ivYdAdd/ivYdReduce
   * are named the same way. The binding only exposes them and attaches no click handling or
   * counts.
   */
  @NonNull
  public final ImageView ivAdd;

  /**
   * ivClose is required like every other view here. bind treats none of these views as optional,
   * so a layout variant that lacks one of them cannot be bound.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * ivMarkPic and ivPic are separate ImageViews. bind requires both, even though nothing here
   * loads an image into either.
   */
  @NonNull
  public final ImageView ivMarkPic;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivThAdd;

  @NonNull
  public final ImageView ivThReduce;

  @NonNull
  public final ImageView ivYdAdd;

  @NonNull
  public final ImageView ivYdReduce;

  /**
   * llNum, llTop, llYdKth and llYds are inner LinearLayouts found by id. They are distinct from
   * rootView, which is also a LinearLayout but comes from the cast in bind.
   */
  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llYdKth;

  @NonNull
  public final LinearLayout llYds;

  @NonNull
  public final FlowLayout tagFlowLayout;

  /**
   * tvAdd through tvZjGm are the 22 TextView fields. Because every field is final, one binding
   * keeps pointing at the same views for its whole life, even if the layout's children are later
   * replaced.
   */
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddYd;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvKc;

  @NonNull
  public final TextView tvKthStock;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShowYdd;

  @NonNull
  public final TextView tvSm;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvThNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvXlcx;

  @NonNull
  public final TextView tvYdGm;

  @NonNull
  public final TextView tvYdNum;

  @NonNull
  public final TextView tvYdUnit;

  @NonNull
  public final TextView tvYdd;

  @NonNull
  public final TextView tvZjGm;

  /**
   * Private, so an instance exists only after bind has found all 38 views. It stores the
   * references as given and does not check them again.
   */
  private SpecPopBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flSpec,
      @NonNull FlowLayout flowLayout, @NonNull ImageView ivAdd, @NonNull ImageView ivClose,
      @NonNull ImageView ivMarkPic, @NonNull ImageView ivPic, @NonNull ImageView ivReduce,
      @NonNull ImageView ivThAdd, @NonNull ImageView ivThReduce, @NonNull ImageView ivYdAdd,
      @NonNull ImageView ivYdReduce, @NonNull LinearLayout llNum, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llYdKth, @NonNull LinearLayout llYds, @NonNull FlowLayout tagFlowLayout,
      @NonNull TextView tvAdd, @NonNull TextView tvAddYd, @NonNull TextView tvEndTime,
      @NonNull TextView tvKc, @NonNull TextView tvKthStock, @NonNull TextView tvLastPrice,
      @NonNull TextView tvLimit, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvShowYdd, @NonNull TextView tvSm,
      @NonNull TextView tvStock, @NonNull TextView tvThNum, @NonNull TextView tvTime,
      @NonNull TextView tvTip, @NonNull TextView tvXlcx, @NonNull TextView tvYdGm,
      @NonNull TextView tvYdNum, @NonNull TextView tvYdUnit, @NonNull TextView tvYdd,
      @NonNull TextView tvZjGm) {
    this.rootView = rootView;
    this.flSpec = flSpec;
    this.flowLayout = flowLayout;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivMarkPic = ivMarkPic;
    this.ivPic = ivPic;
    this.ivReduce = ivReduce;
    this.ivThAdd = ivThAdd;
    this.ivThReduce = ivThReduce;
    this.ivYdAdd = ivYdAdd;
    this.ivYdReduce = ivYdReduce;
    this.llNum = llNum;
    this.llTop = llTop;
    this.llYdKth = llYdKth;
    this.llYds = llYds;
    this.tagFlowLayout = tagFlowLayout;
    this.tvAdd = tvAdd;
    this.tvAddYd = tvAddYd;
    this.tvEndTime = tvEndTime;
    this.tvKc = tvKc;
    this.tvKthStock = tvKthStock;
    this.tvLastPrice = tvLastPrice;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvShowYdd = tvShowYdd;
    this.tvSm = tvSm;
    this.tvStock = tvStock;
    this.tvThNum = tvThNum;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvXlcx = tvXlcx;
    this.tvYdGm = tvYdGm;
    this.tvYdNum = tvYdNum;
    this.tvYdUnit = tvYdUnit;
    this.tvYdd = tvYdd;
    this.tvZjGm = tvZjGm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams for parent but returns
    // the inflated root rather than parent, which is what bind must receive. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.spec_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing id. For
    // example, with tvKc absent, the 19 lookups before it pass and id ends as R.id.tvKc.
    missingId: {
      id = R.id.flSpec;
      // findViewById is generic, so if the view under this id is not a FlowLayout, the assignment
      // throws ClassCastException rather than the missing-view error.
      FlowLayout flSpec = rootView.findViewById(id);
      if (flSpec == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMarkPic;
      ImageView ivMarkPic = rootView.findViewById(id);
      if (ivMarkPic == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.ivThAdd;
      ImageView ivThAdd = rootView.findViewById(id);
      if (ivThAdd == null) {
        break missingId;
      }

      id = R.id.ivThReduce;
      ImageView ivThReduce = rootView.findViewById(id);
      if (ivThReduce == null) {
        break missingId;
      }

      id = R.id.ivYdAdd;
      ImageView ivYdAdd = rootView.findViewById(id);
      if (ivYdAdd == null) {
        break missingId;
      }

      id = R.id.ivYdReduce;
      ImageView ivYdReduce = rootView.findViewById(id);
      if (ivYdReduce == null) {
        break missingId;
      }

      id = R.id.llNum;
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llYdKth;
      LinearLayout llYdKth = rootView.findViewById(id);
      if (llYdKth == null) {
        break missingId;
      }

      id = R.id.llYds;
      LinearLayout llYds = rootView.findViewById(id);
      if (llYds == null) {
        break missingId;
      }

      // tagFlowLayout is checked here, after the LinearLayouts and before the TextViews, because
      // the lookups follow field name order.
      id = R.id.tagFlowLayout;
      FlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAddYd;
      TextView tvAddYd = rootView.findViewById(id);
      if (tvAddYd == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvKc;
      TextView tvKc = rootView.findViewById(id);
      if (tvKc == null) {
        break missingId;
      }

      id = R.id.tvKthStock;
      TextView tvKthStock = rootView.findViewById(id);
      if (tvKthStock == null) {
        break missingId;
      }

      id = R.id.tvLastPrice;
      TextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShowYdd;
      TextView tvShowYdd = rootView.findViewById(id);
      if (tvShowYdd == null) {
        break missingId;
      }

      id = R.id.tvSm;
      TextView tvSm = rootView.findViewById(id);
      if (tvSm == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvThNum;
      TextView tvThNum = rootView.findViewById(id);
      if (tvThNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvXlcx;
      TextView tvXlcx = rootView.findViewById(id);
      if (tvXlcx == null) {
        break missingId;
      }

      id = R.id.tvYdGm;
      TextView tvYdGm = rootView.findViewById(id);
      if (tvYdGm == null) {
        break missingId;
      }

      id = R.id.tvYdNum;
      TextView tvYdNum = rootView.findViewById(id);
      if (tvYdNum == null) {
        break missingId;
      }

      id = R.id.tvYdUnit;
      TextView tvYdUnit = rootView.findViewById(id);
      if (tvYdUnit == null) {
        break missingId;
      }

      id = R.id.tvYdd;
      TextView tvYdd = rootView.findViewById(id);
      if (tvYdd == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 38 ids resolved to views.
      id = R.id.tvZjGm;
      TextView tvZjGm = rootView.findViewById(id);
      if (tvZjGm == null) {
        break missingId;
      }

      // The arguments are positional, and 22 of them share the TextView type. A reordering here
      // would still compile but would put one text view into another's field, so this list must
      // match the constructor's parameter order exactly.
      return new SpecPopBinding((LinearLayout) rootView, flSpec, flowLayout, ivAdd, ivClose,
          ivMarkPic, ivPic, ivReduce, ivThAdd, ivThReduce, ivYdAdd, ivYdReduce, llNum, llTop,
          llYdKth, llYds, tagFlowLayout, tvAdd, tvAddYd, tvEndTime, tvKc, tvKthStock, tvLastPrice,
          tvLimit, tvName, tvNum, tvPrice, tvShowYdd, tvSm, tvStock, tvThNum, tvTime, tvTip, tvXlcx,
          tvYdGm, tvYdNum, tvYdUnit, tvYdd, tvZjGm);
    }
    // getResourceName gives a package:type/entry name, so a missing tvKc yields a message ending
    // in id/tvKc rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so catch blocks written for other
    // exception types let it through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
