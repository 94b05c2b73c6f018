/*
 * Binds the fragment_balance layout, exposing a SmartRefreshLayout and a RecyclerView held in
 * srvOrdList. inflate creates the view tree and forwards its root to bind, which looks up srlStore
 * before srvOrdList and throws a NullPointerException naming the first absent one. Otherwise the
 * instance keeps both views in final fields.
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

public final class FragmentBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  /**
   * Typed as the plain RecyclerView, so a view with this ID that belongs to a RecyclerView
   * subclass still binds and is seen through the base type.
   */
  @NonNull
  public final RecyclerView srvOrdList;

  private FragmentBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout srlStore, @NonNull RecyclerView srvOrdList) {
    this.rootView = rootView;
    this.srlStore = srlStore;
    this.srvOrdList = srvOrdList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not created from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      // Reached only if srlStore was found, so a message naming srvOrdList means the first view
      // was present.
      id = R.id.srvOrdList;
      RecyclerView srvOrdList = rootView.findViewById(id);
      if (srvOrdList == null) {
        break missingId;
      }

      return new FragmentBalanceBinding((LinearLayout) rootView, srlStore, srvOrdList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
