/*
 * Gives typed access to the fragment_vlc_playback layout: a VideoView, previous, play-pause, next
 * and back image views, a seek bar with current and total time texts, a title, a progress bar and
 * three RelativeLayouts. The inflate overloads create the tree and delegate to bind, which runs
 * thirteen lookups in a row and constructs the binding only once all have succeeded. Any absent
 * view ends the sequence at once and surfaces as a NullPointerException carrying that view's
 * resource name.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

import org.videolan.libvlc.media.VideoView;

/**
 * All thirteen view fields are final and set once by the private constructor, so a binding keeps
 * pointing at the same views for as long as it exists.
 */
public final class FragmentVlcPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ProgressBar progressBar;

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

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  private FragmentVlcPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPre,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlSeekbarTime, @NonNull RelativeLayout rlToolbar,
      @NonNull SeekBar sbTime, @NonNull TextView tvTimeCurrent, @NonNull TextView tvTimeTotal,
      @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPre = ivPre;
    this.progressBar = progressBar;
    this.rlControl = rlControl;
    this.rlSeekbarTime = rlSeekbarTime;
    this.rlToolbar = rlToolbar;
    this.sbTime = sbTime;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVlcPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVlcPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here; attaching is left to
    // the branch below so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_vlc_playback, parent, false);
    // With attachToParent true, a null parent would make this addView call throw, so callers must
    // pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVlcPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the field names, not the layout order, so when
    // several views are absent the reported one is the first in that order, e.g. iv_back before
    // video_view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // R.id.rl_toolbar is one shared constant across layouts; the search covers only views under
      // rootView, so a same-ID view in another tree is never returned.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root must also be a
      // ConstraintLayout for this cast to succeed.
      return new FragmentVlcPlaybackBinding((ConstraintLayout) rootView, ivBack, ivNext,
          ivPlayPause, ivPre, progressBar, rlControl, rlSeekbarTime, rlToolbar, sbTime,
          tvTimeCurrent, tvTimeTotal, tvTitle, videoView);
    }
    // id still holds the ID that failed, so e.g. a missing sb_time gives a message ending in
    // id/sb_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
