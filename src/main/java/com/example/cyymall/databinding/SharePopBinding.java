/*
 * Binds the share_pop layout to five typed views under a LinearLayout root: the LinearLayouts
 * rlCopy, rlSave, rlWx and rlWxFriend, and the TextView tvCancel. The inflate methods build the
 * view tree and pass its root to bind. bind looks the views up in field order and stops at the
 * first missing id, so one failure reports one view.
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

public final class SharePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlCopy;

  @NonNull
  public final LinearLayout rlSave;

  @NonNull
  public final LinearLayout rlWx;

  @NonNull
  public final LinearLayout rlWxFriend;

  @NonNull
  public final TextView tvCancel;

  private SharePopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlCopy,
      @NonNull LinearLayout rlSave, @NonNull LinearLayout rlWx, @NonNull LinearLayout rlWxFriend,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rlCopy = rlCopy;
    this.rlSave = rlSave;
    this.rlWx = rlWx;
    this.rlWxFriend = rlWxFriend;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-based LayoutParams and returns the
    // layout root itself. addView then attaches it only when asked, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, with
    // rlSave absent, rlCopy is found, id becomes R.id.rlSave, and the message ends in that view's
    // resource name.
    missingId: {
      id = R.id.rlCopy;
      LinearLayout rlCopy = rootView.findViewById(id);
      if (rlCopy == null) {
        break missingId;
      }

      id = R.id.rlSave;
      LinearLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rlWx;
      LinearLayout rlWx = rootView.findViewById(id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.rlWxFriend;
      LinearLayout rlWxFriend = rootView.findViewById(id);
      if (rlWxFriend == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout root; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new SharePopBinding((LinearLayout) rootView, rlCopy, rlSave, rlWx, rlWxFriend,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
