/*
 * Binds layout choose_group_pop, giving typed final access to its LinearLayout root, an ImageView,
 * a RecyclerView and a TextView. inflate builds the tree and bind resolves ivClose, rvGroup and
 * tvCreate in that order, throwing with the name of the first id absent from the tree.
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

public final class ChooseGroupPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView tvCreate;

  /**
   * Private, so the three views it receives have always been validated by bind.
   */
  private ChooseGroupPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvGroup, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGroup = rvGroup;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGroupPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseGroupPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root view is what gets bound. addView below requires a
    // non-null parent whenever the attach flag is true.
    View root = inflater.inflate(R.layout.choose_group_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseGroupPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: when ivClose is present but rvGroup is not, id is set to the rvGroup id,
    // tvCreate is skipped, and the message names rvGroup.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = rootView.findViewById(id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChooseGroupPopBinding((LinearLayout) rootView, ivClose, rvGroup, tvCreate);
    }
    // At this point id holds the missing view's id, and getResourceName turns it into readable
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
