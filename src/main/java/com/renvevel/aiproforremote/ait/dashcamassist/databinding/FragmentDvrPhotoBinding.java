/*
 * Holds typed references to the views of the fragment_dvr_photo layout: the app's own AppToolBar,
 * a SwipeRefreshLayout, the photo RecyclerView, the choose, choose-all and cancel labels, and
 * delete and download controls inside LinearLayout containers. The inflate overloads produce the
 * view tree and pass it to bind. bind resolves eleven ids in sequence and either returns a
 * complete instance or throws, naming the first id not found. getRoot returns the RelativeLayout
 * at the top of the layout.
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

public final class FragmentDvrPhotoBinding implements ViewBinding {
  /**
   * Private root reference, exposed through getRoot; bind requires the layout's top element to be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed to the project's AppToolBar class, so the layout must declare that class, or a subclass,
   * at the toolbar id.
   */
  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvChooseAll;

  /**
   * Private; bind is the one caller and has checked every argument for null before this runs.
   */
  private FragmentDvrPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnDownload,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llFunction, @NonNull RecyclerView photoRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolBar toolbar,
      @NonNull TextView tvCancel, @NonNull TextView tvChoose, @NonNull TextView tvChooseAll) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.llDel = llDel;
    this.llDownload = llDownload;
    this.llFunction = llFunction;
    this.photoRecyclerView = photoRecyclerView;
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
   * Inflates with no parent and no attachment, so layout_* attributes on the root are not turned
   * into LayoutParams here.
   */
  @NonNull
  public static FragmentDvrPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDvrPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams match it; attaching happens in the next step
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dvr_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDvrPhotoBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so a break leaves id at the first missing view; if
    // btn_delete and btn_download resolve but ll_del does not, the exception names ll_del.
    int id;
    missingId: {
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

      id = R.id.photo_recycler_view;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to AppToolBar here; a view of another class at this id throws
      // ClassCastException rather than breaking out.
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

      // All eleven views are non-null at this point; a root of any other class makes this cast
      // fail.
      return new FragmentDvrPhotoBinding((RelativeLayout) rootView, btnDelete, btnDownload, llDel,
          llDownload, llFunction, photoRecyclerView, swipeRefresh, toolbar, tvCancel, tvChoose,
          tvChooseAll);
    }
    // Runs only after a break; the resource name carries package, type and entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
