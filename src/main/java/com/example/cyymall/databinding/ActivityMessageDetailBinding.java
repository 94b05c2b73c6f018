/*
 * Inflates or wraps the activity_message_detail layout and binds five child views, among them a
 * SmartRefreshLayout and a RecyclerView, as final, non-null fields beside the LinearLayout root.
 * Every path to an instance runs through bind, which searches each id in turn and calls the
 * private constructor only after all succeed. The object keeps no other state.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout srlStore;

  @NonNull
  public final RecyclerView srvMsgList;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvTitle;

  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SmartRefreshLayout srlStore, @NonNull RecyclerView srvMsgList,
      @NonNull TextView tvRead, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.srlStore = srlStore;
    this.srvMsgList = srvMsgList;
    this.tvRead = tvRead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given layout params from a
    // parent nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches run in the order ivBack, srlStore, srvMsgList, tvRead, tvTitle, and only the first
    // missing one is reported. A layout lacking both srvMsgList and tvTitle therefore produces a
    // message about srvMsgList alone.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.srlStore;
      SmartRefreshLayout srlStore = rootView.findViewById(id);
      if (srlStore == null) {
        break missingId;
      }

      id = R.id.srvMsgList;
      RecyclerView srvMsgList = rootView.findViewById(id);
      if (srvMsgList == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor. tvRead and tvTitle share a type, so swapping
      // them would compile and bind each field to the other view.
      return new ActivityMessageDetailBinding((LinearLayout) rootView, ivBack, srlStore, srvMsgList,
          tvRead, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
