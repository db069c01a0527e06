/*
 * Holds the views of one item_dvr_photo entry: a check box, an image and two text views. The
 * inflate overloads inflate the item and call bind. bind fetches the four children by ID in turn
 * and builds the binding only if none is missing, otherwise throwing with the missing ID's name.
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

public final class ItemDvrPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView downloadTip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView3;

  private ItemDvrPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView downloadTip, @NonNull ImageView imageView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.downloadTip = downloadTip;
    this.imageView = imageView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDvrPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDvrPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true the next step adds the
    // item to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_dvr_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDvrPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, carrying the ID held in id at
    // that moment.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.download_tip;
      TextView downloadTip = ViewBindings.findChildViewById(rootView, id);
      if (downloadTip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // All four children were found; the cast requires the item root to be a ConstraintLayout.
      return new ItemDvrPhotoBinding((ConstraintLayout) rootView, checkBox, downloadTip, imageView,
          textView3);
    }
    // Example: with checkBox, download_tip and imageView present but textView3 absent, the message
    // ends in id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
