/*
 * Binds the item_file_list layout to typed fields: inflate turns the layout into views under a
 * RelativeLayout root and hands that root to bind, which finds four child views by id and stores
 * them with the root. bind can also be called on an already inflated view, which must be a
 * RelativeLayout containing all four ids.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final ImageView lvlayoutItemResourcelistImageview;

  @NonNull
  public final TextView lvlayoutItemResourcelistName;

  private ItemFileListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbSelect,
      @NonNull FrameLayout flPic, @NonNull ImageView lvlayoutItemResourcelistImageview,
      @NonNull TextView lvlayoutItemResourcelistName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.flPic = flPic;
    this.lvlayoutItemResourcelistImageview = lvlayoutItemResourcelistImageview;
    this.lvlayoutItemResourcelistName = lvlayoutItemResourcelistName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it instead, and attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.cb_select;
      // findChildViewById searches below rootView, so each id must belong to a descendant, not to
      // the root itself.
      ImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fl_pic;
      FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.lvlayout_item_resourcelist_imageview;
      ImageView lvlayoutItemResourcelistImageview = ViewBindings.findChildViewById(rootView, id);
      if (lvlayoutItemResourcelistImageview == null) {
        break missingId;
      }

      id = R.id.lvlayout_item_resourcelist_name;
      TextView lvlayoutItemResourcelistName = ViewBindings.findChildViewById(rootView, id);
      if (lvlayoutItemResourcelistName == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout, even when all
      // four ids were found.
      return new ItemFileListBinding((RelativeLayout) rootView, cbSelect, flPic,
          lvlayoutItemResourcelistImageview, lvlayoutItemResourcelistName);
    }
    // id holds the first id whose lookup failed, so a layout missing both cb_select and fl_pic
    // reports only cb_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
