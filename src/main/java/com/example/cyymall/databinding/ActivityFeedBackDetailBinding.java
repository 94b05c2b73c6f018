/*
 * Binds the views of the activity_feed_back_detail layout, a LinearLayout root with eight typed
 * children. The inflate methods produce the root and pass it to bind. bind looks up each child by
 * id and either builds the object or throws, naming the first missing id. Here etContent is a
 * TextView, unlike the EditText in the activity_feed_back binding.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityFeedBackDetailBinding implements ViewBinding {
  /**
   * Root view returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final TextView etName;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvNum;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityFeedBackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPic, @NonNull TextView etContent, @NonNull TextView etName,
      @NonNull RecyclerView imgRecyclerView, @NonNull TextView text, @NonNull TextView text1,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.clPic = clPic;
    this.etContent = etContent;
    this.etName = etName;
    this.imgRecyclerView = imgRecyclerView;
    this.text = text;
    this.text1 = text1;
    this.titleBar = titleBar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. When attachToParent is
    // true, the root is added to the parent below, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_feed_back_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view it cannot find, in the order clPic, etContent, etName,
   * imgRecyclerView, text, text1, titleBar, tvNum. For example, a missing text leaves id at
   * R.id.text, and the three later views are not checked.
   */
  @NonNull
  public static ActivityFeedBackDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break is the only way to reach the throw, so id there always names a
    // missing view.
    missingId: {
      id = R.id.clPic;
      ConstraintLayout clPic = rootView.findViewById(id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.etContent;
      TextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etName;
      TextView etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = rootView.findViewById(id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a root of another type.
      return new ActivityFeedBackDetailBinding((LinearLayout) rootView, clPic, etContent, etName,
          imgRecyclerView, text, text1, titleBar, tvNum);
    }
    // Converts the id to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
