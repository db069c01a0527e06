/*
 * Binds the fragment_about layout, whose LinearLayout root carries a back ImageButton, a Toolbar
 * and three TextViews, to typed fields. inflate always hands the new root to bind, which searches
 * for five children in order. bind stops at the first one it cannot find and throws a
 * NullPointerException naming it. The rlRoot field is not searched for: it is the root itself, so
 * rlRoot and getRoot() return the same object.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton aboutActionbarBtnBack;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TextView tvFwVer;

  @NonNull
  public final TextView tvPlayerVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so only bind creates instances; rootView and rlRoot receive the same view from bind.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton aboutActionbarBtnBack, @NonNull Toolbar aboutToolbar,
      @NonNull LinearLayout rlRoot, @NonNull TextView tvFwVer, @NonNull TextView tvPlayerVersion,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aboutActionbarBtnBack = aboutActionbarBtnBack;
    this.aboutToolbar = aboutToolbar;
    this.rlRoot = rlRoot;
    this.tvFwVer = tvFwVer;
    this.tvPlayerVersion = tvPlayerVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A single-argument convenience that produces a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that bind sees the layout's own root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order is about_actionbar_btn_back, about_toolbar, tv_FwVer, tv_playerVersion,
      // tv_version, and the first ID that is absent is the only one reported.
      id = R.id.about_actionbar_btn_back;
      ImageButton aboutActionbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutActionbarBtnBack == null) {
        break missingId;
      }

      id = R.id.about_toolbar;
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot fail on a missing view, and
      // id is left unchanged. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.tv_FwVer;
      TextView tvFwVer = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVer == null) {
        break missingId;
      }

      id = R.id.tv_playerVersion;
      TextView tvPlayerVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as rootView and once as rlRoot.
      return new FragmentAboutBinding((LinearLayout) rootView, aboutActionbarBtnBack, aboutToolbar,
          rlRoot, tvFwVer, tvPlayerVersion, tvVersion);
    }
    // Reached only through a break, when id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
