/*
 * Holds typed references to the views of the fragment_dvr_video layout: an AppToolBar, a
 * SwipeRefreshLayout around a RecyclerView, a count label, choose, choose-all and cancel labels,
 * and delete and download buttons in their LinearLayout containers. The inflate overloads create
 * the tree from that layout and forward it to bind. bind resolves twelve ids one after another and
 * either returns a complete instance or throws for the first id that is absent. getRoot exposes
 * the RelativeLayout at the top.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.wigdet.AppToolBar;

public final class FragmentDvrVideoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final TextView dvrVideoAmount;

  /**
   * Bound from the id named list, which must belong to a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvChooseAll;

  /**
   * Private; bind supplies all arguments after finding each one, and several share a type, so
   * order must follow the assignments below.
   */
  private FragmentDvrVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDownload,
      @NonNull TextView dvrVideoAmount, @NonNull RecyclerView list, @NonNull LinearLayout llDel,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llFunction,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolBar toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvChoose, @NonNull TextView tvChooseAll) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.dvrVideoAmount = dvrVideoAmount;
    this.list = list;
    this.llDel = llDel;
    this.llDownload = llDownload;
    this.llFunction = llFunction;
    this.swipeRefresh = swipeRefresh;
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
   * Delegates with a null parent and no attachment; a view inflated this way has no
   * container-derived LayoutParams.
   */
  @NonNull
  public static FragmentDvrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDvrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the explicit addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_dvr_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDvrVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; on a break it still holds the failing id, which the exception
    // then names.
    int id;
    missingId: {
      // R.id values are shared across the app, so the same btn_delete id in other layouts does not
      // clash; the lookup only searches below this rootView.
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.dvr_video_amount;
      TextView dvrVideoAmount = ViewBindings.findChildViewById(rootView, id);
      if (dvrVideoAmount == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to AppToolBar on assignment; a view of another class with this id throws
      // ClassCastException.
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

      // Reached only when all twelve lookups succeeded; the cast assumes a RelativeLayout root.
      return new FragmentDvrVideoBinding((RelativeLayout) rootView, btnDelete, btnDownload,
          dvrVideoAmount, list, llDel, llDownload, llFunction, swipeRefresh, toolbar, tvCancel,
          tvChoose, tvChooseAll);
    }
    // Converts the failing numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
