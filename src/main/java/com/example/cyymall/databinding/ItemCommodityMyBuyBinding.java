/*
 * Holds typed references to the views of the item_commodity_my_buy layout, under a
 * ConstraintLayout root. The references are two ImageViews, a RoundImageView, a RelativeLayout,
 * two LinearLayouts and four TextViews. Inflate builds the view tree and passes its root to bind,
 * which checks all ten children in a fixed order. A missing child stops the lookups and is
 * reported by name. Fields are final and set only through the private constructor, so a returned
 * instance always has every reference.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.RoundImageView;

public final class ItemCommodityMyBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivMarkPic;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llBuyTime;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrePrice;

  @NonNull
  public final TextView tvPrice;

  private ItemCommodityMyBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBuy,
      @NonNull ImageView ivMarkPic, @NonNull RoundImageView ivPic, @NonNull RelativeLayout llBottom,
      @NonNull LinearLayout llBuyTime, @NonNull LinearLayout llContent,
      @NonNull TextView tvBuyTime, @NonNull TextView tvName, @NonNull TextView tvPrePrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBuy = ivBuy;
    this.ivMarkPic = ivMarkPic;
    this.ivPic = ivPic;
    this.llBottom = llBottom;
    this.llBuyTime = llBuyTime;
    this.llContent = llContent;
    this.tvBuyTime = tvBuyTime;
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
  public static ItemCommodityMyBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityMyBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step below, so a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_commodity_my_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityMyBuyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched. A null result breaks out with id still set, and later
    // lookups are skipped. For example, if llBuyTime is absent, ivBuy through llBottom are found
    // first. id then ends at R.id.llBuyTime, and llContent onward is never looked up.
    missingId: {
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
      // Typed as RoundImageView, so a view of another class under this id throws
      // ClassCastException rather than being treated as missing.
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RelativeLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBuyTime;
      LinearLayout llBuyTime = rootView.findViewById(id);
      if (llBuyTime == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvBuyTime;
      TextView tvBuyTime = rootView.findViewById(id);
      if (tvBuyTime == null) {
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

      // The root is cast to ConstraintLayout here. A layout with another root type throws
      // ClassCastException only after all ten lookups succeed.
      return new ItemCommodityMyBuyBinding((ConstraintLayout) rootView, ivBuy, ivMarkPic, ivPic,
          llBottom, llBuyTime, llContent, tvBuyTime, tvName, tvPrePrice, tvPrice);
    }
    // Turns the id left by the break into its resource name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
