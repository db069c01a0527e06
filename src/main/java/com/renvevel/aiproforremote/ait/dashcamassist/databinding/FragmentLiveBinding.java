/*
 * Binds the live-view layout to fifteen typed child fields plus a ConstraintLayout root. Both
 * inflate methods end in bind. The three-argument one inflates R.layout.fragment_live, optionally
 * adds it to a parent and calls bind. bind walks the ids in a fixed order and throws on the first
 * one missing, naming that id. The binding holds references only: it sets no listeners or state,
 * and the FragmentContainerView field gives access to the container, not to any fragment placed in
 * it. Fields are final and set once by the private constructor.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.wigdet.AppToolBar;

public final class FragmentLiveBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot. It is separate from clRec, which is a nested
   * ConstraintLayout found by id among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRec;

  @NonNull
  public final FrameLayout flPlaceholder;

  @NonNull
  public final FrameLayout flWrapper;

  @NonNull
  public final ImageButton fullscreenBtn;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivRecordingStatus;

  /**
   * Only the container view is referenced here; adding a fragment to it is up to the caller.
   */
  @NonNull
  public final FragmentContainerView livePlayer;

  @NonNull
  public final ImageButton pictureplayerbarBack;

  @NonNull
  public final TextView pictureplayerbarTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final ImageView takePhotoBtn;

  @NonNull
  public final ImageView takePhotoBtnFullscreen;

  /**
   * Declared with the app's own AppToolBar type, so bind needs the view under R.id.toolbar to be
   * of that class for the assignment to hold.
   */
  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView tvConnectTip;

  /**
   * Only bind calls this, and only after every one of the fifteen lookups returned a view, so no
   * field ends up null.
   */
  private FragmentLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRec,
      @NonNull FrameLayout flPlaceholder, @NonNull FrameLayout flWrapper,
      @NonNull ImageButton fullscreenBtn, @NonNull ImageView imageView2,
      @NonNull ImageView ivRecordingStatus, @NonNull FragmentContainerView livePlayer,
      @NonNull ImageButton pictureplayerbarBack, @NonNull TextView pictureplayerbarTitle,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlToolbar,
      @NonNull ImageView takePhotoBtn, @NonNull ImageView takePhotoBtnFullscreen,
      @NonNull AppToolBar toolbar, @NonNull TextView tvConnectTip) {
    this.rootView = rootView;
    this.clRec = clRec;
    this.flPlaceholder = flPlaceholder;
    this.flWrapper = flWrapper;
    this.fullscreenBtn = fullscreenBtn;
    this.imageView2 = imageView2;
    this.ivRecordingStatus = ivRecordingStatus;
    this.livePlayer = livePlayer;
    this.pictureplayerbarBack = pictureplayerbarBack;
    this.pictureplayerbarTitle = pictureplayerbarTitle;
    this.progressBar = progressBar;
    this.rlToolbar = rlToolbar;
    this.takePhotoBtn = takePhotoBtn;
    this.takePhotoBtnFullscreen = takePhotoBtnFullscreen;
    this.toolbar = toolbar;
    this.tvConnectTip = tvConnectTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root is neither attached nor given layout params
   * from a container.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attachToRoot false, so layout params are built for parent while
   * attachment waits for the addView below. With attachToParent true, parent has to be non-null.
   */
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so on a missing view the exception is thrown while the
    // root may already be in parent.
    return bind(root);
  }

  /**
   * Works for any root whose descendants carry all fifteen ids. The root has to be a
   * ConstraintLayout because of the cast at construction.
   */
  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id still in "id".
    int id;
    missingId: {
      // Order matters only for error reporting. If both fl_wrapper and tv_connectTip are missing,
      // the thrown message names fl_wrapper, the earlier of the two.
      id = R.id.cl_rec;
      ConstraintLayout clRec = ViewBindings.findChildViewById(rootView, id);
      if (clRec == null) {
        break missingId;
      }

      id = R.id.fl_placeholder;
      FrameLayout flPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceholder == null) {
        break missingId;
      }

      id = R.id.fl_wrapper;
      FrameLayout flWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flWrapper == null) {
        break missingId;
      }

      id = R.id.fullscreen_btn;
      ImageButton fullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBtn == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_recording_status;
      ImageView ivRecordingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingStatus == null) {
        break missingId;
      }

      id = R.id.live_player;
      FragmentContainerView livePlayer = ViewBindings.findChildViewById(rootView, id);
      if (livePlayer == null) {
        break missingId;
      }

      id = R.id.pictureplayerbar_back;
      ImageButton pictureplayerbarBack = ViewBindings.findChildViewById(rootView, id);
      if (pictureplayerbarBack == null) {
        break missingId;
      }

      id = R.id.pictureplayerbar_title;
      TextView pictureplayerbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureplayerbarTitle == null) {
        break missingId;
      }

      // This id constant is also used in FragmentFirmwareUpdateBinding, so a single layout id can
      // serve both bindings.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      ImageView takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.take_photo_btn_fullscreen;
      ImageView takePhotoBtnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtnFullscreen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connectTip;
      TextView tvConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all lookups: a root of another type
      // throws ClassCastException.
      return new FragmentLiveBinding((ConstraintLayout) rootView, clRec, flPlaceholder, flWrapper,
          fullscreenBtn, imageView2, ivRecordingStatus, livePlayer, pictureplayerbarBack,
          pictureplayerbarTitle, progressBar, rlToolbar, takePhotoBtn, takePhotoBtnFullscreen,
          toolbar, tvConnectTip);
    }
    // id holds the constant of the first failed lookup, turned into its resource name for the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
