/*
 * Holds typed references to the views of the activity_add_group_commodity layout. The inflate
 * overloads inflate that layout and hand its root to bind, which looks up five views by ID in a
 * fixed order. bind either returns a binding holding all of them or throws, naming the first ID it
 * could not find; getRoot returns the LinearLayout root.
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
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityAddGroupCommodityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so a layout with a different
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  private ActivityAddGroupCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectAll, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // a given parent only supplies layout parameters, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_add_group_commodity, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupCommodityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the view that
    // was not found, and only that first missing ID is reported.
    missingId: {
      id = R.id.ivSelectAll;
      ImageView ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityAddGroupCommodityBinding((LinearLayout) rootView, ivSelectAll, llBottom,
          recyclerView, titleBar, tvSubmit);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
