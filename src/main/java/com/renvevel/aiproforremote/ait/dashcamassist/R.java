package com.renvevel.aiproforremote.ait.dashcamassist;

public final class R {
  private R() {}

  public static final class anim {
    public static final int nav_enter_from_bottom_anim = 0x7f010024;
    public static final int nav_enter_from_right_anim = 0x7f010025;
    public static final int nav_exit_from_bottom_anim = 0x7f010026;
    public static final int nav_exit_from_right_anim = 0x7f010027;
    public static final int nav_pop_enter_from_bottom_anim = 0x7f010028;
    public static final int nav_pop_enter_from_left_anim = 0x7f010029;
    public static final int nav_pop_exit_from_bottom_anim = 0x7f01002a;
    public static final int nav_pop_exit_from_left_anim = 0x7f01002b;

    private anim() {}
  }

  public static final class animator {
    public static final int nav_default_enter_anim = 0x7f020020;
    public static final int nav_default_exit_anim = 0x7f020021;
    public static final int nav_default_pop_enter_anim = 0x7f020022;
    public static final int nav_default_pop_exit_anim = 0x7f020023;

    private animator() {}
  }

  public static final class attr {
    public static final int fullscreenBackgroundColor = 0x7f0401f3;
    public static final int fullscreenTextColor = 0x7f0401f4;
    public static final int navigationIcon = 0x7f04031e;
    public static final int navigationIconVisibility = 0x7f040320;
    public static final int rightText = 0x7f04038c;
    public static final int toolbarTitle = 0x7f040497;

    private attr() {}
  }

  public static final class color {
    public static final int app_background = 0x7f06001d;
    public static final int black = 0x7f060022;
    public static final int black_overlay = 0x7f060023;
    public static final int color_tint = 0x7f060031;
    public static final int gray = 0x7f060068;
    public static final int gray_bottom = 0x7f060069;
    public static final int gray_margin = 0x7f06006a;
    public static final int light_blue_600 = 0x7f06006d;
    public static final int light_blue_900 = 0x7f06006e;
    public static final int light_blue_A200 = 0x7f06006f;
    public static final int light_blue_A400 = 0x7f060070;
    public static final int purple_200 = 0x7f06025a;
    public static final int purple_500 = 0x7f06025b;
    public static final int purple_700 = 0x7f06025c;
    public static final int selector_navigation_text = 0x7f060264;
    public static final int tansfer_theme_color = 0x7f06026b;
    public static final int teal_200 = 0x7f06026c;
    public static final int teal_700 = 0x7f06026d;
    public static final int theme_color = 0x7f060271;
    public static final int transparent = 0x7f060274;
    public static final int white = 0x7f060275;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070052;
    public static final int activity_vertical_margin = 0x7f070053;
    public static final int checkbox_height = 0x7f070058;
    public static final int checkbox_width = 0x7f070059;
    public static final int contain_interval = 0x7f070062;
    public static final int contain_padding = 0x7f070063;
    public static final int drawablePadding = 0x7f070098;
    public static final int driver_margin_width = 0x7f070099;
    public static final int filelist_margin_interval = 0x7f0700c0;
    public static final int full_screen_icon = 0x7f0700c1;
    public static final int full_screen_icon_margin = 0x7f0700c2;
    public static final int fullscreen_back_icon = 0x7f0700c3;
    public static final int interval = 0x7f0700cb;
    public static final int picture_btn_topbottom_interval = 0x7f070267;
    public static final int setting_button_left = 0x7f07026f;
    public static final int setting_item_padding_vertical = 0x7f070270;

    private dimen() {}
  }

