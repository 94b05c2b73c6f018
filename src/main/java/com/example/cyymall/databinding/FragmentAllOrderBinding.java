/*
 * Binds the fragment_all_order layout: a RecyclerView and a SmartRefreshLayout under a
 * LinearLayout root. Inflation and binding follow one path, inflate then bind. bind either returns
 * both views in a new instance or throws naming the first missing ID, with recyclerView checked
 * before srlStore.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAllOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  private FragmentAllOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srlStore) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlStore = srlStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; the root joins it
    // just below, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      // Both lookups succeeded, so the constructor receives two non-null children and the root
      // cast to LinearLayout.
      return new FragmentAllOrderBinding((LinearLayout) rootView, recyclerView, srlStore);
    }
    // getResourceName maps the ID left in id back to its entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
