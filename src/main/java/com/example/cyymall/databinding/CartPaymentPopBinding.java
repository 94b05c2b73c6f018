/*
 * Binds layout cart_payment_pop, exposing its LinearLayout root, an ImageView and a TextView as
 * final fields. inflate passes the new root to bind. bind resolves ivSelect and then tvPay, and
 * throws with the first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class CartPaymentPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvPay;

  /**
   * Only bind calls this, once both views have been found.
   */
  private CartPaymentPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartPaymentPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartPaymentPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root. A true attach flag with a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.cart_payment_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartPaymentPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivSelect is checked before tvPay, so when both are missing the message names ivSelect.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CartPaymentPopBinding((LinearLayout) rootView, ivSelect, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
