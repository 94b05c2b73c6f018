/*
 * Binds the store image upload layout: a LinearLayout root with an ImageView, a CyyTitleBar and a
 * TextView. Inflation goes through inflate and ends in bind, which requires all three children to
 * be present before building the binding. A missing child makes bind throw, with the absent view
 * named.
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

public final class ActivityStoreImgUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvSubMit;

  private ActivityStoreImgUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvSubMit) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.titleBar = titleBar;
    this.tvSubMit = tvSubMit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is returned with its concrete LinearLayout type.
    return rootView;
  }

  @NonNull
  public static ActivityStoreImgUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the detached, parentless form of the three-argument inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreImgUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, and attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_store_img_upload, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreImgUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvSubMit were absent, ivPic and titleBar would resolve first. id would then hold
    // R.id.tvSubMit when the block breaks, so the error names tvSubMit.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSubMit;
      TextView tvSubMit = rootView.findViewById(id);
      if (tvSubMit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityStoreImgUploadBinding((LinearLayout) rootView, ivPic, titleBar, tvSubMit);
    }
    // The numeric ID is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
