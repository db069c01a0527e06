/*
 * Binds the help layout to typed fields: a toolbar, a back ImageButton, and eight Button and
 * TextView fields named question and answer, numbered 7 to 14. Both inflate methods end in bind.
 * The three-argument one inflates R.layout.fragment_help, adds it to a parent when asked and calls
 * bind. bind looks up each of the eighteen children in a fixed order, stops at the first one
 * missing and throws with that id's resource name. Only when all are found does it call the
 * private constructor, so a returned binding never holds a null view.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to LinearLayout, and getRoot is the only way out for
   * callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView answer10;

  @NonNull
  public final TextView answer11;

  @NonNull
  public final TextView answer12;

  @NonNull
  public final TextView answer13;

  @NonNull
  public final TextView answer14;

  @NonNull
  public final TextView answer7;

  @NonNull
  public final TextView answer8;

  @NonNull
  public final TextView answer9;

  @NonNull
  public final ImageButton helpActionbarBtnBack;

  @NonNull
  public final Button question10;

  @NonNull
  public final Button question11;

  @NonNull
  public final Button question12;

  @NonNull
  public final Button question13;

  @NonNull
  public final Button question14;

  @NonNull
  public final Button question7;

  @NonNull
  public final Button question8;

  @NonNull
  public final Button question9;

  /**
   * Reached only from bind once all eighteen lookups succeeded. Arguments follow the lookup order,
   * not numeric order: 10 to 14 come before 7 to 9 for both answers and questions.
   */
  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull Toolbar aboutToolbar,
      @NonNull TextView answer10, @NonNull TextView answer11, @NonNull TextView answer12,
      @NonNull TextView answer13, @NonNull TextView answer14, @NonNull TextView answer7,
      @NonNull TextView answer8, @NonNull TextView answer9,
      @NonNull ImageButton helpActionbarBtnBack, @NonNull Button question10,
      @NonNull Button question11, @NonNull Button question12, @NonNull Button question13,
      @NonNull Button question14, @NonNull Button question7, @NonNull Button question8,
      @NonNull Button question9) {
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.answer10 = answer10;
    this.answer11 = answer11;
    this.answer12 = answer12;
    this.answer13 = answer13;
    this.answer14 = answer14;
    this.answer7 = answer7;
    this.answer8 = answer8;
    this.answer9 = answer9;
    this.helpActionbarBtnBack = helpActionbarBtnBack;
    this.question10 = question10;
    this.question11 = question11;
    this.question12 = question12;
    this.question13 = question13;
    this.question14 = question14;
    this.question7 = question7;
    this.question8 = question8;
    this.question9 = question9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is neither attached nor
   * given parent-derived layout params.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root layout params generated for parent.
   * The explicit addView then attaches it only when attachToParent is true, in which case parent
   * must not be null.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any addView, so a missing view throws while the root may already sit
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as its descendants carry all eighteen ids and the
   * root itself is a LinearLayout.
   */
  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id still in "id".
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing. For example, with
      // both answer7 and question9 absent, the loop exits at answer7, well before the question9
      // check.
      id = R.id.about_toolbar;
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.answer10;
      TextView answer10 = ViewBindings.findChildViewById(rootView, id);
      if (answer10 == null) {
        break missingId;
      }

      id = R.id.answer11;
      TextView answer11 = ViewBindings.findChildViewById(rootView, id);
      if (answer11 == null) {
        break missingId;
      }

      id = R.id.answer12;
      TextView answer12 = ViewBindings.findChildViewById(rootView, id);
      if (answer12 == null) {
        break missingId;
      }

      id = R.id.answer13;
      TextView answer13 = ViewBindings.findChildViewById(rootView, id);
      if (answer13 == null) {
        break missingId;
      }

      id = R.id.answer14;
      TextView answer14 = ViewBindings.findChildViewById(rootView, id);
      if (answer14 == null) {
        break missingId;
      }

      id = R.id.answer7;
      TextView answer7 = ViewBindings.findChildViewById(rootView, id);
      if (answer7 == null) {
        break missingId;
      }

      id = R.id.answer8;
      TextView answer8 = ViewBindings.findChildViewById(rootView, id);
      if (answer8 == null) {
        break missingId;
      }

      id = R.id.answer9;
      TextView answer9 = ViewBindings.findChildViewById(rootView, id);
      if (answer9 == null) {
        break missingId;
      }

      id = R.id.help_actionbar_btn_back;
      ImageButton helpActionbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (helpActionbarBtnBack == null) {
        break missingId;
      }

      id = R.id.question10;
      Button question10 = ViewBindings.findChildViewById(rootView, id);
      if (question10 == null) {
        break missingId;
      }

      id = R.id.question11;
      Button question11 = ViewBindings.findChildViewById(rootView, id);
      if (question11 == null) {
        break missingId;
      }

      id = R.id.question12;
      Button question12 = ViewBindings.findChildViewById(rootView, id);
      if (question12 == null) {
        break missingId;
      }

      id = R.id.question13;
      Button question13 = ViewBindings.findChildViewById(rootView, id);
      if (question13 == null) {
        break missingId;
      }

      id = R.id.question14;
      Button question14 = ViewBindings.findChildViewById(rootView, id);
      if (question14 == null) {
        break missingId;
      }

      id = R.id.question7;
      Button question7 = ViewBindings.findChildViewById(rootView, id);
      if (question7 == null) {
        break missingId;
      }

      id = R.id.question8;
      Button question8 = ViewBindings.findChildViewById(rootView, id);
      if (question8 == null) {
        break missingId;
      }

      id = R.id.question9;
      Button question9 = ViewBindings.findChildViewById(rootView, id);
      if (question9 == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked until here: a root of another type fails with
      // ClassCastException after every child lookup has passed.
      return new FragmentHelpBinding((LinearLayout) rootView, aboutToolbar, answer10, answer11,
          answer12, answer13, answer14, answer7, answer8, answer9, helpActionbarBtnBack, question10,
          question11, question12, question13, question14, question7, question8, question9);
    }
    // id still holds the failed lookup's constant. getResourceName turns it into the
    // package-qualified name used in the message, which is thrown as a NullPointerException rather
    // than as an exception specific to resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
