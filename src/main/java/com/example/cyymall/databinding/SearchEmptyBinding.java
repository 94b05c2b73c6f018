/*
 * Turns the search_empty layout into a typed holder with one public view, tvApply, under a
 * LinearLayout root. Both inflate methods inflate R.layout.search_empty and hand the resulting
 * root to bind, which either returns a binding or throws NullPointerException naming the missing
 * id.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class SearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApply;

  private SearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes become LayoutParams
    // for that parent, while the call still returns the inflated root rather than parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvApply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      return new SearchEmptyBinding((LinearLayout) rootView, tvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
