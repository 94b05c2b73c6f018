/*
 * Binds the fourteen required views of the activity_report_detail layout to typed final fields:
 * LinearLayout groups, two EditText fields, a RecyclerView, ImageView fields, a CyyTitleBar and
 * several TextView fields. Both inflate overloads inflate the layout and then call bind, which
 * finds each view under the root in declaration order. If any view is missing, bind throws a
 * NullPointerException naming the first missing id. Otherwise it builds the binding, whose getRoot
 * returns the LinearLayout root.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityReportDetailBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to LinearLayout. getRoot returns this same instance
   * every time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clPic;

  @NonNull
  public final LinearLayout clTop;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivListing;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvListingTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvTop;

  private ActivityReportDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clPic,
      @NonNull LinearLayout clTop, @NonNull EditText etContent, @NonNull EditText etName,
      @NonNull RecyclerView imgRecyclerView, @NonNull ImageView ivImage,
      @NonNull ImageView ivListing, @NonNull CyyTitleBar titleBar, @NonNull TextView tvListingTime,
      @NonNull TextView tvNum, @NonNull TextView tvStatus, @NonNull TextView tvSubmit,
      @NonNull TextView tvSubmitTime, @NonNull TextView tvTop) {
    // The constructor only copies references. Null checks and the root cast both happen in bind
    // before this runs.
    this.rootView = rootView;
    this.clPic = clPic;
    this.clTop = clTop;
    this.etContent = etContent;
    this.etName = etName;
    this.imgRecyclerView = imgRecyclerView;
    this.ivImage = ivImage;
    this.ivListing = ivListing;
    this.titleBar = titleBar;
    this.tvListingTime = tvListingTime;
    this.tvNum = tvNum;
    this.tvStatus = tvStatus;
    this.tvSubmit = tvSubmit;
    this.tvSubmitTime = tvSubmitTime;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout params from the
    // parent without adding the root to it; the add step follows, and only on request.
    View root = inflater.inflate(R.layout.activity_report_detail, parent, false);
    // This branch calls addView on parent, so passing true together with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block. The code after it builds the error from whatever
    // id held at that moment, so the first missing view in field order is the one named.
    missingId: {
      id = R.id.clPic;
      // findViewById searches the root and all its descendants, so the group may be nested at any
      // depth.
      LinearLayout clPic = rootView.findViewById(id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.clTop;
      LinearLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = rootView.findViewById(id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivListing;
      ImageView ivListing = rootView.findViewById(id);
      if (ivListing == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The lookup result is assigned as CyyTitleBar. A view with this id but of a different class
      // would fail with ClassCastException here, rather than being reported as missing.
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvListingTime;
      TextView tvListingTime = rootView.findViewById(id);
      if (tvListingTime == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSubmitTime;
      TextView tvSubmitTime = rootView.findViewById(id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found their views.
      return new ActivityReportDetailBinding((LinearLayout) rootView, clPic, clTop, etContent,
          etName, imgRecyclerView, ivImage, ivListing, titleBar, tvListingTime, tvNum, tvStatus,
          tvSubmit, tvSubmitTime, tvTop);
    }
    // The id still holds the value set just before the failed lookup, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