  public static final class drawable {
    public static final int aipro_backgroud = 0x7f080056;
    public static final int app_logo = 0x7f080057;
    public static final int auxiliary_line = 0x7f080058;
    public static final int bar_down = 0x7f08005b;
    public static final int bar_up = 0x7f08005c;
    public static final int bg_bar = 0x7f08005d;
    public static final int bg_dash_line = 0x7f08005e;
    public static final int bg_dash_line_vertical = 0x7f08005f;
    public static final int bg_text_left = 0x7f080060;
    public static final int bg_text_left_sel = 0x7f080061;
    public static final int bg_text_right = 0x7f080062;
    public static final int bg_text_right_sel = 0x7f080063;
    public static final int border = 0x7f080064;
    public static final int border_bottom = 0x7f080065;
    public static final int bottomnavbar_localfile = 0x7f080066;
    public static final int bottomnavbar_localfile_sel = 0x7f080067;
    public static final int bottomnavbar_remote = 0x7f080068;
    public static final int bottomnavbar_remote_sel = 0x7f080069;
    public static final int bottomnavbar_setting = 0x7f08006a;
    public static final int bottomnavbar_setting_sel = 0x7f08006b;
    public static final int bt_nochecked = 0x7f08006c;
    public static final int btn_background = 0x7f08006d;
    public static final int btn_background_gray = 0x7f08006e;
    public static final int btn_background_sel = 0x7f08006f;
    public static final int btn_check = 0x7f080070;
    public static final int btn_play_video = 0x7f080075;
    public static final int c_box_off = 0x7f08007a;
    public static final int c_box_on = 0x7f08007b;
    public static final int camera_48px = 0x7f08007c;
    public static final int cameraswitch = 0x7f08007d;
    public static final int checklist_24px = 0x7f08007e;
    public static final int close_24px = 0x7f08007f;
    public static final int close_fullscreen = 0x7f080080;
    public static final int corner_stroke_background = 0x7f080081;
    public static final int del = 0x7f080082;
    public static final int del_sel = 0x7f080083;
    public static final int delete_24px = 0x7f080084;
    public static final int devicefunctionbar_item_delete = 0x7f08008a;
    public static final int devicefunctionbar_item_delete_sel = 0x7f08008b;
    public static final int download = 0x7f08008c;
    public static final int download_sel = 0x7f08008d;
    public static final int dvrpic2 = 0x7f08008e;
    public static final int emer2 = 0x7f08008f;
    public static final int file_download_24px = 0x7f0800df;
    public static final int fullscreen_back = 0x7f0800e0;
    public static final int function_fullscreen = 0x7f0800e1;
    public static final int function_fullscreen_sel = 0x7f0800e2;
    public static final int function_next = 0x7f0800e3;
    public static final int function_next_sel = 0x7f0800e4;
    public static final int function_pause = 0x7f0800e5;
    public static final int function_pause_sel = 0x7f0800e6;
    public static final int function_play = 0x7f0800e7;
    public static final int function_play_sel = 0x7f0800e8;
    public static final int function_pre = 0x7f0800e9;
    public static final int function_pre_sel = 0x7f0800ea;
    public static final int gridview_select = 0x7f0800eb;
    public static final int ic_back_24 = 0x7f0800ed;
    public static final int ic_dashboard_black_24dp = 0x7f0800ef;
    public static final int ic_home_black_24dp = 0x7f0800f0;
    public static final int ic_launcher = 0x7f0800f2;
    public static final int ic_launcher_background = 0x7f0800f3;
    public static final int ic_launcher_foreground = 0x7f0800f4;
    public static final int ic_notifications_black_24dp = 0x7f0800fc;
    public static final int ic_pause_24 = 0x7f0800fd;
    public static final int ic_play_24 = 0x7f0800fe;
    public static final int ic_rec = 0x7f0800ff;
    public static final int ic_setting = 0x7f080100;
    public static final int ic_settings_24dp = 0x7f080101;
    public static final int icon_play = 0x7f080102;
    public static final int live_tv_24px = 0x7f080103;
    public static final int mine_msg_setting_check_selector = 0x7f080116;
    public static final int minivideo2 = 0x7f080117;
    public static final int open_in_full = 0x7f08012f;
    public static final int photo_library = 0x7f080136;
    public static final int photograph320 = 0x7f080137;
    public static final int photograph320_sel = 0x7f080138;
    public static final int rec = 0x7f08013a;
    public static final int round = 0x7f08013b;
    public static final int selector_album = 0x7f08013c;
    public static final int selector_btn = 0x7f08013d;
    public static final int selector_btn_background_with_border_bottom = 0x7f08013e;
    public static final int selector_btn_front_color_help = 0x7f08013f;
    public static final int selector_delete = 0x7f080140;
    public static final int selector_devicefunctionbar_imagebtn_download = 0x7f080141;
    public static final int selector_devicefunctionbar_imagebtn_photograph = 0x7f080142;
    public static final int selector_devicefunctionbar_imagebtn_play = 0x7f080143;
    public static final int selector_devicefunctionbar_imagebtn_stop = 0x7f080144;
    public static final int selector_dialog_btn = 0x7f080145;
    public static final int selector_imagebtn_back_white = 0x7f080146;
    public static final int selector_live_imagebtn_fullscreen = 0x7f080147;
    public static final int selector_mine_button = 0x7f080148;
    public static final int selector_preview = 0x7f080149;
    public static final int selector_setting = 0x7f08014a;
    public static final int selector_share = 0x7f08014b;
    public static final int selector_topfunctionbar_imagebtn_back_black = 0x7f08014c;
    public static final int selector_video_next = 0x7f08014d;
    public static final int selector_video_pre = 0x7f08014e;
    public static final int share = 0x7f08014f;
    public static final int share_sel = 0x7f080150;
    public static final int thumb_loading = 0x7f080153;
    public static final int topfunctionbar_back = 0x7f080156;
    public static final int topfunctionbar_back_sel = 0x7f080157;
    public static final int video_library = 0x7f080159;
    public static final int videoplayerbar_backgroud = 0x7f08015a;

