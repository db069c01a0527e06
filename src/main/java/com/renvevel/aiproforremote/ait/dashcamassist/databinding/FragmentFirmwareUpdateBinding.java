/*
 * Keeps typed references to the views of the firmware-update layout so callers need no further id
 * lookups. Both inflate methods end in bind. The three-argument one inflates
 * R.layout.fragment_firmware_update, optionally adds the result to a parent and passes it to bind.
 * bind resolves nine child views by id and either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The root and every view field are
 * final and set once, so a binding always refers to the tree it was built from.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentFirmwareUpdateBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetVersion;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final TextView btnPushDone;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final ImageButton otaActionbarBtnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDownloadVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final Toolbar wifiToolbar;

  /**
   * Called only from bind after all nine lookups returned non-null views, so every field set here
   * is non-null.
   */
  private FragmentFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetVersion, @NonNull Button btnPush, @NonNull TextView btnPushDone,
      @NonNull Button btnRestart, @NonNull ImageButton otaActionbarBtnBack,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDownloadVersion,
      @NonNull TextView tvNewVersion, @NonNull Toolbar wifiToolbar) {
    this.rootView = rootView;
    this.btnGetVersion = btnGetVersion;
    this.btnPush = btnPush;
    this.btnPushDone = btnPushDone;
    this.btnRestart = btnRestart;
    this.otaActionbarBtnBack = otaActionbarBtnBack;
    this.progressBar = progressBar;
    this.tvDownloadVersion = tvDownloadVersion;
    this.tvNewVersion = tvNewVersion;
    this.wifiToolbar = wifiToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
   * parent, while leaving attachment to the explicit addView below. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the nine ids, including one inflated elsewhere. The
   * root must be a ConstraintLayout for the cast at construction.
   */
  @NonNull
  public static FragmentFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id still in "id".
    int id;
    missingId: {
      id = R.id.btn_get_version;
      Button btnGetVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVersion == null) {
        break missingId;
      }

      id = R.id.btn_push;
      Button btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.btn_push_done;
      TextView btnPushDone = ViewBindings.findChildViewById(rootView, id);
      if (btnPushDone == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.ota_actionbar_btn_back;
      ImageButton otaActionbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (otaActionbarBtnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_download_version;
      TextView tvDownloadVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.wifi_toolbar;
      Toolbar wifiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wifiToolbar == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout: a root of another type throws
      // ClassCastException even when every child was found.
      return new FragmentFirmwareUpdateBinding((ConstraintLayout) rootView, btnGetVersion, btnPush,
          btnPushDone, btnRestart, otaActionbarBtnBack, progressBar, tvDownloadVersion,
          tvNewVersion, wifiToolbar);
    }
    // id holds the first lookup that failed, in the order above. If both btn_push and
    // tv_new_version are absent, the message names only btn_push, because the tv_new_version check
    // is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
