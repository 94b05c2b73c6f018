/*
 * Binds the layout from R.layout.activity_main: a LinearLayout root holding a BottomNavigationView
 * and a ViewPager2. bind finds the two children by id and reuses the root itself as llMain, so
 * llMain and getRoot return the same object. A missing child ends binding with a
 * NullPointerException naming that id.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.cyymall.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigator;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ViewPager2 viewPage;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigator, @NonNull LinearLayout llMain,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.bottomNavigator = bottomNavigator;
    this.llMain = llMain;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back rather than parent. The parent only
    // supplies layout params, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Only bottomNavigator and viewPage are looked up by id. llMain needs no lookup.
      id = R.id.bottomNavigator;
      BottomNavigationView bottomNavigator = rootView.findViewById(id);
      if (bottomNavigator == null) {
        break missingId;
      }

      // llMain is the root layout itself.
      LinearLayout llMain = (LinearLayout) rootView;

      // The llMain cast above runs first, so a root that is not a LinearLayout throws
      // ClassCastException before viewPage is checked.
      id = R.id.viewPage;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigator, llMain, viewPage);
    }
    // id ends as R.id.bottomNavigator or R.id.viewPage, whichever lookup failed. llMain never
    // leads to this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