    private drawable() {}
  }

  public static final class id {
    public static final int CommonSettingFragment = 0x7f0a0009;
    public static final int DVR_album = 0x7f0a000a;
    public static final int DisplayPhotoFragment = 0x7f0a000b;
    public static final int DisplayVideoFragment = 0x7f0a000c;
    public static final int LocalFileFragment = 0x7f0a000e;
    public static final int Local_album = 0x7f0a000f;
    public static final int aboutFragment = 0x7f0a0019;
    public static final int about_actionbar_btn_back = 0x7f0a001a;
    public static final int about_toolbar = 0x7f0a001b;
    public static final int act_devicesetting_rl_devicename = 0x7f0a003e;
    public static final int action_BaseSettingFragment_to_aboutFragment = 0x7f0a0043;
    public static final int action_BaseSettingFragment_to_firmwareUpdateFragment = 0x7f0a0044;
    public static final int action_BaseSettingFragment_to_helpFragment = 0x7f0a0045;
    public static final int action_BaseSettingFragment_to_syncTimeFragment = 0x7f0a0046;
    public static final int action_BaseSettingFragment_to_wifiSettingFragment = 0x7f0a0047;
    public static final int action_LocalFileFragment_to_DisplayPhotoFragment = 0x7f0a0048;
    public static final int action_LocalFileFragment_to_DisplayVideoFragment = 0x7f0a0049;
    public static final int action_LocalFileFragment_to_vlcPlaybackFragment = 0x7f0a004a;
    public static final int action_dvrPhotoFragment_to_dvrPhotoPreviewFragment = 0x7f0a0055;
    public static final int action_dvrVideoFragment_to_DisplayVideoFragment = 0x7f0a0056;
    public static final int action_dvrVideoFragment_to_exoPlayerFragment = 0x7f0a0057;
    public static final int action_dvrVideoFragment_to_vlcPlaybackFragment = 0x7f0a0058;
    public static final int action_navigation_dashboard_to_LocalFileFragment = 0x7f0a005f;
    public static final int action_navigation_dashboard_to_dvrPhotoFragment = 0x7f0a0060;
    public static final int action_navigation_dashboard_to_dvrVideoFragment = 0x7f0a0061;
    public static final int answer10 = 0x7f0a006e;
    public static final int answer11 = 0x7f0a006f;
    public static final int answer12 = 0x7f0a0070;
    public static final int answer13 = 0x7f0a0071;
    public static final int answer14 = 0x7f0a0072;
    public static final int answer7 = 0x7f0a0073;
    public static final int answer8 = 0x7f0a0074;
    public static final int answer9 = 0x7f0a0075;
    public static final int bt_format = 0x7f0a008a;
    public static final int bt_handset = 0x7f0a008b;
    public static final int btn_delete = 0x7f0a008c;
    public static final int btn_download = 0x7f0a008d;
    public static final int btn_get_version = 0x7f0a008e;
    public static final int btn_push = 0x7f0a008f;
    public static final int btn_push_done = 0x7f0a0090;
    public static final int btn_restart = 0x7f0a0091;
    public static final int btn_share = 0x7f0a0092;
    public static final int cb_ADAS = 0x7f0a0099;
    public static final int cb_local_player = 0x7f0a009a;
    public static final int cb_motion_detection = 0x7f0a009b;
    public static final int cb_parking = 0x7f0a009c;
    public static final int cb_select = 0x7f0a009d;
    public static final int cb_sound = 0x7f0a009e;
    public static final int cb_timeLapse = 0x7f0a009f;
    public static final int checkBox = 0x7f0a00a8;
    public static final int check_video = 0x7f0a00a9;
    public static final int cl_rec = 0x7f0a00b3;
    public static final int common_setting_fragment = 0x7f0a00ba;
    public static final int container = 0x7f0a00be;
    public static final int content = 0x7f0a00bf;
    public static final int datePicker1 = 0x7f0a00cb;
    public static final int download_tip = 0x7f0a00e0;
    public static final int dvrPhotoFragment = 0x7f0a00ec;
    public static final int dvrPhotoPreviewFragment = 0x7f0a00ed;
    public static final int dvrVideoFragment = 0x7f0a00ee;
    public static final int dvr_video_amount = 0x7f0a00ef;
    public static final int editTextTextPassword = 0x7f0a00f4;
    public static final int editTextTextPersonName = 0x7f0a00f5;
    public static final int et_wifi_password = 0x7f0a00ff;
    public static final int et_wifi_ssid = 0x7f0a0100;
    public static final int exoPlayerFragment = 0x7f0a0102;
    public static final int file_list = 0x7f0a0137;
    public static final int file_name = 0x7f0a0138;
    public static final int file_thumb = 0x7f0a0139;
    public static final int firmwareUpdateFragment = 0x7f0a013e;
    public static final int fl_cover = 0x7f0a0148;
    public static final int fl_pic = 0x7f0a0149;
    public static final int fl_placeholder = 0x7f0a014a;
    public static final int fl_wrapper = 0x7f0a014b;
    public static final int fullscreen_btn = 0x7f0a0151;
    public static final int fullscreen_content = 0x7f0a0152;
    public static final int helpFragment = 0x7f0a015f;
    public static final int help_actionbar_btn_back = 0x7f0a0160;
    public static final int image = 0x7f0a016c;
    public static final int imageView = 0x7f0a016d;
    public static final int imageView2 = 0x7f0a016e;
    public static final int ivPlayPause = 0x7f0a0177;
    public static final int iv_back = 0x7f0a0178;
    public static final int iv_event = 0x7f0a0179;
    public static final int iv_navigation = 0x7f0a017a;
    public static final int iv_next = 0x7f0a017b;
    public static final int iv_parking = 0x7f0a017c;
    public static final int iv_photo = 0x7f0a017d;
    public static final int iv_plaOrPause2 = 0x7f0a017e;
    public static final int iv_pre = 0x7f0a017f;
    public static final int iv_recording_status = 0x7f0a0180;
    public static final int iv_time_lpase = 0x7f0a0181;
    public static final int iv_video = 0x7f0a0182;
    public static final int linearLayout = 0x7f0a018d;
    public static final int linearLayout2 = 0x7f0a018e;
    public static final int linearLayout3 = 0x7f0a018f;
    public static final int list = 0x7f0a0190;
    public static final int live_player = 0x7f0a0193;
    public static final int ll_adjust = 0x7f0a0194;
    public static final int ll_del = 0x7f0a0195;
    public static final int ll_download = 0x7f0a0196;
    public static final int ll_function = 0x7f0a0197;
    public static final int ll_share = 0x7f0a0198;
    public static final int lvlayout_item_resourcelist_imageview = 0x7f0a01a1;
    public static final int lvlayout_item_resourcelist_name = 0x7f0a01a2;
    public static final int message = 0x7f0a01bc;
    public static final int mobile_navigation = 0x7f0a01c0;
    public static final int nav_host_fragment_activity_main = 0x7f0a01e1;
    public static final int nav_view = 0x7f0a01e3;
    public static final int navigation_dashboard = 0x7f0a01ea;
    public static final int navigation_live = 0x7f0a01ec;
    public static final int navigation_settings = 0x7f0a01ed;
    public static final int negativeButton = 0x7f0a01ef;
    public static final int ota_actionbar_btn_back = 0x7f0a0200;
    public static final int pager = 0x7f0a0205;
    public static final int pb_loading = 0x7f0a020e;
    public static final int photo = 0x7f0a0214;
    public static final int photo_recycler_view = 0x7f0a0215;
    public static final int pictureplayerbar_back = 0x7f0a0216;
    public static final int pictureplayerbar_title = 0x7f0a0217;
    public static final int player = 0x7f0a0219;
    public static final int player_frame = 0x7f0a021a;
    public static final int positiveButton = 0x7f0a021e;
    public static final int preview_del_btn = 0x7f0a0224;
    public static final int preview_download_btn = 0x7f0a0225;
    public static final int progressBar = 0x7f0a0226;
    public static final int question10 = 0x7f0a0229;
    public static final int question11 = 0x7f0a022a;
    public static final int question12 = 0x7f0a022b;
    public static final int question13 = 0x7f0a022c;
    public static final int question14 = 0x7f0a022d;
    public static final int question7 = 0x7f0a022e;
    public static final int question8 = 0x7f0a022f;
    public static final int question9 = 0x7f0a0230;
    public static final int rb_g_sensor_close = 0x7f0a0233;
    public static final int rb_g_sensor_high = 0x7f0a0234;
    public static final int rb_g_sensor_low = 0x7f0a0235;
    public static final int rb_g_sensor_mid = 0x7f0a0236;
    public static final int rb_language_english = 0x7f0a0237;
    public static final int rb_language_vietnamese = 0x7f0a0238;
    public static final int rb_record_duration1 = 0x7f0a0239;
    public static final int rb_record_duration2 = 0x7f0a023a;
    public static final int rb_record_duration3 = 0x7f0a023b;
    public static final int rb_resolution_high = 0x7f0a023c;
    public static final int rb_resolution_low = 0x7f0a023d;
    public static final int rb_resolution_mid = 0x7f0a023e;
    public static final int rb_time_lapse_12 = 0x7f0a023f;
    public static final int rb_time_lapse_24 = 0x7f0a0240;
    public static final int rb_time_lapse_48 = 0x7f0a0241;
    public static final int rb_time_lapse_72 = 0x7f0a0242;
    public static final int rb_volume_close = 0x7f0a0243;
    public static final int rb_volume_high = 0x7f0a0244;
    public static final int rb_volume_low = 0x7f0a0245;
    public static final int rb_volume_mid = 0x7f0a0246;
    public static final int rg_gsensor = 0x7f0a024a;
    public static final int rg_language = 0x7f0a024b;
    public static final int rg_recordTime = 0x7f0a024c;
    public static final int rg_resolution = 0x7f0a024d;
    public static final int rg_time_lapse_power_off = 0x7f0a024e;
    public static final int rg_volume = 0x7f0a024f;
    public static final int rl_ADAS = 0x7f0a0254;
    public static final int rl_about = 0x7f0a0255;
    public static final int rl_auto = 0x7f0a0256;
    public static final int rl_control = 0x7f0a0257;
    public static final int rl_devicepassword = 0x7f0a0258;
    public static final int rl_help = 0x7f0a0259;
    public static final int rl_language = 0x7f0a025a;
    public static final int rl_lapse = 0x7f0a025b;
    public static final int rl_ota = 0x7f0a025c;
    public static final int rl_parking = 0x7f0a025d;
    public static final int rl_reset_factory = 0x7f0a025e;
    public static final int rl_resolution = 0x7f0a025f;
    public static final int rl_root = 0x7f0a0260;
    public static final int rl_seekbar_time = 0x7f0a0261;
    public static final int rl_timeLapse = 0x7f0a0262;
    public static final int rl_toolbar = 0x7f0a0263;
    public static final int rl_wifi = 0x7f0a0264;
    public static final int sb_time = 0x7f0a026b;
    public static final int swipe_refresh = 0x7f0a02ae;
    public static final int syncTimeFragment = 0x7f0a02b0;
    public static final int sync_actionbar_btn_back = 0x7f0a02b1;
    public static final int sync_toolbar = 0x7f0a02b2;
    public static final int take_photo_btn = 0x7f0a02c1;
    public static final int take_photo_btn_fullscreen = 0x7f0a02c2;
    public static final int textView = 0x7f0a02ce;
    public static final int textView2 = 0x7f0a02cf;
    public static final int textView3 = 0x7f0a02d0;
    public static final int timePicker1 = 0x7f0a02dc;
    public static final int title = 0x7f0a02dd;
    public static final int toggle_button_group = 0x7f0a02e1;
    public static final int toolbar = 0x7f0a02e2;
    public static final int tv_FwVer = 0x7f0a02ee;
    public static final int tv_cancel = 0x7f0a02ef;
    public static final int tv_choose = 0x7f0a02f0;
    public static final int tv_choose_all = 0x7f0a02f1;
    public static final int tv_connectTip = 0x7f0a02f2;
    public static final int tv_download_version = 0x7f0a02f3;
    public static final int tv_event_title = 0x7f0a02f4;
    public static final int tv_gsensor = 0x7f0a02f5;
    public static final int tv_language = 0x7f0a02f6;
    public static final int tv_new_version = 0x7f0a02f7;
    public static final int tv_parking_title = 0x7f0a02f8;
    public static final int tv_photo_title = 0x7f0a02f9;
    public static final int tv_playerVersion = 0x7f0a02fa;
    public static final int tv_recordTime = 0x7f0a02fb;
    public static final int tv_resolution = 0x7f0a02fc;
    public static final int tv_right = 0x7f0a02fd;
    public static final int tv_syncTime = 0x7f0a02fe;
    public static final int tv_time_current = 0x7f0a02ff;
    public static final int tv_time_lapse_power_off = 0x7f0a0300;
    public static final int tv_time_lapse_title = 0x7f0a0301;
    public static final int tv_time_total = 0x7f0a0302;
    public static final int tv_title = 0x7f0a0303;
    public static final int tv_version = 0x7f0a0304;
    public static final int tv_video_title = 0x7f0a0305;
    public static final int tv_volume = 0x7f0a0306;
    public static final int tv_wifi_password = 0x7f0a0307;
    public static final int tv_wifi_ssid = 0x7f0a0308;
    public static final int video_view = 0x7f0a0314;
    public static final int viewpager = 0x7f0a031b;
    public static final int vlcPlaybackFragment = 0x7f0a031e;
    public static final int wifiSettingFragment = 0x7f0a0321;
    public static final int wifi_actionbar_btn_back = 0x7f0a0322;
    public static final int wifi_toolbar = 0x7f0a0323;
    public static final int wifisetting_btn_confirm = 0x7f0a0324;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f0d001c;
    public static final int activity_welcome = 0x7f0d001d;
    public static final int app_tool_bar = 0x7f0d001e;
    public static final int dialog_normal_layout = 0x7f0d0031;
    public static final int dvr_file_viewholder = 0x7f0d0032;
    public static final int fragment_about = 0x7f0d003f;
    public static final int fragment_base_setting = 0x7f0d0040;
    public static final int fragment_dashboard = 0x7f0d0041;
    public static final int fragment_display_photo = 0x7f0d0042;
    public static final int fragment_display_video = 0x7f0d0043;
    public static final int fragment_dvr_photo = 0x7f0d0044;
    public static final int fragment_dvr_video = 0x7f0d0045;
    public static final int fragment_exo_player = 0x7f0d0046;
    public static final int fragment_firmware_update = 0x7f0d0047;
    public static final int fragment_help = 0x7f0d0048;
    public static final int fragment_live = 0x7f0d0049;
    public static final int fragment_local_file = 0x7f0d004a;
    public static final int fragment_photo_preview = 0x7f0d004b;
    public static final int fragment_player_vlc = 0x7f0d004c;
    public static final int fragment_settings = 0x7f0d004d;
    public static final int fragment_sync_time = 0x7f0d004e;
    public static final int fragment_viewpage_photo = 0x7f0d004f;
    public static final int fragment_vlc_playback = 0x7f0d0050;
    public static final int fragment_vlc_player = 0x7f0d0051;
    public static final int fragment_wifi_setting = 0x7f0d0052;
    public static final int item_dvr_photo = 0x7f0d0054;
    public static final int item_dvr_video = 0x7f0d0055;
    public static final int item_file_list = 0x7f0d0056;
    public static final int page_viewpager_display_photo = 0x7f0d0096;
    public static final int viewpage_video_list = 0x7f0d00be;
    public static final int wigdet_wifi_dialog = 0x7f0d00bf;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav_menu = 0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0f0000;
    public static final int ic_launcher_round = 0x7f0f0001;
    public static final int public_version = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f100000;

