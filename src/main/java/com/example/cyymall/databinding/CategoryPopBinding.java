/*
 * Binds layout category_pop, giving typed final access to its LinearLayout root, a RecyclerView
 * and a TextView. Both inflate overloads end in bind. bind searches for rvSite and then tvClose,
 * and stops with a NullPointerException naming the first id it does not find.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class CategoryPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSite;

  @NonNull
  public final TextView tvClose;

  /**
   * Only bind constructs instances, after validating every view.
   */
  private CategoryPopBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSite,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.rvSite = rvSite;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation. A true attachToParent with a null parent throws at
    // addView instead.
    View root = inflater.inflate(R.layout.category_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: when rvSite is found but tvClose is not, id is left at the tvClose id and the
    // message names tvClose.
    missingId: {
      id = R.id.rvSite;
      RecyclerView rvSite = rootView.findViewById(id);
      if (rvSite == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CategoryPopBinding((LinearLayout) rootView, rvSite, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
