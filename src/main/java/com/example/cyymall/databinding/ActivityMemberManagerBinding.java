/*
 * Inflates or wraps the activity_member_manager layout and looks up five child views, among them a
 * SmartRefreshLayout and a RecyclerView, holding them as final, non-null fields. The inflate
 * overloads inflate without attaching and then pass the root to bind. bind checks every id before
 * the private constructor runs, so an instance exists only when all five views were found.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMemberManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final RecyclerView srvOrdList;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNum;

  private ActivityMemberManagerBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout srlStore, @NonNull RecyclerView srvOrdList,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvAdd, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.srlStore = srlStore;
    this.srvOrdList = srvOrdList;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must place getRoot() in the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If srlStore and srvOrdList are found
    // but tvAdd is not, the exception names tvAdd and tvNum is never searched for.
    missingId: {
      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvOrdList;
      RecyclerView srvOrdList = rootView.findViewById(id);
      if (srvOrdList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a root of another class makes bind throw
      // ClassCastException rather than the missing-view exception.
      return new ActivityMemberManagerBinding((LinearLayout) rootView, srlStore, srvOrdList,
          titleBar, tvAdd, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
