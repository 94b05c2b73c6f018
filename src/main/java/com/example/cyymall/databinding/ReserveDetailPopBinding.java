/*
 * Binds the sixteen required child views of the reserve_detail_pop layout, three ImageViews, two
 * RecyclerViews and eleven TextViews, under a LinearLayout root. The inflate methods build the
 * tree and pass it to bind. bind finds each view in a fixed order and stops at the first one that
 * is absent, throwing with its resource name. Only when all sixteen are present does it call the
 * private constructor, so every public field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

/**
 * All fields are final and assigned once, so a binding never switches to another view tree.
 */
public final class ReserveDetailPopBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMarkPic;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Two RecyclerViews come from separate IDs, recyclerView and recyclerView1, and each field holds
   * only the view found for its own ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSyKthNum;

  @NonNull
  public final TextView tvThJl;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYqXq;

  @NonNull
  public final TextView tvYthNum;

  @NonNull
  public final TextView tvYyqNum;

  /**
   * Private; the constructor's argument order matches the order of bind's lookups, and bind is its
   * only caller.
   */
  private ReserveDetailPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMarkPic, @NonNull ImageView ivTitle, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull TextView tvAllNum, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvOrder, @NonNull TextView tvPrice,
      @NonNull TextView tvSyKthNum, @NonNull TextView tvThJl, @NonNull TextView tvTime,
      @NonNull TextView tvYqXq, @NonNull TextView tvYthNum, @NonNull TextView tvYyqNum) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMarkPic = ivMarkPic;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.tvAllNum = tvAllNum;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvPrice = tvPrice;
    this.tvSyKthNum = tvSyKthNum;
    this.tvThJl = tvThJl;
    this.tvTime = tvTime;
    this.tvYqXq = tvYqXq;
    this.tvYthNum = tvYthNum;
    this.tvYyqNum = tvYyqNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root;
    // attachToRoot stays false, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.reserve_detail_pop, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveDetailPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the sixteen lookups, so a break leaves it holding exactly
    // the ID that returned null.
    missingId: {
      id = R.id.ivClose;
      // Each findViewById result is cast to the local's type, so a view with the right ID but a
      // different class throws ClassCastException rather than reaching the missing-view path.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMarkPic;
      ImageView ivMarkPic = rootView.findViewById(id);
      if (ivMarkPic == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.tvAllNum;
      TextView tvAllNum = rootView.findViewById(id);
      if (tvAllNum == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSyKthNum;
      TextView tvSyKthNum = rootView.findViewById(id);
      if (tvSyKthNum == null) {
        break missingId;
      }

      id = R.id.tvThJl;
      TextView tvThJl = rootView.findViewById(id);
      if (tvThJl == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvYqXq;
      TextView tvYqXq = rootView.findViewById(id);
      if (tvYqXq == null) {
        break missingId;
      }

      id = R.id.tvYthNum;
      TextView tvYthNum = rootView.findViewById(id);
      if (tvYthNum == null) {
        break missingId;
      }

      id = R.id.tvYyqNum;
      TextView tvYyqNum = rootView.findViewById(id);
      if (tvYyqNum == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast still requires the tree's root
      // to be a LinearLayout.
      return new ReserveDetailPopBinding((LinearLayout) rootView, ivClose, ivMarkPic, ivTitle,
          recyclerView, recyclerView1, tvAllNum, tvMoney, tvName, tvOrder, tvPrice, tvSyKthNum,
          tvThJl, tvTime, tvYqXq, tvYthNum, tvYyqNum);
    }
    // Example: if the first four views are found and recyclerView1 is absent, id is
    // R.id.recyclerView1, the remaining eleven views are never looked up, and the message ends
    // with a name of the form package:id/recyclerView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
