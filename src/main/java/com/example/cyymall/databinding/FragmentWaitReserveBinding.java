/*
 * Binds the five required child views of the fragment_wait_reserve layout under a LinearLayout
 * root. The inflate methods create the tree and pass its root to bind. bind looks up each view in
 * a fixed order and either builds the binding or stops at the first missing view and throws,
 * naming that ID. Callers read the public final fields and place getRoot's view on screen.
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

public final class FragmentWaitReserveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView rvNormal;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPriceAll;

  @NonNull
  public final TextView tvRule;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private FragmentWaitReserveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RecyclerView rvNormal, @NonNull TextView tvPay, @NonNull TextView tvPriceAll,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rvNormal = rvNormal;
    this.tvPay = tvPay;
    this.tvPriceAll = tvPriceAll;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout params are not taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only informs layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.fragment_wait_reserve, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitReserveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each findViewById, so after a break it holds exactly the ID that could
    // not be found.
    missingId: {
      id = R.id.ivSelect;
      // The result is cast to the local's type, so a view with this ID that is not an ImageView
      // throws ClassCastException instead of breaking out.
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rvNormal;
      RecyclerView rvNormal = rootView.findViewById(id);
      if (rvNormal == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPriceAll;
      TextView tvPriceAll = rootView.findViewById(id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout.
      return new FragmentWaitReserveBinding((LinearLayout) rootView, ivSelect, rvNormal, tvPay,
          tvPriceAll, tvRule);
    }
    // Example: with ivSelect, rvNormal and tvPay found but tvPriceAll absent, id is
    // R.id.tvPriceAll, tvRule is never looked up, and the message ends with package:id/tvPriceAll
    // in that form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