    private navigation() {}
  }

  public static final class string {
    public static final int Firmware_version = 0x7f130000;
    public static final int about = 0x7f13001c;
    public static final int adas = 0x7f13001d;
    public static final int adjust_time = 0x7f13001e;
    public static final int album = 0x7f13001f;
    public static final int album_photo = 0x7f130020;
    public static final int alreay_new_version = 0x7f130021;
    public static final int answer10 = 0x7f130023;
    public static final int answer11 = 0x7f130024;
    public static final int answer12 = 0x7f130025;
    public static final int answer13 = 0x7f130026;
    public static final int answer14 = 0x7f130027;
    public static final int answer7 = 0x7f130028;
    public static final int answer8 = 0x7f130029;
    public static final int answer9 = 0x7f13002a;
    public static final int app_name = 0x7f13002b;
    public static final int auto_adjust = 0x7f13002d;
    public static final int camera = 0x7f130034;
    public static final int cancel = 0x7f130035;
    public static final int check_new_version = 0x7f130039;
    public static final int choose_all = 0x7f13003b;
    public static final int chose = 0x7f13003c;
    public static final int close = 0x7f13003e;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f13003f;
    public static final int confirm = 0x7f130041;
    public static final int confirm_ok = 0x7f130042;
    public static final int connect_mobile = 0x7f130043;
    public static final int default_web_client_id = 0x7f130045;
    public static final int delete = 0x7f130046;
    public static final int delete_failure = 0x7f130047;
    public static final int delete_tip = 0x7f130048;
    public static final int down_ask = 0x7f130049;
    public static final int down_new_version = 0x7f13004a;
    public static final int download = 0x7f13004b;
    public static final int download_tip = 0x7f13004c;
    public static final int downloaded_all = 0x7f13004d;
    public static final int dvr = 0x7f13004e;
    public static final int english = 0x7f13004f;
    public static final int et_tip_new_password = 0x7f130051;
    public static final int et_tip_new_ssid = 0x7f130052;
    public static final int event = 0x7f130053;
    public static final int factory_failed = 0x7f13008d;
    public static final int factory_success = 0x7f13008e;
    public static final int filter_vcode = 0x7f13008f;
    public static final int formatTF = 0x7f130090;
    public static final int format_failed = 0x7f130091;
    public static final int format_success = 0x7f130092;
    public static final int g_sensor = 0x7f130093;
    public static final int gcm_defaultSenderId = 0x7f130094;
    public static final int google_api_key = 0x7f130095;
    public static final int google_app_id = 0x7f130096;
    public static final int google_crash_reporting_api_key = 0x7f130097;
    public static final int google_storage_bucket = 0x7f130098;
    public static final int hand_set = 0x7f130099;
    public static final int help = 0x7f13009a;
    public static final int high = 0x7f13009c;
    public static final int language = 0x7f1300a0;
    public static final int lapse = 0x7f1300a1;
    public static final int local = 0x7f1300a2;
    public static final int low = 0x7f1300a3;
    public static final int message_setting_failed = 0x7f1300c7;
    public static final int message_setting_succeed = 0x7f1300c8;
    public static final int mid = 0x7f1300c9;
    public static final int min1 = 0x7f1300ca;
    public static final int min2 = 0x7f1300cb;
    public static final int min3 = 0x7f1300cc;
    public static final int min5 = 0x7f1300cd;
    public static final int motion_detection = 0x7f1300ce;
    public static final int mute = 0x7f1300f3;
    public static final int network_ssid = 0x7f1300f6;
    public static final int no_rear_tip = 0x7f1300f7;
    public static final int no_storage_permission = 0x7f1300f8;
    public static final int now_version = 0x7f1300fa;
    public static final int ota_update = 0x7f1300fb;
    public static final int packge_downloaded = 0x7f1300fc;
    public static final int packge_downloaded1 = 0x7f1300fd;
    public static final int parking = 0x7f1300fe;
    public static final int player_version = 0x7f130109;
    public static final int please_connect_available_network = 0x7f13010a;
    public static final int project_id = 0x7f13010c;
    public static final int push = 0x7f13010d;
    public static final int push_ask = 0x7f13010e;
    public static final int push_done = 0x7f13010f;
    public static final int push_fail = 0x7f130110;
    public static final int push_ota_packge = 0x7f130111;
    public static final int question10 = 0x7f130112;
    public static final int question11 = 0x7f130113;
    public static final int question12 = 0x7f130114;
    public static final int question13 = 0x7f130115;
    public static final int question14 = 0x7f130116;
    public static final int question7 = 0x7f130117;
    public static final int question8 = 0x7f130118;
    public static final int question9 = 0x7f130119;
    public static final int record_video_length = 0x7f13011a;
    public static final int record_volume = 0x7f13011b;
    public static final int recording_resolution = 0x7f13011c;
    public static final int reset = 0x7f13011d;
    public static final int reset_upgrade = 0x7f13011e;
    public static final int restart_ask = 0x7f13011f;
    public static final int restart_fail = 0x7f130120;
    public static final int restart_success = 0x7f130121;
    public static final int set_time_failed = 0x7f130123;
    public static final int set_time_success = 0x7f130124;
    public static final int setting = 0x7f130125;
    public static final int share_tip = 0x7f130126;
    public static final int switch_camera = 0x7f130129;
    public static final int time_lapse = 0x7f13012a;
    public static final int time_lapse_limited_time = 0x7f13012b;
    public static final int tip_camera_connect = 0x7f13012c;
    public static final int tip_chose_file = 0x7f13012d;
    public static final int tip_downloaded = 0x7f13012e;
    public static final int tip_dvr_not_connect = 0x7f13012f;
    public static final int tip_expert_wifipassword = 0x7f130130;
    public static final int tip_remote_photo_failure = 0x7f130131;
    public static final int tip_remote_photo_success = 0x7f130132;
    public static final int tip_sure = 0x7f130133;
    public static final int tip_sure_del = 0x7f130134;
    public static final int tip_videos_downloaded = 0x7f130135;
    public static final int tip_wifi_change_succeed = 0x7f130136;
    public static final int use_local_player = 0x7f130137;
    public static final int video = 0x7f13013a;
    public static final int vietnamese = 0x7f13013b;
    public static final int volume = 0x7f13013c;
    public static final int wifi_setting = 0x7f13013d;

