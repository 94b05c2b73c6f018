/*
 * Inflates or wraps the activity_order layout and resolves five child views beside the
 * LinearLayout root: two TextViews, a TabLayout, a CyyTitleBar and a ViewPager2. All creation goes
 * through bind, which checks the ids in order and only then builds the object with the private
 * constructor.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so an EditText or any other TextView subclass with this id satisfies the
   * lookup, but callers see only the TextView API.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvSearch;

  /**
   * Found alongside tabLayout, but nothing here connects the two; any syncing between tabs and
   * pages must be set up by the code using this binding.
   */
  @NonNull
  public final ViewPager2 viewPage;

  private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView etSearch,
      @NonNull TabLayout tabLayout, @NonNull CyyTitleBar titleBar, @NonNull TextView tvSearch,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in field order. If etSearch is absent, the block breaks at once, id stays
    // R.id.etSearch, and the message names it without checking the other four.
    missingId: {
      id = R.id.etSearch;
      TextView etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActivityOrderBinding((LinearLayout) rootView, etSearch, tabLayout, titleBar,
          tvSearch, viewPage);
    }
    // Converts the failing numeric id to its resource name, so the exception identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
