/*
 * Binds the fragment_base_setting layout, a FrameLayout root with one required
 * FragmentContainerView child, to typed fields. inflate builds the root and passes it to bind.
 * bind returns a binding when the child is found and otherwise throws a NullPointerException
 * naming the missing ID.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentBaseSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView commonSettingFragment;

  /**
   * Private, so instances come only from bind after its single null check.
   */
  private FragmentBaseSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView commonSettingFragment) {
    this.rootView = rootView;
    this.commonSettingFragment = commonSettingFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is a separate step and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_base_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required child, so any failure reports common_setting_fragment.
      id = R.id.common_setting_fragment;
      FragmentContainerView commonSettingFragment = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingFragment == null) {
        break missingId;
      }

      // The root is cast without a check and must be a FrameLayout, or this throws
      // ClassCastException.
      return new FragmentBaseSettingBinding((FrameLayout) rootView, commonSettingFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
