/*
 * Wraps the inflated fragment_player_vlc layout, whose root is a LinearLayout, and holds no child
 * views. Inflate only inflates, optionally attaches, then hands the root to bind.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentPlayerVlcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPlayerVlcBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerVlcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerVlcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with other bindings, inflating with false and adding afterwards keeps parent-derived
    // layout params without double attachment.
    View root = inflater.inflate(R.layout.fragment_player_vlc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerVlcBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, and a cast of null succeeding, this check alone stops a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentPlayerVlcBinding((LinearLayout) rootView);
  }
}
