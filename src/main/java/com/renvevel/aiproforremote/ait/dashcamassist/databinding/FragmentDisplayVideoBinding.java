/*
 * Holds typed, non-null references to the fourteen views of the fragment_display_video layout,
 * among them the player container, loading indicator, previous/next and play-pause images, and a
 * seek bar with its two time labels. inflate creates the tree from the layout and always delegates
 * to bind. bind checks each id in a fixed order and gives up at the first one missing. The
 * instance is built once, and getRoot hands back the RelativeLayout root.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentDisplayVideoBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to RelativeLayout, so any other root
   * class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlaOrPause2;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ImageButton pictureplayerbarBack;

  @NonNull
  public final TextView pictureplayerbarTitle;

  @NonNull
  public final FragmentContainerView player;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlSeekbarTime;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final SeekBar sbTime;

  @NonNull
  public final TextView tvTimeCurrent;

  @NonNull
  public final TextView tvTimeTotal;

  /**
   * Private and called only from bind, which passes views that have all been found; argument order
   * has to match the field assignments below, because several arguments share a type, such as the
   * three RelativeLayouts and three TextViews, and a swap would still compile.
   */
  private FragmentDisplayVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlaOrPause2, @NonNull ImageView ivPre,
      @NonNull ProgressBar pbLoading, @NonNull ImageButton pictureplayerbarBack,
      @NonNull TextView pictureplayerbarTitle, @NonNull FragmentContainerView player,
      @NonNull FrameLayout playerFrame, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlSeekbarTime, @NonNull RelativeLayout rlToolbar,
      @NonNull SeekBar sbTime, @NonNull TextView tvTimeCurrent, @NonNull TextView tvTimeTotal) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPlaOrPause2 = ivPlaOrPause2;
    this.ivPre = ivPre;
    this.pbLoading = pbLoading;
    this.pictureplayerbarBack = pictureplayerbarBack;
    this.pictureplayerbarTitle = pictureplayerbarTitle;
    this.player = player;
    this.playerFrame = playerFrame;
    this.rlControl = rlControl;
    this.rlSeekbarTime = rlSeekbarTime;
    this.rlToolbar = rlToolbar;
    this.sbTime = sbTime;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * LayoutParams from a container.
   */
  @NonNull
  public static FragmentDisplayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams while attachToRoot stays false; the view is then added by
    // hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_display_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the first missing view, and
    // later ids in the order are never tried.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so the layout must declare iv_plaOrPause2 with exactly
      // this casing to yield this R.id field.
      id = R.id.iv_plaOrPause2;
      ImageView ivPlaOrPause2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaOrPause2 == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      // The view with this id must be a FragmentContainerView or a subclass; otherwise the
      // assignment throws ClassCastException, not the missing-view exception.
      id = R.id.player;
      FragmentContainerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_frame;
      FrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_time;
      RelativeLayout rlSeekbarTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekbarTime == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.sb_time;
      SeekBar sbTime = ViewBindings.findChildViewById(rootView, id);
      if (sbTime == null) {
        break missingId;
      }

      id = R.id.tv_time_current;
      TextView tvTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, so every field of the new
      // instance is set.
      return new FragmentDisplayVideoBinding((RelativeLayout) rootView, ivNext, ivPlaOrPause2,
          ivPre, pbLoading, pictureplayerbarBack, pictureplayerbarTitle, player, playerFrame,
          rlControl, rlSeekbarTime, rlToolbar, sbTime, tvTimeCurrent, tvTimeTotal);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
