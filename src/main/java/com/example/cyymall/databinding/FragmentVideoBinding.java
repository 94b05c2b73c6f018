/*
 * Binds the two required views of the fragment_video layout, a JzvdStdVolumeAfterFullscreen player
 * and an ImageView, beneath a FrameLayout root. inflate builds the tree and delegates to bind.
 * bind returns a binding only when both views are found, and otherwise throws with the missing
 * ID's resource name.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.activity.message.play.JzvdStdVolumeAfterFullscreen;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JzvdStdVolumeAfterFullscreen jzVideo;

  @NonNull
  public final ImageView volume;

  /**
   * Private; bind is the only place that creates instances.
   */
  private FragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull JzvdStdVolumeAfterFullscreen jzVideo, @NonNull ImageView volume) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.volume = volume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached (attachToRoot false), and the parent is used only for the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID that was not
    // found.
    missingId: {
      id = R.id.jzVideo;
      // The generic findViewById result is cast on assignment, so a view with this ID of another
      // class throws ClassCastException here rather than returning null.
      JzvdStdVolumeAfterFullscreen jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      // This layout's root must be a FrameLayout, not the LinearLayout that most other bindings
      // here expect, or the cast throws.
      return new FragmentVideoBinding((FrameLayout) rootView, jzVideo, volume);
    }
    // Example: if jzVideo is found but volume is not, id is R.id.volume, and the message ends with
    // a name of the form package:id/volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
