/*
 * Binds the fragment_dashboard layout to typed fields covering its ConstraintLayout root and
 * eighteen children: two AppCompatButtons, five ImageViews, three LinearLayouts, two nested
 * ConstraintLayouts, an AppToolBar and five TextViews. The inflate overloads create the root and
 * always pass it to bind. bind resolves every child by ID in a fixed sequence and builds the
 * binding only if all eighteen exist. The first absent ID aborts the sequence, and its resource
 * name is reported in a NullPointerException, so a successfully returned binding never holds a
 * null view.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.wigdet.AppToolBar;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names mirror the layout IDs with underscores dropped and the next letter capitalized, so
   * DVR_album becomes DVRAlbum and iv_time_lpase becomes ivTimeLpase, spelling included.
   */
  @NonNull
  public final AppCompatButton DVRAlbum;

  @NonNull
  public final AppCompatButton LocalAlbum;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivParking;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTimeLpase;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout rlLapse;

  @NonNull
  public final ConstraintLayout rlParking;

  /**
   * Declared with the app's AppToolBar type, so the view registered under toggle_button_group must
   * be of that type for the typed lookup in bind to succeed.
   */
  @NonNull
  public final AppToolBar toggleButtonGroup;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvParkingTitle;

  @NonNull
  public final TextView tvPhotoTitle;

  @NonNull
  public final TextView tvTimeLapseTitle;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private and positional. Many arguments share a type (five ImageViews, five TextViews, three
   * LinearLayouts), so reordering them would still compile but attach the wrong views; the call in
   * bind must follow this parameter order exactly.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton DVRAlbum, @NonNull AppCompatButton LocalAlbum,
      @NonNull ImageView ivEvent, @NonNull ImageView ivParking, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivTimeLpase, @NonNull ImageView ivVideo,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout rlLapse,
      @NonNull ConstraintLayout rlParking, @NonNull AppToolBar toggleButtonGroup,
      @NonNull TextView tvEventTitle, @NonNull TextView tvParkingTitle,
      @NonNull TextView tvPhotoTitle, @NonNull TextView tvTimeLapseTitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.DVRAlbum = DVRAlbum;
    this.LocalAlbum = LocalAlbum;
    this.ivEvent = ivEvent;
    this.ivParking = ivParking;
    this.ivPhoto = ivPhoto;
    this.ivTimeLpase = ivTimeLpase;
    this.ivVideo = ivVideo;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.rlLapse = rlLapse;
    this.rlParking = rlParking;
    this.toggleButtonGroup = toggleButtonGroup;
    this.tvEventTitle = tvEventTitle;
    this.tvParkingTitle = tvParkingTitle;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvTimeLapseTitle = tvTimeLapseTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent or layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so bind always gets the layout's own root; when attachToParent is true
    // the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eighteen lookups, so after any break it names the failed
    // view. For example, if iv_photo is missing, the search stops at the fifth step and the
    // remaining thirteen are skipped.
    missingId: {
      id = R.id.DVR_album;
      AppCompatButton DVRAlbum = ViewBindings.findChildViewById(rootView, id);
      if (DVRAlbum == null) {
        break missingId;
      }

      id = R.id.Local_album;
      AppCompatButton LocalAlbum = ViewBindings.findChildViewById(rootView, id);
      if (LocalAlbum == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.iv_parking;
      ImageView ivParking = ViewBindings.findChildViewById(rootView, id);
      if (ivParking == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_time_lpase;
      ImageView ivTimeLpase = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLpase == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rl_lapse;
      ConstraintLayout rlLapse = ViewBindings.findChildViewById(rootView, id);
      if (rlLapse == null) {
        break missingId;
      }

      id = R.id.rl_parking;
      ConstraintLayout rlParking = ViewBindings.findChildViewById(rootView, id);
      if (rlParking == null) {
        break missingId;
      }

      // The result is assigned to an AppToolBar variable, so a view of another class under this ID
      // fails with ClassCastException here rather than with the missing-view error.
      id = R.id.toggle_button_group;
      AppToolBar toggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonGroup == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_parking_title;
      TextView tvParkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_title;
      TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_lapse_title;
      TextView tvTimeLapseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLapseTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a ConstraintLayout. The argument list
      // follows the lookup order above, which matches the constructor's parameter order.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, DVRAlbum, LocalAlbum,
          ivEvent, ivParking, ivPhoto, ivTimeLpase, ivVideo, linearLayout, linearLayout2,
          linearLayout3, rlLapse, rlParking, toggleButtonGroup, tvEventTitle, tvParkingTitle,
          tvPhotoTitle, tvTimeLapseTitle, tvVideoTitle);
    }
    // Turns the numeric ID left from the failed step into its resource name; for example, a
    // missing tv_video_title, the last lookup, is reported only after all seventeen earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
