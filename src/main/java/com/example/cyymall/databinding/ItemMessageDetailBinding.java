/*
 * Binds the views of the item_message_detail layout to typed public fields, so callers reach each
 * child without their own findViewById calls. Both inflate overloads create the view tree and hand
 * its root to bind. bind looks up fourteen child ids in a fixed order and calls the private
 * constructor only when every one is found; otherwise it throws, naming the first missing id.
 * Every reference is final, so one binding stays tied to the single view tree it was built from.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CircleTextView;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads end
 * in bind.
 */
public final class ItemMessageDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts it to ConstraintLayout, so a layout
   * with another top element fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ConstraintLayout llCommodity;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCommodityNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvName;

  /**
   * findViewById returns whatever type the assignment asks for, so the layout element with this id
   * must really be a CircleTextView or bind fails with ClassCastException; the same holds for each
   * typed field.
   */
  @NonNull
  public final CircleTextView tvNotRead;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Stores the references as given and checks nothing itself; bind has already rejected every null
   * before reaching this call.
   */
  private ItemMessageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivPic, @NonNull ConstraintLayout llCommodity,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCommodityNum,
      @NonNull TextView tvContent, @NonNull TextView tvLook, @NonNull TextView tvName,
      @NonNull CircleTextView tvNotRead, @NonNull TextView tvReadStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.image = image;
    this.ivPic = ivPic;
    this.llCommodity = llCommodity;
    this.recyclerView = recyclerView;
    this.tvCommodityNum = tvCommodityNum;
    this.tvContent = tvContent;
    this.tvLook = tvLook;
    this.tvName = tvName;
    this.tvNotRead = tvNotRead;
    this.tvReadStatus = tvReadStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because with attachToRoot true LayoutInflater returns the
    // parent rather than the new root, and bind needs the root; the parent is still passed so its
    // layout params are applied.
    View root = inflater.inflate(R.layout.item_message_detail, parent, false);
    // Attachment is done by hand after inflating, so the value handed to bind is still the item
    // view and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so when tvLook and tvName are both
      // absent only tvLook is reported.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llCommodity;
      ConstraintLayout llCommodity = rootView.findViewById(id);
      if (llCommodity == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCommodityNum;
      TextView tvCommodityNum = rootView.findViewById(id);
      if (tvCommodityNum == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotRead;
      CircleTextView tvNotRead = rootView.findViewById(id);
      if (tvNotRead == null) {
        break missingId;
      }

      id = R.id.tvReadStatus;
      TextView tvReadStatus = rootView.findViewById(id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, so every field of the new
      // binding is set.
      return new ItemMessageDetailBinding((ConstraintLayout) rootView, image, ivPic, llCommodity,
          recyclerView, tvCommodityNum, tvContent, tvLook, tvName, tvNotRead, tvReadStatus, tvTime,
          tvTitle, view, view1);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into the
    // readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported when binding happens rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
