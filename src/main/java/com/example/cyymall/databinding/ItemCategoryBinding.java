/*
 * Holds typed references to the views of the item_category layout: a root ConstraintLayout with
 * ivBg, ivPic and tvName inside it. Both inflate overloads end in bind, which looks each child up
 * once. Bind either returns a complete instance or throws, so every final field is set and
 * non-null once an instance exists.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.MyImageView;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MyImageView ivPic;

  @NonNull
  public final TextView tvName;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull MyImageView ivPic, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivPic = ivPic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching happens in
    // the next step. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check. So on a break, id names the first missing
    // view and later views are never searched. For example, if ivPic is absent, the message names
    // ivPic and tvName is not looked up.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPic;
      MyImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a ConstraintLayout fails with
      // ClassCastException even after every child was found.
      return new ItemCategoryBinding((ConstraintLayout) rootView, ivBg, ivPic, tvName);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
