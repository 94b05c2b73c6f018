/*
 * Inflates or wraps the activity_my_information layout and resolves seven child views as final,
 * non-null fields around the LinearLayout root: an ImageView, two LinearLayouts, a CyyTitleBar and
 * three TextViews. Inflation and binding are separate steps. Either inflate overload inflates
 * without attaching, optionally attaches, then hands the root to bind, which can also be called
 * directly on an already inflated view.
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
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityMyInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQuit;

  private ActivityMyInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llName, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llHead = llHead;
    this.llName = llName;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, so this is the view that must be placed on
    // screen for the bound fields to be visible.
    return rootView;
  }

  @NonNull
  public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search covers rootView and all its descendants; if an id appears more than once, the
    // first view met in the depth-first search is the one bound.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. The three TextViews are passed in tvName, tvPhone,
      // tvQuit order and would be silently swapped if that order changed.
      return new ActivityMyInformationBinding((LinearLayout) rootView, ivPic, llHead, llName,
          titleBar, tvName, tvPhone, tvQuit);
    }
    // getResourceName is called on the id of the failed lookup, e.g. R.id.llName when ivPic and
    // llHead exist but llName does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
