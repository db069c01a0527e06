/*
 * Binds the local-file layout to ten typed child fields plus a RelativeLayout root. Both inflate
 * methods end in bind. The three-argument one inflates R.layout.fragment_local_file, optionally
 * adds it to a parent and calls bind. bind looks the children up by id in a fixed order and throws
 * at the first one missing, naming its id. The binding only stores references: it sets no adapter
 * or layout manager on the RecyclerView field and no listeners anywhere.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.wigdet.AppToolBar;

public final class FragmentLocalFileBinding implements ViewBinding {
  /**
   * Top view, cast to RelativeLayout in bind and handed out through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * Stored as found. bind attaches no adapter or layout manager, so whatever RecyclerView setup
   * the screen needs has to be done by the caller.
   */
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvChooseAll;

  /**
   * Called only from bind after all ten lookups returned views, so every final field holds a
   * non-null reference.
   */
  private FragmentLocalFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnShare,
      @NonNull RecyclerView fileList, @NonNull LinearLayout llDel,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llShare,
      @NonNull AppToolBar toolbar, @NonNull TextView tvCancel, @NonNull TextView tvChoose,
      @NonNull TextView tvChooseAll) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.fileList = fileList;
    this.llDel = llDel;
    this.llFunction = llFunction;
    this.llShare = llShare;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvChoose = tvChoose;
    this.tvChooseAll = tvChooseAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root gets no container-derived layout params.
   */
  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToRoot false yields layout params for parent, and the addView
   * below attaches the root only when asked. With attachToParent true, a non-null parent is
   * required.
   */
  @NonNull
  public static FragmentLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry the ten ids. The root itself must be a
   * RelativeLayout, which the cast at construction relies on.
   */
  @NonNull
  public static FragmentLocalFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id still in "id".
    int id;
    missingId: {
      // The first missing id in this order is the one reported. For example, if both ll_del and
      // tv_choose_all are absent, the message names ll_del.
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.file_list;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_choose_all;
      TextView tvChooseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAll == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after the lookups, so a root of another type
      // fails with ClassCastException.
      return new FragmentLocalFileBinding((RelativeLayout) rootView, btnDelete, btnShare, fileList,
          llDel, llFunction, llShare, toolbar, tvCancel, tvChoose, tvChooseAll);
    }
    // getResourceName turns the failed id into its package-qualified name for the message of the
    // NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
