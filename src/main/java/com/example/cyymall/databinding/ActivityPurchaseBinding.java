/*
 * Binds the activity_purchase layout: a LinearLayout root with a RecyclerView, a
 * SmartRefreshLayout and a CyyTitleBar. inflate produces the view tree and passes its root to
 * bind. bind looks up the three children by ID and builds the object only when each is found;
 * otherwise it throws NullPointerException with the missing ID's resource name.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBuy;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final CyyTitleBar titleBar;

  private ActivityPurchaseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBuy,
      @NonNull SmartRefreshLayout srlStore, @NonNull CyyTitleBar titleBar) {
    this.rootView = rootView;
    this.rvBuy = rvBuy;
    this.srlStore = srlStore;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as this layout's
    // root, which is what bind needs. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order rvBuy, srlStore, titleBar. id keeps the last one tried, so the
    // error names the first missing view in that order.
    missingId: {
      id = R.id.rvBuy;
      RecyclerView rvBuy = rootView.findViewById(id);
      if (rvBuy == null) {
        break missingId;
      }

      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ActivityPurchaseBinding((LinearLayout) rootView, rvBuy, srlStore, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
