/*
 * Holds typed references to the views of the item_commodity_goods layout. The layout has a
 * ConstraintLayout root with a TagFlowLayout, three image views (one of them a RoundImageView), a
 * RelativeLayout and four TextViews. Inflate builds the tree and passes its root to bind, which
 * finds each child by id and returns an instance only if all nine exist. Every field is final and
 * assigned once in the private constructor.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemCommodityGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivMarkPic;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrePrice;

  @NonNull
  public final TextView tvPrice;

  private ItemCommodityGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull ImageView ivBuy, @NonNull ImageView ivMarkPic,
      @NonNull RoundImageView ivPic, @NonNull RelativeLayout llBottom,
      @NonNull TextView tvDescribe, @NonNull TextView tvName, @NonNull TextView tvPrePrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivBuy = ivBuy;
    this.ivMarkPic = ivMarkPic;
    this.ivPic = ivPic;
    this.llBottom = llBottom;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvPrePrice = tvPrePrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding to the parent happens
    // afterward, only when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.item_commodity_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order listed, and id is reassigned before each one. At a break,
    // id therefore names the first absent view. For example, if llBottom is missing, the four
    // lookups before it succeed and id holds R.id.llBottom. The message then names llBottom, and
    // tvDescribe through tvPrice are never searched.
    missingId: {
      id = R.id.flowLayout;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivMarkPic;
      ImageView ivMarkPic = rootView.findViewById(id);
      if (ivMarkPic == null) {
        break missingId;
      }

      id = R.id.ivPic;
      // The lookup is typed as RoundImageView, so a view with this id of a different class throws
      // ClassCastException rather than returning null.
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RelativeLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrePrice;
      TextView tvPrePrice = rootView.findViewById(id);
      if (tvPrePrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout. Any other type throws
      // ClassCastException at this point.
      return new ItemCommodityGoodsBinding((ConstraintLayout) rootView, flowLayout, ivBuy, ivMarkPic,
          ivPic, llBottom, tvDescribe, tvName, tvPrePrice, tvPrice);
    }
    // The failing id is converted to its resource name so the NullPointerException reports which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
