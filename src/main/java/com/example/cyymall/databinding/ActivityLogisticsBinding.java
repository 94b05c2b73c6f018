/*
 * Binds the layout from R.layout.activity_logistics: a ConstraintLayout root holding a bottom
 * ConstraintLayout, two SwipeRecyclerView lists, two text views and a CyyTitleBar. Inflation and
 * binding follow one path, from inflate to bind, where findViewById resolves each of the six child
 * ids once, in declaration order. A missing child stops the walk and raises a NullPointerException
 * carrying that child's resource name, so a binding with a null field is never returned.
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

public final class ActivityLogisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final SwipeRecyclerView topRecyclerView;

  @NonNull
  public final TextView tvAddress;

  private ActivityLogisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull SwipeRecyclerView recyclerView,
      @NonNull TextView text, @NonNull CyyTitleBar titleBar,
      @NonNull SwipeRecyclerView topRecyclerView, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.recyclerView = recyclerView;
    this.text = text;
    this.titleBar = titleBar;
    this.topRecyclerView = topRecyclerView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root. The parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_logistics, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several children are absent, only the first in this
      // order appears in the exception: clBottom before recyclerView, and so on.
      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      SwipeRecyclerView topRecyclerView = rootView.findViewById(id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null. The root is cast to
      // ConstraintLayout, which throws ClassCastException if it has another type.
      return new ActivityLogisticsBinding((ConstraintLayout) rootView, clBottom, recyclerView, text,
          titleBar, topRecyclerView, tvAddress);
    }
    // Uses the id left by the failing step. For example, it is R.id.topRecyclerView when the four
    // earlier views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
