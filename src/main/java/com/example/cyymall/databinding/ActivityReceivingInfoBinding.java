/*
 * Binds the activity_receiving_info layout into one object of typed references. The LinearLayout
 * root holds three EditText fields, a LinearLayout, a CyyTitleBar and two TextViews. inflate
 * creates the view tree and hands its root to bind. bind resolves seven IDs in field order and
 * calls the private constructor only when each lookup has succeeded, so the public fields are
 * never null.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;

public final class ActivityReceivingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llReceiving;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameter order must match the order in which bind passes its locals. The three EditText
   * parameters share a type, so swapping them would still compile but would assign the wrong
   * fields.
   */
  private ActivityReceivingInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull LinearLayout llReceiving,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvLocation, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llReceiving = llReceiving;
    this.titleBar = titleBar;
    this.tvLocation = tvLocation;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attachment is handled
    // separately, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_receiving_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivingInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out here with id set to that view's ID, skipping the
    // constructor. For example, if etAddress and etName are found but etPhone is missing, id is
    // left as R.id.etPhone.
    missingId: {
      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llReceiving;
      LinearLayout llReceiving = rootView.findViewById(id);
      if (llReceiving == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityReceivingInfoBinding((LinearLayout) rootView, etAddress, etName, etPhone,
          llReceiving, titleBar, tvLocation, tvSubmit);
    }
    // getResourceName turns that ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
