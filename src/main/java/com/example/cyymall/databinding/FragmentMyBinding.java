/*
 * Holds typed references to the views of R.layout.fragment_my so callers can reach them without
 * their own lookups. A caller either inflates the layout with one of the two inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which finds each of the 27
 * child views by ID and hands them, with the root, to the private constructor. Every field is
 * final and set once, so an instance always reflects one inflated view tree. If any expected ID is
 * absent, bind throws instead of returning a partly filled object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CircleTextView;
import com.example.cyymall.ui.custom_view.MyImageView;
import com.example.cyymall.ui.custom_view.ReserveCircleTextView;
import com.youth.banner.Banner;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The top view of the layout. It is private and exposed only through getRoot. It is typed as
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ConstraintLayout clReceive;

  @NonNull
  public final ConstraintLayout clRefund;

  @NonNull
  public final ConstraintLayout clReserve;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final MyImageView ivPic;

  @NonNull
  public final ImageView ivReceived;

  @NonNull
  public final ImageView ivRefund;

  @NonNull
  public final ImageView ivReserve;

  @NonNull
  public final ImageView ivShipped;

  @NonNull
  public final LinearLayout llOrderAll;

  @NonNull
  public final LinearLayout llTransfer;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final RecyclerView rvTransfer;

  @NonNull
  public final TextView tvAfterSales;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CircleTextView tvPayment;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final CircleTextView tvReceived;

  @NonNull
  public final CircleTextView tvRefund;

  @NonNull
  public final ReserveCircleTextView tvReserve;

  @NonNull
  public final CircleTextView tvShipped;

  /**
   * Private, so instances come only from bind after every reference has been checked to be
   * non-null. It only stores the arguments, which are in the same order as the fields.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clPay,
      @NonNull ConstraintLayout clReceive, @NonNull ConstraintLayout clRefund,
      @NonNull ConstraintLayout clReserve, @NonNull ConstraintLayout clSend,
      @NonNull ImageView ivPayment, @NonNull MyImageView ivPic, @NonNull ImageView ivReceived,
      @NonNull ImageView ivRefund, @NonNull ImageView ivReserve, @NonNull ImageView ivShipped,
      @NonNull LinearLayout llOrderAll, @NonNull LinearLayout llTransfer,
      @NonNull RecyclerView rvAccount, @NonNull RecyclerView rvFunction,
      @NonNull RecyclerView rvTransfer, @NonNull TextView tvAfterSales, @NonNull TextView tvLogin,
      @NonNull TextView tvName, @NonNull CircleTextView tvPayment, @NonNull TextView tvPhone,
      @NonNull CircleTextView tvReceived, @NonNull CircleTextView tvRefund,
      @NonNull ReserveCircleTextView tvReserve, @NonNull CircleTextView tvShipped) {
    this.rootView = rootView;
    this.banner = banner;
    this.clLogin = clLogin;
    this.clPay = clPay;
    this.clReceive = clReceive;
    this.clRefund = clRefund;
    this.clReserve = clReserve;
    this.clSend = clSend;
    this.ivPayment = ivPayment;
    this.ivPic = ivPic;
    this.ivReceived = ivReceived;
    this.ivRefund = ivRefund;
    this.ivReserve = ivReserve;
    this.ivShipped = ivShipped;
    this.llOrderAll = llOrderAll;
    this.llTransfer = llTransfer;
    this.rvAccount = rvAccount;
    this.rvFunction = rvFunction;
    this.rvTransfer = rvTransfer;
    this.tvAfterSales = tvAfterSales;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
    this.tvPhone = tvPhone;
    this.tvReceived = tvReceived;
    this.tvRefund = tvRefund;
    this.tvReserve = tvReserve;
    this.tvShipped = tvShipped;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the root's own layout_* attributes
   * have no container to build layout parameters for.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_my and binds it. When attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container.
    // Attachment is always false here and is done by hand below, so the inflater returns the
    // inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before binding. If a view is missing, bind throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each expected child by ID in a fixed order and stops at the first one not found. Any
   * view whose subtree holds all these IDs is accepted, but the root itself must be a
   * LinearLayout.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID whose lookup
    // failed.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception. The
    // code after the block runs only when a lookup failed.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = rootView.findViewById(id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.clPay;
      ConstraintLayout clPay = rootView.findViewById(id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.clReceive;
      ConstraintLayout clReceive = rootView.findViewById(id);
      if (clReceive == null) {
        break missingId;
      }

      id = R.id.clRefund;
      ConstraintLayout clRefund = rootView.findViewById(id);
      if (clRefund == null) {
        break missingId;
      }

      id = R.id.clReserve;
      ConstraintLayout clReserve = rootView.findViewById(id);
      if (clReserve == null) {
        break missingId;
      }

      id = R.id.clSend;
      ConstraintLayout clSend = rootView.findViewById(id);
      if (clSend == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ImageView ivPayment = rootView.findViewById(id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.ivPic;
      // findViewById is generic, so the result is cast to the variable's type on assignment. A
      // view with this ID but of another class fails with ClassCastException, not with the
      // missing-ID error.
      MyImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivReceived;
      ImageView ivReceived = rootView.findViewById(id);
      if (ivReceived == null) {
        break missingId;
      }

      id = R.id.ivRefund;
      ImageView ivRefund = rootView.findViewById(id);
      if (ivRefund == null) {
        break missingId;
      }

      id = R.id.ivReserve;
      ImageView ivReserve = rootView.findViewById(id);
      if (ivReserve == null) {
        break missingId;
      }

      id = R.id.ivShipped;
      ImageView ivShipped = rootView.findViewById(id);
      if (ivShipped == null) {
        break missingId;
      }

      id = R.id.llOrderAll;
      LinearLayout llOrderAll = rootView.findViewById(id);
      if (llOrderAll == null) {
        break missingId;
      }

      id = R.id.llTransfer;
      LinearLayout llTransfer = rootView.findViewById(id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.id.rvAccount;
      RecyclerView rvAccount = rootView.findViewById(id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.rvFunction;
      RecyclerView rvFunction = rootView.findViewById(id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.rvTransfer;
      RecyclerView rvTransfer = rootView.findViewById(id);
      if (rvTransfer == null) {
        break missingId;
      }

      id = R.id.tvAfterSales;
      TextView tvAfterSales = rootView.findViewById(id);
      if (tvAfterSales == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      CircleTextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvReceived;
      CircleTextView tvReceived = rootView.findViewById(id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      CircleTextView tvRefund = rootView.findViewById(id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvReserve;
      ReserveCircleTextView tvReserve = rootView.findViewById(id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.tvShipped;
      CircleTextView tvShipped = rootView.findViewById(id);
      if (tvShipped == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentMyBinding((LinearLayout) rootView, banner, clLogin, clPay, clReceive,
          clRefund, clReserve, clSend, ivPayment, ivPic, ivReceived, ivRefund, ivReserve, ivShipped,
          llOrderAll, llTransfer, rvAccount, rvFunction, rvTransfer, tvAfterSales, tvLogin, tvName,
          tvPayment, tvPhone, tvReceived, tvRefund, tvReserve, tvShipped);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if banner is
    // found but clLogin is not, id still holds R.id.clLogin, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no instance ever holds a null field, which keeps the @NonNull annotations
    // on the fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
