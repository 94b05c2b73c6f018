/*
 * Binds R.layout.fragment_selected_reporting: a ConstraintLayout root holding a
 * SmartRefreshLayout, a SwipeRecyclerView and three TextViews. Both inflate methods end in bind.
 * bind looks up the five children in declaration order and passes them to the private constructor.
 * If a child is missing, it throws with the first missing ID's resource name, so no instance ever
 * holds a null reference.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSelectedReportingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final SwipeRecyclerView srvOrdList;

  /**
   * tvAll, tvMyLike and tvNotLike are plain TextView references. The binding attaches no listeners
   * or text to them; callers set those up themselves.
   */
  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvMyLike;

  @NonNull
  public final TextView tvNotLike;

  private FragmentSelectedReportingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout srlStore, @NonNull SwipeRecyclerView srvOrdList,
      @NonNull TextView tvAll, @NonNull TextView tvMyLike, @NonNull TextView tvNotLike) {
    this.rootView = rootView;
    this.srlStore = srlStore;
    this.srvOrdList = srvOrdList;
    this.tvAll = tvAll;
    this.tvMyLike = tvMyLike;
    this.tvNotLike = tvNotLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, because attachment is done below with
    // addView. That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selected_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all five IDs, but the root itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentSelectedReportingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvOrdList;
      SwipeRecyclerView srvOrdList = rootView.findViewById(id);
      if (srvOrdList == null) {
        break missingId;
      }

      id = R.id.tvAll;
      // Each result is cast to TextView on assignment. A view with this ID of an unrelated class
      // throws ClassCastException rather than the missing-ID exception.
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvMyLike;
      TextView tvMyLike = rootView.findViewById(id);
      if (tvMyLike == null) {
        break missingId;
      }

      id = R.id.tvNotLike;
      TextView tvNotLike = rootView.findViewById(id);
      if (tvNotLike == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws if the root is not a
      // ConstraintLayout.
      return new FragmentSelectedReportingBinding((ConstraintLayout) rootView, srlStore, srvOrdList,
          tvAll, tvMyLike, tvNotLike);
    }
    // id keeps the last ID tried, so the message names the first missing view. For example, if
    // tvAll is found but tvMyLike is not, the message names tvMyLike, and tvNotLike is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
