/*
 * Wraps the fragment_sync_time layout so callers reach its date picker, time picker, toolbar, back
 * button, handset button and rl_auto layout through typed fields rather than repeated lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves each child
 * by ID in a fixed order and either returns a binding with every field set or throws, so no field
 * of a returned binding is null.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentSyncTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btHandset;

  @NonNull
  public final DatePicker datePicker1;

  @NonNull
  public final RelativeLayout rlAuto;

  @NonNull
  public final ImageButton syncActionbarBtnBack;

  @NonNull
  public final Toolbar syncToolbar;

  @NonNull
  public final TimePicker timePicker1;

  private FragmentSyncTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btHandset,
      @NonNull DatePicker datePicker1, @NonNull RelativeLayout rlAuto,
      @NonNull ImageButton syncActionbarBtnBack, @NonNull Toolbar syncToolbar,
      @NonNull TimePicker timePicker1) {
    this.rootView = rootView;
    this.btHandset = btHandset;
    this.datePicker1 = datePicker1;
    this.rlAuto = rlAuto;
    this.syncActionbarBtnBack = syncActionbarBtnBack;
    this.syncToolbar = syncToolbar;
    this.timePicker1 = timePicker1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root can get layout params from it; attaching
    // happens below, so false here keeps the view from being added twice.
    View root = inflater.inflate(R.layout.fragment_sync_time, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first view not
    // found and skips the remaining lookups.
    missingId: {
      id = R.id.bt_handset;
      Button btHandset = ViewBindings.findChildViewById(rootView, id);
      if (btHandset == null) {
        break missingId;
      }

      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      id = R.id.rl_auto;
      RelativeLayout rlAuto = ViewBindings.findChildViewById(rootView, id);
      if (rlAuto == null) {
        break missingId;
      }

      id = R.id.sync_actionbar_btn_back;
      ImageButton syncActionbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (syncActionbarBtnBack == null) {
        break missingId;
      }

      id = R.id.sync_toolbar;
      Toolbar syncToolbar = ViewBindings.findChildViewById(rootView, id);
      if (syncToolbar == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      TimePicker timePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker1 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSyncTimeBinding((LinearLayout) rootView, btHandset, datePicker1, rlAuto,
          syncActionbarBtnBack, syncToolbar, timePicker1);
    }
    // Example: with bt_handset present and datePicker1 absent, id still holds R.id.datePicker1, so
    // the message carries that ID's resource name, ending in id/datePicker1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
