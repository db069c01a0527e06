/*
 * Holds typed, non-null references to the views of the fragment_display_photo layout, so callers
 * can reach them without repeated id lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child by id, stops at the first one that is
 * absent, and hands the root and every child it found to the private constructor. Once built, the
 * instance does not change, and getRoot returns the ConstraintLayout that was inflated or bound.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentDisplayPhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's top element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageButton pictureplayerbarBack;

  @NonNull
  public final TextView pictureplayerbarTitle;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance comes from bind after each view has been found; the constructor
   * itself does no null checks.
   */
  private FragmentDisplayPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCover, @NonNull ImageButton pictureplayerbarBack,
      @NonNull TextView pictureplayerbarTitle, @NonNull RelativeLayout rlToolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.pictureplayerbarBack = pictureplayerbarBack;
    this.pictureplayerbarTitle = pictureplayerbarTitle;
    this.rlToolbar = rlToolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no LayoutParams from a container
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentDisplayPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build LayoutParams that fit parent
    // while attaching separately below; if attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_display_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayPhotoBinding bind(@NonNull View rootView) {
    // id is set before each lookup and not changed by a failed one, so after a break it names the
    // first view not found; for example, if fl_cover is found but pictureplayerbar_back is not,
    // the message reports pictureplayerbar_back.
    int id;
    missingId: {
      id = R.id.fl_cover;
      // The generic result is cast to FrameLayout on assignment, so a view with this id of another
      // class throws ClassCastException rather than taking the missing-id path.
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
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

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentDisplayPhotoBinding((ConstraintLayout) rootView, flCover,
          pictureplayerbarBack, pictureplayerbarTitle, rlToolbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
