/*
 * Binds the commodity_pop layout: a close image, price and sale images, price and sale rows, a
 * commodity list, a SmartRefreshLayout and a name text. Both inflate overloads lead to the
 * three-argument one, which inflates the layout and hands the root to bind; bind may also be
 * called directly on a view built elsewhere. bind looks up the eight IDs in the order the fields
 * are declared and either returns a complete instance or throws, naming the first ID it could not
 * find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommodityPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSale;

  @NonNull
  public final RecyclerView rvCommodity;

  /**
   * Typed as the library's SmartRefreshLayout, so callers can use its methods on this field
   * without a cast.
   */
  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final TextView tvName;

  private CommodityPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPrice, @NonNull ImageView ivSale, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llSale, @NonNull RecyclerView rvCommodity,
      @NonNull SmartRefreshLayout srlStore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPrice = ivPrice;
    this.ivSale = ivSale;
    this.llPrice = llPrice;
    this.llSale = llSale;
    this.rvCommodity = rvCommodity;
    this.srlStore = srlStore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, so code that holds only the interface can still reach this layout's
    // root view.
    return rootView;
  }

  @NonNull
  public static CommodityPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommodityPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commodity_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommodityPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block: each break jumps past its closing brace to the throw, while the return
    // inside it skips the throw entirely.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.rvCommodity;
      RecyclerView rvCommodity = rootView.findViewById(id);
      if (rvCommodity == null) {
        break missingId;
      }

      // The result type is inferred from the variable, so a view with this ID that is not a
      // SmartRefreshLayout throws ClassCastException here rather than reaching the missing-ID
      // path.
      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new CommodityPopBinding((LinearLayout) rootView, ivClose, ivPrice, ivSale, llPrice,
          llSale, rvCommodity, srlStore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
