/*
 * Binds the layout from R.layout.activity_logout_explain: two images, a bottom LinearLayout, a
 * CyyTitleBar and three text views under a ConstraintLayout root. Both inflate overloads end in
 * bind, which fetches the seven children by id in order. The first miss ends the walk with a
 * NullPointerException naming that id, and only a full set of hits builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityLogoutExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvQuit;

  /**
   * Private, so every instance passes through bind's null checks. The fields are final and are
   * never reassigned afterwards.
   */
  private ActivityLogoutExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAgree, @NonNull ImageView ivPic, @NonNull LinearLayout llBottom,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tv, @NonNull TextView tvContinue,
      @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.ivPic = ivPic;
    this.llBottom = llBottom;
    this.titleBar = titleBar;
    this.tv = tv;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false yields the layout root, with layout params
    // taken from parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_logout_explain, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutExplainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every lookup so that, on a break, it names the failing view. For
    // example, a missing tv after four found children leaves id at R.id.tv.
    missingId: {
      id = R.id.ivAgree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityLogoutExplainBinding((ConstraintLayout) rootView, ivAgree, ivPic,
          llBottom, titleBar, tv, tvContinue, tvQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
