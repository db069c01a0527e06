/*
 * Binds the fragment_wifi_setting layout, exposing SSID and password edit fields, two matching
 * text views, two row layouts, a toolbar with a back button and a confirm button as typed fields.
 * Both inflate overloads end in bind, which looks up all nine children under the RelativeLayout
 * root. It returns a binding only when each child exists and otherwise throws with the first
 * missing ID. The binding only holds references; reading or writing the field text is up to its
 * caller.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentWifiSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actDevicesettingRlDevicename;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final EditText etWifiSsid;

  @NonNull
  public final RelativeLayout rlDevicepassword;

  @NonNull
  public final TextView tvWifiPassword;

  @NonNull
  public final TextView tvWifiSsid;

  @NonNull
  public final ImageButton wifiActionbarBtnBack;

  @NonNull
  public final Toolbar wifiToolbar;

  @NonNull
  public final Button wifisettingBtnConfirm;

  /**
   * Private so that every instance comes from bind, where each argument has already been checked
   * for null.
   */
  private FragmentWifiSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actDevicesettingRlDevicename, @NonNull EditText etWifiPassword,
      @NonNull EditText etWifiSsid, @NonNull RelativeLayout rlDevicepassword,
      @NonNull TextView tvWifiPassword, @NonNull TextView tvWifiSsid,
      @NonNull ImageButton wifiActionbarBtnBack, @NonNull Toolbar wifiToolbar,
      @NonNull Button wifisettingBtnConfirm) {
    this.rootView = rootView;
    this.actDevicesettingRlDevicename = actDevicesettingRlDevicename;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSsid = etWifiSsid;
    this.rlDevicepassword = rlDevicepassword;
    this.tvWifiPassword = tvWifiPassword;
    this.tvWifiSsid = tvWifiSsid;
    this.wifiActionbarBtnBack = wifiActionbarBtnBack;
    this.wifiToolbar = wifiToolbar;
    this.wifisettingBtnConfirm = wifisettingBtnConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind was given, with its subtree unchanged.
    return rootView;
  }

  @NonNull
  public static FragmentWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching so that its root gets suitable
    // layout params; the next branch attaches it at most once.
    View root = inflater.inflate(R.layout.fragment_wifi_setting, parent, false);
    // Calling with attachToParent true and a null parent throws here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first; breaking out of the block carries that ID to the
    // throw below, and lookups after it never run.
    missingId: {
      id = R.id.act_devicesetting_rl_devicename;
      RelativeLayout actDevicesettingRlDevicename = ViewBindings.findChildViewById(rootView, id);
      if (actDevicesettingRlDevicename == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.et_wifi_ssid;
      EditText etWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid == null) {
        break missingId;
      }

      id = R.id.rl_devicepassword;
      RelativeLayout rlDevicepassword = ViewBindings.findChildViewById(rootView, id);
      if (rlDevicepassword == null) {
        break missingId;
      }

      id = R.id.tv_wifi_password;
      TextView tvWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPassword == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      id = R.id.wifi_actionbar_btn_back;
      ImageButton wifiActionbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (wifiActionbarBtnBack == null) {
        break missingId;
      }

      id = R.id.wifi_toolbar;
      Toolbar wifiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wifiToolbar == null) {
        break missingId;
      }

      id = R.id.wifisetting_btn_confirm;
      Button wifisettingBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (wifisettingBtnConfirm == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; all nine views are non-null at this
      // point.
      return new FragmentWifiSettingBinding((RelativeLayout) rootView, actDevicesettingRlDevicename,
          etWifiPassword, etWifiSsid, rlDevicepassword, tvWifiPassword, tvWifiSsid,
          wifiActionbarBtnBack, wifiToolbar, wifisettingBtnConfirm);
    }
    // Example: if et_wifi_ssid is absent, the two earlier lookups pass, id holds R.id.et_wifi_ssid
    // and the message ends in id/et_wifi_ssid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
