/*
 * Gives typed access to the views of the settings layout, built either by inflating
 * R.layout.fragment_settings or by binding a root view that is already inflated. Both inflate
 * overloads end in bind, which looks up each required child by its id in a fixed order. If every
 * lookup succeeds, bind passes the views to the private constructor; otherwise it throws, naming
 * the first id it could not find. After construction the binding only holds final references, so
 * callers read the public fields directly and get the layout root from getRoot.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.wigdet.AppToolBar;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete field set.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so the layout's
   * top element must be a LinearLayout or bind fails with a ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id bt_format. Like every field here, it is a child of rootView and is never
   * null once construction finishes.
   */
  @NonNull
  public final TextView btFormat;

  /**
   * The six check boxes are stored independently of one another; the binding keeps no checked
   * state of its own, so their state lives only in the views.
   */
  @NonNull
  public final CheckBox cbADAS;

  @NonNull
  public final CheckBox cbLocalPlayer;

  @NonNull
  public final CheckBox cbMotionDetection;

  @NonNull
  public final CheckBox cbParking;

  @NonNull
  public final CheckBox cbSound;

  @NonNull
  public final CheckBox cbTimeLapse;

  /**
   * A container found by id like the others. Its children are not stored through it; any child
   * that needs a field is looked up from rootView directly.
   */
  @NonNull
  public final LinearLayout llAdjust;

  /**
   * Radio buttons for each option set are looked up from the root, not from their RadioGroup, so
   * bind does not check that a button actually sits inside the group it belongs to.
   */
  @NonNull
  public final AppCompatRadioButton rbGSensorClose;

  @NonNull
  public final AppCompatRadioButton rbGSensorHigh;

  @NonNull
  public final AppCompatRadioButton rbGSensorLow;

  @NonNull
  public final AppCompatRadioButton rbGSensorMid;

  @NonNull
  public final AppCompatRadioButton rbLanguageEnglish;

  @NonNull
  public final AppCompatRadioButton rbLanguageVietnamese;

  @NonNull
  public final AppCompatRadioButton rbRecordDuration1;

  @NonNull
  public final AppCompatRadioButton rbRecordDuration2;

  @NonNull
  public final AppCompatRadioButton rbRecordDuration3;

  @NonNull
  public final AppCompatRadioButton rbResolutionHigh;

  @NonNull
  public final AppCompatRadioButton rbResolutionLow;

  @NonNull
  public final AppCompatRadioButton rbResolutionMid;

  @NonNull
  public final AppCompatRadioButton rbTimeLapse12;

  @NonNull
  public final AppCompatRadioButton rbTimeLapse24;

  @NonNull
  public final AppCompatRadioButton rbTimeLapse48;

  @NonNull
  public final AppCompatRadioButton rbTimeLapse72;

  @NonNull
  public final AppCompatRadioButton rbVolumeClose;

  @NonNull
  public final AppCompatRadioButton rbVolumeHigh;

  @NonNull
  public final AppCompatRadioButton rbVolumeLow;

  @NonNull
  public final AppCompatRadioButton rbVolumeMid;

  /**
   * The six radio groups are stored alongside their buttons; selecting a button through a group's
   * check call and reading the button fields both act on the same view instances.
   */
  @NonNull
  public final RadioGroup rgGsensor;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final RadioGroup rgRecordTime;

  @NonNull
  public final RadioGroup rgResolution;

  @NonNull
  public final RadioGroup rgTimeLapsePowerOff;

  @NonNull
  public final RadioGroup rgVolume;

  /**
   * Row containers, each found by its own rl_ id; the binding attaches no listeners, so click
   * handling must be set up by whoever holds the binding.
   */
  @NonNull
  public final RelativeLayout rlADAS;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlOta;

  @NonNull
  public final RelativeLayout rlParking;

  @NonNull
  public final RelativeLayout rlResetFactory;

  @NonNull
  public final RelativeLayout rlResolution;

  @NonNull
  public final RelativeLayout rlTimeLapse;

  @NonNull
  public final RelativeLayout rlWifi;

  /**
   * A project widget rather than a framework view. The generic lookup result is cast to AppToolBar
   * at assignment, so if the toolbar id names a view of another type, bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppToolBar toolbar;

  /**
   * Text views are the last group found; the order of groups in bind decides which id is reported
   * when several are missing.
   */
  @NonNull
  public final TextView tvGsensor;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvTimeLapsePowerOff;

  @NonNull
  public final TextView tvVolume;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btFormat,
      @NonNull CheckBox cbADAS, @NonNull CheckBox cbLocalPlayer, @NonNull CheckBox cbMotionDetection,
      @NonNull CheckBox cbParking, @NonNull CheckBox cbSound, @NonNull CheckBox cbTimeLapse,
      @NonNull LinearLayout llAdjust, @NonNull AppCompatRadioButton rbGSensorClose,
      @NonNull AppCompatRadioButton rbGSensorHigh, @NonNull AppCompatRadioButton rbGSensorLow,
      @NonNull AppCompatRadioButton rbGSensorMid, @NonNull AppCompatRadioButton rbLanguageEnglish,
      @NonNull AppCompatRadioButton rbLanguageVietnamese,
      @NonNull AppCompatRadioButton rbRecordDuration1, @NonNull AppCompatRadioButton rbRecordDuration2,
      @NonNull AppCompatRadioButton rbRecordDuration3,
      @NonNull AppCompatRadioButton rbResolutionHigh, @NonNull AppCompatRadioButton rbResolutionLow,
      @NonNull AppCompatRadioButton rbResolutionMid, @NonNull AppCompatRadioButton rbTimeLapse12,
      @NonNull AppCompatRadioButton rbTimeLapse24, @NonNull AppCompatRadioButton rbTimeLapse48,
      @NonNull AppCompatRadioButton rbTimeLapse72, @NonNull AppCompatRadioButton rbVolumeClose,
      @NonNull AppCompatRadioButton rbVolumeHigh, @NonNull AppCompatRadioButton rbVolumeLow,
      @NonNull AppCompatRadioButton rbVolumeMid, @NonNull RadioGroup rgGsensor,
      @NonNull RadioGroup rgLanguage, @NonNull RadioGroup rgRecordTime,
      @NonNull RadioGroup rgResolution, @NonNull RadioGroup rgTimeLapsePowerOff,
      @NonNull RadioGroup rgVolume, @NonNull RelativeLayout rlADAS, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlHelp, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlOta, @NonNull RelativeLayout rlParking,
      @NonNull RelativeLayout rlResetFactory, @NonNull RelativeLayout rlResolution,
      @NonNull RelativeLayout rlTimeLapse, @NonNull RelativeLayout rlWifi,
      @NonNull AppToolBar toolbar, @NonNull TextView tvGsensor, @NonNull TextView tvLanguage,
      @NonNull TextView tvRecordTime, @NonNull TextView tvResolution, @NonNull TextView tvSyncTime,
      @NonNull TextView tvTimeLapsePowerOff, @NonNull TextView tvVolume) {
    // Parameter order must match the argument order in bind exactly. Adding a view means adding a
    // field, a parameter, an assignment, a lookup block and an argument, all in matching
    // positions.
    this.rootView = rootView;
    this.btFormat = btFormat;
    this.cbADAS = cbADAS;
    this.cbLocalPlayer = cbLocalPlayer;
    this.cbMotionDetection = cbMotionDetection;
    this.cbParking = cbParking;
    this.cbSound = cbSound;
    this.cbTimeLapse = cbTimeLapse;
    this.llAdjust = llAdjust;
    this.rbGSensorClose = rbGSensorClose;
    this.rbGSensorHigh = rbGSensorHigh;
    this.rbGSensorLow = rbGSensorLow;
    this.rbGSensorMid = rbGSensorMid;
    this.rbLanguageEnglish = rbLanguageEnglish;
    this.rbLanguageVietnamese = rbLanguageVietnamese;
    this.rbRecordDuration1 = rbRecordDuration1;
    this.rbRecordDuration2 = rbRecordDuration2;
    this.rbRecordDuration3 = rbRecordDuration3;
    this.rbResolutionHigh = rbResolutionHigh;
    this.rbResolutionLow = rbResolutionLow;
    this.rbResolutionMid = rbResolutionMid;
    this.rbTimeLapse12 = rbTimeLapse12;
    this.rbTimeLapse24 = rbTimeLapse24;
    this.rbTimeLapse48 = rbTimeLapse48;
    this.rbTimeLapse72 = rbTimeLapse72;
    this.rbVolumeClose = rbVolumeClose;
    this.rbVolumeHigh = rbVolumeHigh;
    this.rbVolumeLow = rbVolumeLow;
    this.rbVolumeMid = rbVolumeMid;
    this.rgGsensor = rgGsensor;
    this.rgLanguage = rgLanguage;
    this.rgRecordTime = rgRecordTime;
    this.rgResolution = rgResolution;
    this.rgTimeLapsePowerOff = rgTimeLapsePowerOff;
    this.rgVolume = rgVolume;
    this.rlADAS = rlADAS;
    this.rlAbout = rlAbout;
    this.rlHelp = rlHelp;
    this.rlLanguage = rlLanguage;
    this.rlOta = rlOta;
    this.rlParking = rlParking;
    this.rlResetFactory = rlResetFactory;
    this.rlResolution = rlResolution;
    this.rlTimeLapse = rlTimeLapse;
    this.rlWifi = rlWifi;
    this.toolbar = toolbar;
    this.tvGsensor = tvGsensor;
    this.tvLanguage = tvLanguage;
    this.tvRecordTime = tvRecordTime;
    this.tvResolution = tvResolution;
    this.tvSyncTime = tvSyncTime;
    this.tvTimeLapsePowerOff = tvTimeLapsePowerOff;
    this.tvVolume = tvVolume;
  }

  /**
   * Returns the same LinearLayout on every call, typed narrower than View so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root's XML layout parameters are not resolved
   * against any container and the view stays detached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, so the inflater returns the layout root itself.
    // With true it would return the parent, and bind would then search the parent and cast it to
    // LinearLayout. A non-null parent is still used here to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaches by hand instead. If attachToParent is true while parent is null, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still leaves the root added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree, or throws; it never returns null. Callers that
   * inflate the layout themselves can use it directly.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block used as a single exit. Each failed lookup breaks out with id still set to that
    // view's id. For example, if rb_volume_low is absent, the lookups before it have succeeded,
    // none after it run, and the message names rb_volume_low.
    missingId: {
      // id is assigned before each lookup, not after, so that a break always reports the lookup
      // that just failed rather than the previous one.
      id = R.id.bt_format;
      // findChildViewById searches the descendants of rootView through its children, so a view
      // whose id matches only the root itself is not found.
      TextView btFormat = ViewBindings.findChildViewById(rootView, id);
      if (btFormat == null) {
        break missingId;
      }

      id = R.id.cb_ADAS;
      CheckBox cbADAS = ViewBindings.findChildViewById(rootView, id);
      if (cbADAS == null) {
        break missingId;
      }

      id = R.id.cb_local_player;
      CheckBox cbLocalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cbLocalPlayer == null) {
        break missingId;
      }

      id = R.id.cb_motion_detection;
      CheckBox cbMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (cbMotionDetection == null) {
        break missingId;
      }

      id = R.id.cb_parking;
      CheckBox cbParking = ViewBindings.findChildViewById(rootView, id);
      if (cbParking == null) {
        break missingId;
      }

      id = R.id.cb_sound;
      CheckBox cbSound = ViewBindings.findChildViewById(rootView, id);
      if (cbSound == null) {
        break missingId;
      }

      id = R.id.cb_timeLapse;
      CheckBox cbTimeLapse = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeLapse == null) {
        break missingId;
      }

      id = R.id.ll_adjust;
      LinearLayout llAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llAdjust == null) {
        break missingId;
      }

      // The four G-sensor buttons are looked up in field-name order, not in the order they appear
      // on screen.
      id = R.id.rb_g_sensor_close;
      AppCompatRadioButton rbGSensorClose = ViewBindings.findChildViewById(rootView, id);
      if (rbGSensorClose == null) {
        break missingId;
      }

      id = R.id.rb_g_sensor_high;
      AppCompatRadioButton rbGSensorHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbGSensorHigh == null) {
        break missingId;
      }

      id = R.id.rb_g_sensor_low;
      AppCompatRadioButton rbGSensorLow = ViewBindings.findChildViewById(rootView, id);
      if (rbGSensorLow == null) {
        break missingId;
      }

      id = R.id.rb_g_sensor_mid;
      AppCompatRadioButton rbGSensorMid = ViewBindings.findChildViewById(rootView, id);
      if (rbGSensorMid == null) {
        break missingId;
      }

      id = R.id.rb_language_english;
      AppCompatRadioButton rbLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.rb_language_vietnamese;
      AppCompatRadioButton rbLanguageVietnamese = ViewBindings.findChildViewById(rootView, id);
      if (rbLanguageVietnamese == null) {
        break missingId;
      }

      // The three record-duration buttons share a naming pattern with numeric suffixes; the
      // suffixes come from the layout ids and carry no meaning this class uses.
      id = R.id.rb_record_duration1;
      AppCompatRadioButton rbRecordDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (rbRecordDuration1 == null) {
        break missingId;
      }

      id = R.id.rb_record_duration2;
      AppCompatRadioButton rbRecordDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (rbRecordDuration2 == null) {
        break missingId;
      }

      id = R.id.rb_record_duration3;
      AppCompatRadioButton rbRecordDuration3 = ViewBindings.findChildViewById(rootView, id);
      if (rbRecordDuration3 == null) {
        break missingId;
      }

      id = R.id.rb_resolution_high;
      AppCompatRadioButton rbResolutionHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbResolutionHigh == null) {
        break missingId;
      }

      id = R.id.rb_resolution_low;
      AppCompatRadioButton rbResolutionLow = ViewBindings.findChildViewById(rootView, id);
      if (rbResolutionLow == null) {
        break missingId;
      }

      id = R.id.rb_resolution_mid;
      AppCompatRadioButton rbResolutionMid = ViewBindings.findChildViewById(rootView, id);
      if (rbResolutionMid == null) {
        break missingId;
      }

      // The four time-lapse buttons carry numeric suffixes from their ids; the binding treats them
      // only as ids, not as values.
      id = R.id.rb_time_lapse_12;
      AppCompatRadioButton rbTimeLapse12 = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLapse12 == null) {
        break missingId;
      }

      id = R.id.rb_time_lapse_24;
      AppCompatRadioButton rbTimeLapse24 = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLapse24 == null) {
        break missingId;
      }

      id = R.id.rb_time_lapse_48;
      AppCompatRadioButton rbTimeLapse48 = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLapse48 == null) {
        break missingId;
      }

      id = R.id.rb_time_lapse_72;
      AppCompatRadioButton rbTimeLapse72 = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLapse72 == null) {
        break missingId;
      }

      id = R.id.rb_volume_close;
      AppCompatRadioButton rbVolumeClose = ViewBindings.findChildViewById(rootView, id);
      if (rbVolumeClose == null) {
        break missingId;
      }

      id = R.id.rb_volume_high;
      AppCompatRadioButton rbVolumeHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbVolumeHigh == null) {
        break missingId;
      }

      id = R.id.rb_volume_low;
      AppCompatRadioButton rbVolumeLow = ViewBindings.findChildViewById(rootView, id);
      if (rbVolumeLow == null) {
        break missingId;
      }

      id = R.id.rb_volume_mid;
      AppCompatRadioButton rbVolumeMid = ViewBindings.findChildViewById(rootView, id);
      if (rbVolumeMid == null) {
        break missingId;
      }

      // The groups come after all the buttons because lookups run in field-name order, so a
      // missing button is reported before a missing group.
      id = R.id.rg_gsensor;
      RadioGroup rgGsensor = ViewBindings.findChildViewById(rootView, id);
      if (rgGsensor == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.rg_recordTime;
      RadioGroup rgRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (rgRecordTime == null) {
        break missingId;
      }

      id = R.id.rg_resolution;
      RadioGroup rgResolution = ViewBindings.findChildViewById(rootView, id);
      if (rgResolution == null) {
        break missingId;
      }

      id = R.id.rg_time_lapse_power_off;
      RadioGroup rgTimeLapsePowerOff = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeLapsePowerOff == null) {
        break missingId;
      }

      id = R.id.rg_volume;
      RadioGroup rgVolume = ViewBindings.findChildViewById(rootView, id);
      if (rgVolume == null) {
        break missingId;
      }

      // Ten row containers follow. Each lookup is independent, so renaming one id in the layout
      // breaks only its own block here.
      id = R.id.rl_ADAS;
      RelativeLayout rlADAS = ViewBindings.findChildViewById(rootView, id);
      if (rlADAS == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_ota;
      RelativeLayout rlOta = ViewBindings.findChildViewById(rootView, id);
      if (rlOta == null) {
        break missingId;
      }

      id = R.id.rl_parking;
      RelativeLayout rlParking = ViewBindings.findChildViewById(rootView, id);
      if (rlParking == null) {
        break missingId;
      }

      id = R.id.rl_reset_factory;
      RelativeLayout rlResetFactory = ViewBindings.findChildViewById(rootView, id);
      if (rlResetFactory == null) {
        break missingId;
      }

      id = R.id.rl_resolution;
      RelativeLayout rlResolution = ViewBindings.findChildViewById(rootView, id);
      if (rlResolution == null) {
        break missingId;
      }

      id = R.id.rl_timeLapse;
      RelativeLayout rlTimeLapse = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeLapse == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      // The cast to AppToolBar happens at this assignment, before the null check, so a view of the
      // wrong type surfaces as ClassCastException here.
      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_gsensor;
      TextView tvGsensor = ViewBindings.findChildViewById(rootView, id);
      if (tvGsensor == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_recordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_syncTime;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_time_lapse_power_off;
      TextView tvTimeLapsePowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLapsePowerOff == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required view exists, and control falls
      // through to the constructor call.
      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when no break occurred. The cast of rootView to LinearLayout is the final
      // check, run after all children are found.
      return new FragmentSettingsBinding((LinearLayout) rootView, btFormat, cbADAS, cbLocalPlayer,
          cbMotionDetection, cbParking, cbSound, cbTimeLapse, llAdjust, rbGSensorClose, rbGSensorHigh,
          rbGSensorLow, rbGSensorMid, rbLanguageEnglish, rbLanguageVietnamese, rbRecordDuration1,
          rbRecordDuration2, rbRecordDuration3, rbResolutionHigh, rbResolutionLow, rbResolutionMid,
          rbTimeLapse12, rbTimeLapse24, rbTimeLapse48, rbTimeLapse72, rbVolumeClose, rbVolumeHigh,
          rbVolumeLow, rbVolumeMid, rgGsensor, rgLanguage, rgRecordTime, rgResolution,
          rgTimeLapsePowerOff, rgVolume, rlADAS, rlAbout, rlHelp, rlLanguage, rlOta, rlParking,
          rlResetFactory, rlResolution, rlTimeLapse, rlWifi, toolbar, tvGsensor, tvLanguage,
          tvRecordTime, tvResolution, tvSyncTime, tvTimeLapsePowerOff, tvVolume);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable; it throws Resources.NotFoundException if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null to keep the @NonNull contract of bind and both inflate
    // overloads, which pass the exception on to their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
