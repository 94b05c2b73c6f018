/*
 * Holds the view tree of layout activity_submit_new_produce and exposes its LinearLayout root plus
 * nine descendant views as final fields. Both inflate overloads end in bind. bind resolves every
 * id in a fixed order and then either builds the instance or throws, naming the first id it could
 * not find. No field is reassigned after construction, so each instance stays tied to the one tree
 * it was bound from.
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
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

/**
 * Instances are created only inside bind, because the constructor is private, and each one holds
 * direct references into a single inflated tree.
 */
public final class ActivitySubmitNewProduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clAlready;

  @NonNull
  public final LinearLayout clWait;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAlready;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Only stores views that are already resolved and does no lookup of its own, which is why bind
   * calls it only after every view has been found non-null.
   */
  private ActivitySubmitNewProduceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clAlready, @NonNull LinearLayout clWait, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvAlready, @NonNull TextView tvSubmit, @NonNull TextView tvWait,
      @NonNull View view1, @NonNull View view2, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.clAlready = clAlready;
    this.clWait = clWait;
    this.titleBar = titleBar;
    this.tvAlready = tvAlready;
    this.tvSubmit = tvSubmit;
    this.tvWait = tvWait;
    this.view1 = view1;
    this.view2 = view2;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitNewProduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root therefore gets no layout parameters
    // generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitNewProduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build layout
    // params for the root, and the attach step below is done by hand so that the root itself, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_submit_new_produce, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitNewProduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches. On the first null result the break therefore leaves id
    // holding exactly that view's id, and no later ids are searched.
    missingId: {
      id = R.id.clAlready;
      LinearLayout clAlready = rootView.findViewById(id);
      if (clAlready == null) {
        break missingId;
      }

      id = R.id.clWait;
      LinearLayout clWait = rootView.findViewById(id);
      if (clWait == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAlready;
      TextView tvAlready = rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new ActivitySubmitNewProduceBinding((LinearLayout) rootView, clAlready, clWait,
          titleBar, tvAlready, tvSubmit, tvWait, view1, view2, viewPage);
    }
    // Turns the numeric id into its resource name for the message. For example, a tree that lacks
    // clWait but has clAlready breaks at the second step and reports a name ending in id/clWait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
