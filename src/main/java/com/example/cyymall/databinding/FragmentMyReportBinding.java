/*
 * Binds R.layout.fragment_my_report, whose LinearLayout root holds a SmartRefreshLayout and a
 * SwipeRecyclerView. Both inflate methods inflate the layout and pass its root to bind. bind finds
 * the two children by ID in order and builds the instance, or throws naming the first ID it could
 * not find.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentMyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final SwipeRecyclerView srvOrdList;

  private FragmentMyReportBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout srlStore, @NonNull SwipeRecyclerView srvOrdList) {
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
  public static FragmentMyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is always the inflated view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_my_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvOrdList;
      SwipeRecyclerView srvOrdList = rootView.findViewById(id);
      if (srvOrdList == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentMyReportBinding((LinearLayout) rootView, srlStore, srvOrdList);
    }
    // id still holds the failed lookup. If srlStore exists but srvOrdList does not, the message
    // names srvOrdList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
