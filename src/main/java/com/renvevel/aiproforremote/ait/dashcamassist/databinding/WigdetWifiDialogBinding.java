/*
 * Binds the wigdet_wifi_dialog layout under a ConstraintLayout root: inflate builds the views and
 * hands the root to bind, which looks up two EditText and two TextView children in a fixed order
 * and stops at the first one missing. The resulting fields give callers the two input fields and
 * the two text views directly, without further findViewById calls.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class WigdetWifiDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding holds the view, not its text, so each read of getText returns what is typed at
   * that moment.
   */
  @NonNull
  public final EditText editTextTextPassword;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private WigdetWifiDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextTextPassword, @NonNull EditText editTextTextPersonName,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.editTextTextPassword = editTextTextPassword;
    this.editTextTextPersonName = editTextTextPersonName;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WigdetWifiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WigdetWifiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.wigdet_wifi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WigdetWifiDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error reports
      // editTextTextPassword first.
      id = R.id.editTextTextPassword;
      EditText editTextTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      EditText editTextTextPersonName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new WigdetWifiDialogBinding((ConstraintLayout) rootView, editTextTextPassword,
          editTextTextPersonName, textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
