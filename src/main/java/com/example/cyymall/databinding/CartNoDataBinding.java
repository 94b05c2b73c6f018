/*
 * Binds layout cart_no_data, exposing its LinearLayout root and one TextView, tvGoStore. inflate
 * creates the tree and bind either returns the binding or throws with the resource name of
 * tvGoStore when that view is absent.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class CartNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoStore;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private CartNoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoStore) {
    this.rootView = rootView;
    this.tvGoStore = tvGoStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only shapes the root's layout params, and any
    // attaching is done below.
    View root = inflater.inflate(R.layout.cart_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id that can ever appear in the failure message is
    // tvGoStore's.
    missingId: {
      id = R.id.tvGoStore;
      TextView tvGoStore = rootView.findViewById(id);
      if (tvGoStore == null) {
        break missingId;
      }

      // A root of another type than LinearLayout throws ClassCastException at this cast.
      return new CartNoDataBinding((LinearLayout) rootView, tvGoStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
