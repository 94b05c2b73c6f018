/*
 * Binds layout choose_coupon_pop, exposing its LinearLayout root and eight descendants: an
 * ImageView, two LinearLayouts, two RecyclerViews, a NestedScrollView and two TextViews. inflate
 * creates the tree and passes the root to bind. bind checks the eight ids one by one in
 * declaration order, so a successful binding guarantees that every field refers to a view found in
 * that tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ChooseCouponPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout rlNo;

  @NonNull
  public final LinearLayout rlYes;

  @NonNull
  public final RecyclerView rvNo;

  @NonNull
  public final RecyclerView rvYes;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNumNo;

  @NonNull
  public final TextView tvNumYes;

  /**
   * The list holds pairs of the same type, such as rlNo and rlYes or rvNo and rvYes. Swapping
   * either pair in bind would still compile but would cross the fields.
   */
  private ChooseCouponPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout rlNo, @NonNull LinearLayout rlYes, @NonNull RecyclerView rvNo,
      @NonNull RecyclerView rvYes, @NonNull NestedScrollView scrollView, @NonNull TextView tvNumNo,
      @NonNull TextView tvNumYes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlNo = rlNo;
    this.rlYes = rlYes;
    this.rvNo = rvNo;
    this.rvYes = rvYes;
    this.scrollView = scrollView;
    this.tvNumNo = tvNumNo;
    this.tvNumYes = tvNumYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCouponPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCouponPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The root is attached afterwards, and
    // only on request.
    View root = inflater.inflate(R.layout.choose_coupon_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCouponPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the field order below. Only the first missing id is ever reported, even when
    // several are absent.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // findViewById matches any descendant with this id. If the id occurs more than once in the
      // tree, the first match the search reaches is bound.
      id = R.id.rlNo;
      LinearLayout rlNo = rootView.findViewById(id);
      if (rlNo == null) {
        break missingId;
      }

      id = R.id.rlYes;
      LinearLayout rlYes = rootView.findViewById(id);
      if (rlYes == null) {
        break missingId;
      }

      id = R.id.rvNo;
      RecyclerView rvNo = rootView.findViewById(id);
      if (rvNo == null) {
        break missingId;
      }

      id = R.id.rvYes;
      RecyclerView rvYes = rootView.findViewById(id);
      if (rvYes == null) {
        break missingId;
      }

      // Worked case: when the first five views exist but scrollView does not, id holds the
      // scrollView id at the break, and tvNumNo and tvNumYes are never searched.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNumNo;
      TextView tvNumNo = rootView.findViewById(id);
      if (tvNumNo == null) {
        break missingId;
      }

      id = R.id.tvNumYes;
      TextView tvNumYes = rootView.findViewById(id);
      if (tvNumYes == null) {
        break missingId;
      }

      // A root other than a LinearLayout makes this cast throw ClassCastException.
      return new ChooseCouponPopBinding((LinearLayout) rootView, ivClose, rlNo, rlYes, rvNo, rvYes,
          scrollView, tvNumNo, tvNumYes);
    }
    // Only reached after a break. The message carries the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
