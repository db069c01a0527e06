/*
 * Describes what a dash camera model supports and which names and values the app uses to talk to
 * it; every method has a default, so each model class overrides only where it differs. Feature
 * flags default to off, property names to the ApkGet/ApkSet forms, and URLs to fixed addresses.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public interface DvrDevice {

    final String PROPERTY_APK_GET_MIC = "Camera.Menu.ApkGetMic";
    final String PROPERTY_APK_GET_VOL = "Camera.Menu.ApkGetVol";

    final String[] PROPERTY_VALUE_1 = new String[]{"OFF", "LEVEL0", "LEVEL2", "LEVEL4"};
    final String[] PROPERTY_VALUE_2 = new String[]{"OFF", "ON"};
    final String[] PROPERTY_VALUE_3 = new String[]{"1MIN", "2MIN", "3MIN"};
    final String[] PROPERTY_VALUE_4 = new String[]{"1MIN", "3MIN", "5MIN"};
    /**
     * Unlike the other lists, the entries after OFF are regular expressions, so reading needs
     * pattern matching; VOL10 matches only the last pattern, at index 3, the same index VOL10 has
     * in PROPERTY_VALUE_6.
     */
    final String[] PROPERTY_VALUE_5 = new String[]{"OFF", ".*[1-4]$", ".*[5-7]$", ".*[8-91][0-9]{0,1}$"};
    final String[] PROPERTY_VALUE_6 = new String[]{"OFF", "VOL4", "VOL7", "VOL10"};
    final String[] PROPERTY_VALUE_7 = new String[]{"OFF", "LEVEL4", "LEVEL2", "LEVEL0"};
    final String[] PROPERTY_VALUE_8 = new String[]{"OFF", "LOW", "MID", "HIGH"};
    final String[] PROPERTY_VALUE_9 = new String[]{"3840x2160P30", "2560x1440P30", "1920x1080P30"};

    default boolean isSupportTimeLapse() {
        return false;
    }

    default boolean isSupportParking() {
        return false;
    }

    default boolean isSupportOta() {
        return false;
    }

    default boolean isSupportRearCam() {
        return false;
    }

    default boolean isSsidEditable() {
        return false;
    }

    default boolean isPublicVer () {
        return true;
    }

    default String getRecordSettingGetProperty() {
        return PROPERTY_APK_GET_MIC;
    }

    default String getRecordSettingSetProperty() {
        return "ApkSetMic";
    }

    default String getVolumeSettingGetProperty() {
        return PROPERTY_APK_GET_VOL;
    }

    default String getVolumeSettingSetProperty() {
        return "ApkSetVol";
    }

    default String getPhotoType() {
        return "Photo";
    }

    default String getRtspFrontUrl() {
        return "rtsp://203.0.113.1/liveRTSP/av4";
    }

    default String getRtspRearUrl() {
        return "rtsp://203.0.113.1/liveRTSP/av5";
    }

    default String getName() {
        // Returns the simple class name, for example DashCam2505 for a 2506 camera without an SMD
        // tag.
        return this.getClass().getSimpleName();
    }

    default String[] getVolumeGetValues(){
        return PROPERTY_VALUE_5;
    }

    default String[] getVolumeSetValues() {
        return PROPERTY_VALUE_6;
    }


    default String getVideoThumbnailUrl(String fileName) {
        // fileName is appended right after thumb with no separator, so /a.mp4 gives a path ending
        // in thumb/a.mp4.
        return "http://203.0.113.1/thumb"+fileName;
    }

}
