/*
 * Binds the dvr_file_viewholder layout, a ConstraintLayout root holding a CheckBox, two TextViews,
 * an ImageView and two ImageButtons, to final typed fields. Construction always goes through bind,
 * reached either directly with an existing view or through the inflate overloads. bind checks the
 * six children in declaration order and builds the binding only once all six are found. A missing
 * child stops the sequence and is reported by its resource name in a NullPointerException.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class DvrFileViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkVideo;

  @NonNull
  public final TextView downloadTip;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileThumb;

  @NonNull
  public final ImageButton previewDelBtn;

  @NonNull
  public final ImageButton previewDownloadBtn;

  /**
   * Private; bind passes the views in the same order the fields are declared, and since the two
   * TextViews and the two ImageButtons share types, swapping arguments would still compile but
   * bind the wrong views.
   */
  private DvrFileViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkVideo, @NonNull TextView downloadTip, @NonNull TextView fileName,
      @NonNull ImageView fileThumb, @NonNull ImageButton previewDelBtn,
      @NonNull ImageButton previewDownloadBtn) {
    this.rootView = rootView;
    this.checkVideo = checkVideo;
    this.downloadTip = downloadTip;
    this.fileName = fileName;
    this.fileThumb = fileThumb;
    this.previewDelBtn = previewDelBtn;
    this.previewDownloadBtn = previewDownloadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DvrFileViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvrFileViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so that bind always receives the layout's own
    // root; adding to the parent, when requested, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dvr_file_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DvrFileViewholderBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup so that the code after the block knows which one failed; for
    // example, if file_name is absent, id equals R.id.file_name at the break and the later lookups
    // never run.
    missingId: {
      id = R.id.check_video;
      CheckBox checkVideo = ViewBindings.findChildViewById(rootView, id);
      if (checkVideo == null) {
        break missingId;
      }

      id = R.id.download_tip;
      TextView downloadTip = ViewBindings.findChildViewById(rootView, id);
      if (downloadTip == null) {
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

      id = R.id.preview_del_btn;
      ImageButton previewDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewDelBtn == null) {
        break missingId;
      }

      id = R.id.preview_download_btn;
      ImageButton previewDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewDownloadBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      return new DvrFileViewholderBinding((ConstraintLayout) rootView, checkVideo, downloadTip,
          fileName, fileThumb, previewDelBtn, previewDownloadBtn);
    }
    // getResourceName converts the stored numeric ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
