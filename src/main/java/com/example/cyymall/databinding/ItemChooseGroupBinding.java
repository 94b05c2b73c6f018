/*
 * Wraps an inflated item_choose_group layout: a ConstraintLayout root with a single tvName child.
 * The inflate overloads create the view tree and hand it to bind, which builds the instance.
 * clSite and the root are the same ConstraintLayout.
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

public final class ItemChooseGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSite;

  @NonNull
  public final TextView tvName;

  private ItemChooseGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSite, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clSite = clSite;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the parent here only supplies layout params. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_choose_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseGroupBinding bind(@NonNull View rootView) {
    // clSite is the root cast directly, so a root of another type throws ClassCastException before
    // tvName is ever looked up.
    ConstraintLayout clSite = (ConstraintLayout) rootView;

    int id;
    // Only tvName is searched. If it is missing, the break leads to an exception naming
    // R.id.tvName.
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChooseGroupBinding((ConstraintLayout) rootView, clSite, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
