/*
 * Wraps the inflated tree of layout activity_system_setting, giving typed final access to its
 * LinearLayout root and eleven descendant views. inflate creates the tree and passes the root to
 * bind. bind checks the eleven ids one after another, so a caller gets either a fully populated
 * binding or a NullPointerException that names the first id absent from the tree.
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
import com.example.cyymall.ui.custom_view.CyyTitleBar;

/**
 * Immutable after construction, and built only by bind, since the constructor is private.
 */
public final class ActivitySystemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llQd;

  @NonNull
  public final LinearLayout llSdk;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llZz;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the
   * LinearLayout type, so swapping two of them would still compile but would wire the wrong views
   * to the fields.
   */
  private ActivitySystemSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llQd,
      @NonNull LinearLayout llSdk, @NonNull LinearLayout llSetting, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llZz, @NonNull CyyTitleBar titleBar, @NonNull TextView tvTip,
      @NonNull TextView tvUpdate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llPrivacy = llPrivacy;
    this.llQd = llQd;
    this.llSdk = llSdk;
    this.llSetting = llSetting;
    this.llUser = llUser;
    this.llZz = llZz;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached tree with no parent, so the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent is passed only so that the root's layout parameters are
    // built for that container type.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    // Attaching happens after inflation and before binding, so a null parent combined with a true
    // flag fails at addView before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the root and all its descendants. An id that appears more than once
    // resolves to the first match the search reaches.
    missingId: {
      id = R.id.llCancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llQd;
      LinearLayout llQd = rootView.findViewById(id);
      if (llQd == null) {
        break missingId;
      }

      id = R.id.llSdk;
      LinearLayout llSdk = rootView.findViewById(id);
      if (llSdk == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      // Worked case: when llSdk is absent, the first three lookups succeed, id becomes the llSdk
      // id, the break skips the lookups from here on, and the message names llSdk.
      id = R.id.llZz;
      LinearLayout llZz = rootView.findViewById(id);
      if (llZz == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose top view is not a LinearLayout
      // throws ClassCastException even when every id is present.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, llCancel, llPrivacy, llQd,
          llSdk, llSetting, llUser, llZz, titleBar, tvTip, tvUpdate, tvVersion);
    }
    // Runs only after a break. id then holds the first missing id, which getResourceName expands
    // into its package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
