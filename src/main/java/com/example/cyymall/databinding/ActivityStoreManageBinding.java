/*
 * Binds the store management layout: a LinearLayout root with an ImageView, four nested
 * LinearLayouts, a CyyTitleBar and two TextViews. The inflate overloads build the view tree and
 * pass it to bind. bind finds each required child by ID and returns a binding only when none are
 * missing. The first missing child stops the lookups and triggers an exception carrying that
 * child's resource name. Fields are final and refer only to the view tree given to bind.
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

public final class ActivityStoreManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llReceiving;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * This constructor is private and reached only from bind after every child has been checked for
   * null.
   */
  private ActivityStoreManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llManage, @NonNull LinearLayout llName, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llReceiving, @NonNull CyyTitleBar titleBar, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llManage = llManage;
    this.llName = llName;
    this.llPic = llPic;
    this.llReceiving = llReceiving;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the LinearLayout that bind cast its argument to.
    return rootView;
  }

  @NonNull
  public static ActivityStoreManageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attachment, so the root is left standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. A non-null parent only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_store_manage, parent, false);
    if (attachToParent) {
      // Attachment happens only when asked, and it dereferences parent without a null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. For example, a layout without llReceiving resolves ivPic,
    // llManage, llName and llPic, then breaks with id equal to R.id.llReceiving.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llManage;
      LinearLayout llManage = rootView.findViewById(id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llPic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.llReceiving;
      LinearLayout llReceiving = rootView.findViewById(id);
      if (llReceiving == null) {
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

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // This line is reached only after all eight children resolved. The root must still be a
      // LinearLayout or the cast throws.
      return new ActivityStoreManageBinding((LinearLayout) rootView, ivPic, llManage, llName, llPic,
          llReceiving, titleBar, tvName, tvNum);
    }
    // getResourceName maps the stored ID to its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
