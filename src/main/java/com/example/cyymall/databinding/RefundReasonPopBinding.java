/*
 * Binds the three required child views of the refund_reason_pop layout under a LinearLayout root
 * to typed final fields. inflate builds the tree and passes its root to bind. bind looks each view
 * up in order and throws naming the first missing ID. The ivClose and rvYh IDs share their R.id
 * constants with other layouts, but lookups here only search this tree.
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

public final class RefundReasonPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvYh;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so instances exist only after bind's lookups all succeed.
   */
  private RefundReasonPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvYh, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvYh = rvYh;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundReasonPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses neither a parent nor attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundReasonPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; the parent, when given, only informs the root's layout
    // params.
    View root = inflater.inflate(R.layout.refund_reason_pop, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundReasonPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block with id still set to the ID that failed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvYh;
      RecyclerView rvYh = rootView.findViewById(id);
      if (rvYh == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RefundReasonPopBinding((LinearLayout) rootView, ivClose, rvYh, tvSure);
    }
    // Example: if ivClose and rvYh are found but tvSure is not, id is R.id.tvSure, and the message
    // ends with a name of the form package:id/tvSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
