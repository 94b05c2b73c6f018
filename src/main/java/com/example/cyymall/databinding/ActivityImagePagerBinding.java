/*
 * Binds the activity_image_pager layout to typed fields. Its FrameLayout root also serves as the
 * flowLayout field, alongside an ImageView, a TextView and a ViewPager2. The inflate methods pass
 * the root to bind. bind looks up the three children by id and builds the object, or throws,
 * naming the first missing id.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;

public final class ActivityImagePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final FrameLayout flowLayout;

  @NonNull
  public final ImageView ivDownLoad;

  @NonNull
  public final TextView ltAddDot;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityImagePagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flowLayout, @NonNull ImageView ivDownLoad, @NonNull TextView ltAddDot,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivDownLoad = ivDownLoad;
    this.ltAddDot = ltAddDot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself. Attaching, if requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivDownLoad, ltAddDot, then view_pager, stopping at the first one missing. If ltAddDot
   * is absent, id is R.id.ltAddDot, and view_pager is not looked up.
   */
  @NonNull
  public static ActivityImagePagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // flowLayout is the root cast directly, with no lookup, so it can never be reported missing.
      // A non-FrameLayout root throws ClassCastException here, before any child is checked.
      FrameLayout flowLayout = (FrameLayout) rootView;

      id = R.id.ivDownLoad;
      ImageView ivDownLoad = rootView.findViewById(id);
      if (ivDownLoad == null) {
        break missingId;
      }

      id = R.id.ltAddDot;
      TextView ltAddDot = rootView.findViewById(id);
      if (ltAddDot == null) {
        break missingId;
      }

      // The layout id is view_pager, while the field is named viewPager.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImagePagerBinding((FrameLayout) rootView, flowLayout, ivDownLoad, ltAddDot,
          viewPager);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
