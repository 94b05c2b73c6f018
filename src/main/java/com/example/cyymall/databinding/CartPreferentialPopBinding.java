/*
 * Binds layout cart_preferential_pop, giving typed access to its LinearLayout root, a
 * TagFlowLayout, an ImageView, a RecyclerView and a TextView. inflate builds the tree and hands
 * the root to bind. bind looks up the four ids in a fixed order, and the first one absent becomes
 * the subject of the NullPointerException it throws.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class CartPreferentialPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvYh;

  @NonNull
  public final TextView tvYh;

  /**
   * Parameter order is fixed by the call in bind. The constructor does no checking, because bind
   * has already rejected missing views.
   */
  private CartPreferentialPopBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull ImageView ivClose, @NonNull RecyclerView rvYh,
      @NonNull TextView tvYh) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivClose = ivClose;
    this.rvYh = rvYh;
    this.tvYh = tvYh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartPreferentialPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartPreferentialPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only for layout params. addView below attaches it
    // separately, and needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_preferential_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartPreferentialPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the whole subtree under rootView, so each view may sit at any depth in
    // the layout.
    missingId: {
      id = R.id.flowLayout;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Worked case: when flowLayout and ivClose exist but rvYh does not, id is set to the rvYh
      // id, the break skips tvYh, and the message ends in id/rvYh.
      id = R.id.rvYh;
      RecyclerView rvYh = rootView.findViewById(id);
      if (rvYh == null) {
        break missingId;
      }

      id = R.id.tvYh;
      TextView tvYh = rootView.findViewById(id);
      if (tvYh == null) {
        break missingId;
      }

      // A root that is not a LinearLayout triggers a ClassCastException here.
      return new CartPreferentialPopBinding((LinearLayout) rootView, flowLayout, ivClose, rvYh,
          tvYh);
    }
    // id holds the first missing view's id at this point, and getResourceName expands it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
