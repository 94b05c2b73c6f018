/*
 * Holds typed references to the views of the zsb_tip_pop layout, whose root must be a
 * LinearLayout. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * ten required child views by id and builds the binding only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first id not found. Callers then reach the views
 * through the public final fields and getRoot.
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

public final class ZsbTipPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFreight;

  @NonNull
  public final ImageView ivZSB;

  @NonNull
  public final LinearLayout llZsbCommodity;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView tvYs;

  @NonNull
  public final TextView tvZSB;

  @NonNull
  public final TextView tvZc;

  @NonNull
  public final RecyclerView ysRecyclerView;

  @NonNull
  public final RecyclerView zcRecyclerView;

  /**
   * Private, so instances come only from bind, after all ten lookups have returned non-null views.
   */
  private ZsbTipPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFreight,
      @NonNull ImageView ivZSB, @NonNull LinearLayout llZsbCommodity, @NonNull TextView tvRule,
      @NonNull TextView tvYes, @NonNull TextView tvYs, @NonNull TextView tvZSB,
      @NonNull TextView tvZc, @NonNull RecyclerView ysRecyclerView,
      @NonNull RecyclerView zcRecyclerView) {
    this.rootView = rootView;
    this.ivFreight = ivFreight;
    this.ivZSB = ivZSB;
    this.llZsbCommodity = llZsbCommodity;
    this.tvRule = tvRule;
    this.tvYes = tvYes;
    this.tvYs = tvYs;
    this.tvZSB = tvZSB;
    this.tvZc = tvZc;
    this.ysRecyclerView = ysRecyclerView;
    this.zcRecyclerView = zcRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsbTipPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsbTipPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so inflate returns
    // the layout root rather than the parent, then adds it by hand below; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.zsb_tip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsbTipPopBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the view that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; the return inside is
    // reached only if all ten lookups succeed.
    missingId: {
      id = R.id.ivFreight;
      ImageView ivFreight = rootView.findViewById(id);
      if (ivFreight == null) {
        break missingId;
      }

      id = R.id.ivZSB;
      ImageView ivZSB = rootView.findViewById(id);
      if (ivZSB == null) {
        break missingId;
      }

      id = R.id.llZsbCommodity;
      LinearLayout llZsbCommodity = rootView.findViewById(id);
      if (llZsbCommodity == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.tvYs;
      TextView tvYs = rootView.findViewById(id);
      if (tvYs == null) {
        break missingId;
      }

      id = R.id.tvZSB;
      TextView tvZSB = rootView.findViewById(id);
      if (tvZSB == null) {
        break missingId;
      }

      id = R.id.tvZc;
      TextView tvZc = rootView.findViewById(id);
      if (tvZc == null) {
        break missingId;
      }

      id = R.id.ysRecyclerView;
      RecyclerView ysRecyclerView = rootView.findViewById(id);
      if (ysRecyclerView == null) {
        break missingId;
      }

      id = R.id.zcRecyclerView;
      RecyclerView zcRecyclerView = rootView.findViewById(id);
      if (zcRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new ZsbTipPopBinding((LinearLayout) rootView, ivFreight, ivZSB, llZsbCommodity, tvRule,
          tvYes, tvYs, tvZSB, tvZc, ysRecyclerView, zcRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
