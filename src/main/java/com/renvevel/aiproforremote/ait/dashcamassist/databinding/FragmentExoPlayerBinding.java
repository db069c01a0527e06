/*
 * Binds the fragment_exo_player layout, a FrameLayout root holding a single ExoPlayer
 * StyledPlayerView, to typed fields. inflate builds the tree and calls bind, which looks up the
 * one required child and throws if it is missing. getRoot returns the FrameLayout.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentExoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView fullscreenContent;

  /**
   * Private; bind calls it only after finding the player view.
   */
  private FragmentExoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView fullscreenContent) {
    this.rootView = rootView;
    this.fullscreenContent = fullscreenContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies LayoutParams; an attachToParent of true needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreen_content;
      // The view at fullscreen_content must be a StyledPlayerView or a subclass, or the assignment
      // throws ClassCastException.
      StyledPlayerView fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      return new FragmentExoPlayerBinding((FrameLayout) rootView, fullscreenContent);
    }
    // id can only be fullscreen_content here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
