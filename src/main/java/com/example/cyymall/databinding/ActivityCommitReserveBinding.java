/*
 * Inflates or wraps the activity_commit_reserve layout and resolves its eleven child views once.
 * It exposes them as final, non-null fields beside the LinearLayout root. Both inflate overloads
 * end in bind, which searches for each id in a fixed order and only then calls the private
 * constructor, so every instance holds all eleven views. When any view cannot be found, bind
 * throws instead of returning a partly filled object.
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
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityCommitReserveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final RecyclerView rvCommodity;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvAllPay;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvOtherPay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvSurplus;

  @NonNull
  public final TextView tvYH;

  private ActivityCommitReserveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgree,
      @NonNull RecyclerView rvCommodity, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvAllMoney, @NonNull TextView tvAllPay, @NonNull TextView tvFreight,
      @NonNull TextView tvOtherPay, @NonNull TextView tvPay, @NonNull TextView tvStoreName,
      @NonNull TextView tvSurplus, @NonNull TextView tvYH) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.rvCommodity = rvCommodity;
    this.titleBar = titleBar;
    this.tvAllMoney = tvAllMoney;
    this.tvAllPay = tvAllPay;
    this.tvFreight = tvFreight;
    this.tvOtherPay = tvOtherPay;
    this.tvPay = tvPay;
    this.tvStoreName = tvStoreName;
    this.tvSurplus = tvSurplus;
    this.tvYH = tvYH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommitReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommitReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent, if any, only
    // supplies layout params here. Attaching inside inflate would make it return the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_commit_reserve, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent with true throws a
      // NullPointerException here. The root is appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommitReserveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being sought, so a break leaves it naming the first
    // view that was not found. For example, if ivAgree and rvCommodity are found but titleBar is
    // not, id holds R.id.titleBar and the eight later lookups never run.
    missingId: {
      id = R.id.ivAgree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.rvCommodity;
      RecyclerView rvCommodity = rootView.findViewById(id);
      if (rvCommodity == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllMoney;
      TextView tvAllMoney = rootView.findViewById(id);
      if (tvAllMoney == null) {
        break missingId;
      }

      id = R.id.tvAllPay;
      TextView tvAllPay = rootView.findViewById(id);
      if (tvAllPay == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvOtherPay;
      TextView tvOtherPay = rootView.findViewById(id);
      if (tvOtherPay == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvSurplus;
      TextView tvSurplus = rootView.findViewById(id);
      if (tvSurplus == null) {
        break missingId;
      }

      id = R.id.tvYH;
      TextView tvYH = rootView.findViewById(id);
      if (tvYH == null) {
        break missingId;
      }

      // Arguments are matched by position and most are TextViews, so swapping two would still
      // compile but bind the wrong views. The cast requires the root passed to bind to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ActivityCommitReserveBinding((LinearLayout) rootView, ivAgree, rvCommodity,
          titleBar, tvAllMoney, tvAllPay, tvFreight, tvOtherPay, tvPay, tvStoreName, tvSurplus,
          tvYH);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into a name of the form package:id/entry, so a missing tvFreight yields a message
    // ending in ":id/tvFreight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
