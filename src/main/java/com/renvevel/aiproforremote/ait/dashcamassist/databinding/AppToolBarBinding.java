/*
 * Holds typed references to the three child views of the app_tool_bar layout, plus its
 * ConstraintLayout root. Both inflate overloads end in bind, and callers can also pass an existing
 * view straight to bind. bind looks up each required child by ID and either returns a fully
 * populated instance or throws, so no constructed binding ever holds a null view.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class AppToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private AppToolBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavigation,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached so attachment happens only below; when attachToParent is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.app_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolBarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup: id is reassigned before each
    // search, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is never searched for, only cast, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new AppToolBarBinding((ConstraintLayout) rootView, ivNavigation, tvRight, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message; for example, a missing tv_right
    // gives a name ending in id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
