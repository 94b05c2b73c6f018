/*
 * Binds the activity_group_setting layout, a ConstraintLayout root with a SwipeRecyclerView, a
 * title bar and three TextViews, to typed fields. Both inflate methods end in bind. bind looks up
 * each child by id, then builds the object through the private constructor or throws, naming the
 * first missing id.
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
import com.example.cyymall.ui.custom_view.CyyTitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityGroupSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvSort;

  /**
   * Reached only from bind after all five lookups have succeeded.
   */
  private ActivityGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView swipeRecyclerView, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvCreate, @NonNull TextView tvGroupName, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
    this.titleBar = titleBar;
    this.tvCreate = tvCreate;
    this.tvGroupName = tvGroupName;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root. When attaching is
    // requested, the parent is added to afterwards and must be non-null.
    View root = inflater.inflate(R.layout.activity_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up swipeRecyclerView, titleBar, tvCreate, tvGroupName and tvSort in that order. For
   * example, if tvCreate is absent, id is R.id.tvCreate at the break, and tvGroupName and tvSort
   * are skipped.
   */
  @NonNull
  public static ActivityGroupSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Control reaches the code after this block only through a break, so id is the missing view's
    // id.
    missingId: {
      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityGroupSettingBinding((ConstraintLayout) rootView, swipeRecyclerView,
          titleBar, tvCreate, tvGroupName, tvSort);
    }
    // Looks up the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
