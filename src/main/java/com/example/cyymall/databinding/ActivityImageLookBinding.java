/*
 * Binds the activity_image_look layout, a ConstraintLayout root with a single required ImageView,
 * to typed fields. The inflate methods hand the root to bind, which finds ivDownLoad by id or
 * throws a NullPointerException naming that id.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ActivityImageLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownLoad;

  private ActivityImageLookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownLoad) {
    this.rootView = rootView;
    this.ivDownLoad = ivDownLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so bind receives the layout root. Attaching happens afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, there is only one id the exception can name: ivDownLoad.
   */
  @NonNull
  public static ActivityImageLookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivDownLoad;
      ImageView ivDownLoad = rootView.findViewById(id);
      if (ivDownLoad == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityImageLookBinding((ConstraintLayout) rootView, ivDownLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