    private string() {}
  }

  public static final class style {
    public static final int ButtonText = 0x7f14010f;
    public static final int Dialog = 0x7f140113;
    public static final int EditText = 0x7f140114;
    public static final int MyTextViewStyle = 0x7f140149;
    public static final int NormalBtnWhite = 0x7f14014a;
    public static final int NormalText = 0x7f14014b;
    public static final int NormalTextWhite = 0x7f14014c;
    public static final int NormalWhiteText = 0x7f14014d;
    public static final int ThemeOverlay_RenvevelDVR_FullscreenContainer = 0x7f1402ad;
    public static final int Theme_RenvevelDVR = 0x7f140247;
    public static final int TitleText = 0x7f140312;
    public static final int Widget_Theme_RenvevelDVR_ButtonBar_Fullscreen = 0x7f14046f;

    private style() {}
  }

  public static final class styleable {
    public static final int AppToolBar_navigationIcon = 0;
    public static final int AppToolBar_navigationIconVisibility = 1;
    public static final int AppToolBar_rightText = 2;
    public static final int AppToolBar_toolbarTitle = 3;
    public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;
    public static final int FullscreenAttrs_fullscreenTextColor = 1;
    public static final int[] AppToolBar = { 0x7f04031e, 0x7f040320, 0x7f04038c, 0x7f040497 };
    public static final int[] FullscreenAttrs = { 0x7f0401f3, 0x7f0401f4 };

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f160000;
    public static final int data_extraction_rules = 0x7f160001;
    public static final int network_security_config = 0x7f160002;

    private xml() {}
  }
}
