/*
 * Holds typed references to the views of the item_commodity_title layout. Under its
 * ConstraintLayout root are two ImageViews, three LinearLayouts and tvName. Inflate creates the
 * tree and hands its root to bind, which finds every child by id. Bind returns a fully populated
 * instance or throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ItemCommodityTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSale;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvName;

  private ItemCommodityTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPrice,
      @NonNull ImageView ivSale, @NonNull LinearLayout llPrice, @NonNull LinearLayout llSale,
      @NonNull LinearLayout llTitle, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPrice = ivPrice;
    this.ivSale = ivSale;
    this.llPrice = llPrice;
    this.llSale = llSale;
    this.llTitle = llTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The root is added to the parent afterward
    // if requested, which throws when parent is null.
    View root = inflater.inflate(R.layout.item_commodity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six lookups sets id first, so at a break id identifies the failing view. For
    // example, if llSale is missing, ivPrice, ivSale and llPrice are found first. id then holds
    // R.id.llSale, and llTitle and tvName are never searched.
    missingId: {
      id = R.id.ivPrice;
      ImageView ivPrice = rootView.findViewById(id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.ivSale;
      ImageView ivSale = rootView.findViewById(id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llSale;
      LinearLayout llSale = rootView.findViewById(id);
      if (llSale == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six children exist. The ConstraintLayout cast throws
      // ClassCastException for a layout with another root type.
      return new ItemCommodityTitleBinding((ConstraintLayout) rootView, ivPrice, ivSale, llPrice,
          llSale, llTitle, tvName);
    }
    // Resolves the failing id to its resource name so the NullPointerException identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
