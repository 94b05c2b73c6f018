/*
 * Binds the layout inflated from R.layout.activity_login_delay, exposing its button and its
 * EditText as typed fields next to the RelativeLayout root. Both inflate overloads funnel into
 * bind, which resolves the two ids in order and throws, naming the first one it cannot find.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ActivityLoginDelayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText tvResult;

  private ActivityLoginDelayBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText tvResult) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below and only when
    // requested, so bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_login_delay, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDelayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_result;
      EditText tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityLoginDelayBinding((RelativeLayout) rootView, btnLogin, tvResult);
    }
    // id holds whichever of the two ids was tried last. If btn_login resolves but tv_result does
    // not, the message names tv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
