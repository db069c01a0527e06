/*
 * Holds the check box, file name text and thumbnail image of one item_dvr_video entry. Both
 * inflate overloads create the item and pass its root to bind, which requires all three views and
 * otherwise throws, naming the first one missing.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class ItemDvrVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkVideo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileThumb;

  private ItemDvrVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkVideo,
      @NonNull TextView fileName, @NonNull ImageView fileThumb) {
    this.rootView = rootView;
    this.checkVideo = checkVideo;
    this.fileName = fileName;
    this.fileThumb = fileThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDvrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDvrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent; attaching,
    // when requested, happens once in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dvr_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDvrVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run check_video, file_name, file_thumb in that order; a break skips the rest and
    // keeps the failed ID in id.
    missingId: {
      id = R.id.check_video;
      CheckBox checkVideo = ViewBindings.findChildViewById(rootView, id);
      if (checkVideo == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_thumb;
      ImageView fileThumb = ViewBindings.findChildViewById(rootView, id);
      if (fileThumb == null) {
        break missingId;
      }

      // Every view is present here; a root that is not a ConstraintLayout makes this cast throw
      // ClassCastException.
      return new ItemDvrVideoBinding((ConstraintLayout) rootView, checkVideo, fileName, fileThumb);
    }
    // For instance, a missing file_thumb gives a message ending in id/file_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
