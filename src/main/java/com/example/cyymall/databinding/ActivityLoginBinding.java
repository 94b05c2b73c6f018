/*
 * Wraps the login screen's inflated view tree and gives direct typed handles to its nineteen child
 * views plus the root LinearLayout. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing tree to bind. Both paths end in bind, which looks up each
 * child by id once and fails fast if any is absent. Every field is final, so once an instance is
 * built its handles stay fixed and no further lookups happen through this class.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which fulfils the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOneLogin;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYH;

  @NonNull
  public final TextView tvYs;

  /**
   * Private, so instances come only from bind, which has checked that each argument was found and
   * is non-null before it is stored.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btLogin,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivAgree,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWx, @NonNull LinearLayout llCode, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llUser, @NonNull TextView tvAgree, @NonNull TextView tvContent,
      @NonNull TextView tvOneLogin, @NonNull TextView tvSendCode, @NonNull TextView tvStyle,
      @NonNull TextView tvTitle, @NonNull TextView tvYH, @NonNull TextView tvYs) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivWx = ivWx;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.llUser = llUser;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvOneLogin = tvOneLogin;
    this.tvSendCode = tvSendCode;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
    this.tvYH = tvYH;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so LayoutInflater ignores the layout_
    // attributes on the layout's root. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets LayoutInflater build layout params for
    // the root from the parent. It also keeps the returned value the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand after inflation. A true flag requires a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first stores its id in id, then breaks out of this labeled block on a null
    // result. For example, if btLogin and etCode resolve but etPhone does not, id still equals
    // R.id.etPhone when control reaches the exception below.
    missingId: {
      id = R.id.btLogin;
      TextView btLogin = rootView.findViewById(id);
      if (btLogin == null) {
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

      id = R.id.ivAgree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOneLogin;
      TextView tvOneLogin = rootView.findViewById(id);
      if (tvOneLogin == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYH;
      TextView tvYH = rootView.findViewById(id);
      if (tvYH == null) {
        break missingId;
      }

      id = R.id.tvYs;
      TextView tvYs = rootView.findViewById(id);
      if (tvYs == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, etCode, etPhone, ivAgree,
          ivBack, ivClose, ivLogo, ivWx, llCode, llPhone, llUser, tvAgree, tvContent, tvOneLogin,
          tvSendCode, tvStyle, tvTitle, tvYH, tvYs);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
