/*
 * Holds typed references to the views of the activity_binding layout. The inflate overloads
 * inflate that layout and pass its root to bind, which looks up five views by ID in a fixed order.
 * bind either returns a binding holding all of them or throws, naming the first ID it could not
 * find.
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

public final class ActivityBindingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btBinding;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CyyTitleBar titleBar;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ActivityBindingBinding(@NonNull LinearLayout rootView, @NonNull TextView btBinding,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull CyyTitleBar titleBar,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.btBinding = btBinding;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container layout parameters, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_binding, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the missing view's ID.
    missingId: {
      id = R.id.btBinding;
      TextView btBinding = rootView.findViewById(id);
      if (btBinding == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The rootView cast is reached only after all five lookups succeed.
      return new ActivityBindingBinding((LinearLayout) rootView, btBinding, etCode, etPhone,
          titleBar, tvSendCode);
    }
    // Only the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
