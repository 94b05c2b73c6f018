/*
 * Binds the views of the activity_feed_back layout, whose root is a LinearLayout, to eleven typed
 * fields. The inflate methods create the view tree and pass its root to bind. bind finds each
 * required child by id and passes them to the private constructor. If a child is missing, it
 * throws a NullPointerException that names the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView etName;

  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Reached only from bind, once all eleven lookups have returned non-null views.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPic, @NonNull EditText etContent, @NonNull TextView etName,
      @NonNull RecyclerView imgRecyclerView, @NonNull ImageView ivImage, @NonNull TextView text,
      @NonNull TextView text1, @NonNull CyyTitleBar titleBar, @NonNull TextView tvNum,
      @NonNull TextView tvRecord, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.clPic = clPic;
    this.etContent = etContent;
    this.etName = etName;
    this.imgRecyclerView = imgRecyclerView;
    this.ivImage = ivImage;
    this.text = text;
    this.text1 = text1;
    this.titleBar = titleBar;
    this.tvNum = tvNum;
    this.tvRecord = tvRecord;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than the parent, which is
    // what bind expects. Attaching, when asked for, happens afterwards, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first absent view. For example, if tvNum is
   * missing, the eight earlier lookups succeed and id equals R.id.tvNum at the break. The
   * exception names tvNum, and tvRecord and tvSubmit are never looked up.
   */
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block. Code after the block runs only when a view was
    // missing, and id holds that view's id.
    missingId: {
      id = R.id.clPic;
      ConstraintLayout clPic = rootView.findViewById(id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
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

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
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

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root is any other kind of view.
      return new ActivityFeedBackBinding((LinearLayout) rootView, clPic, etContent, etName,
          imgRecyclerView, ivImage, text, text1, titleBar, tvNum, tvRecord, tvSubmit);
    }
    // Resolves the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
