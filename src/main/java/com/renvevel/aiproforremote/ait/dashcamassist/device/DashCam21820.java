/*
 * Device profile with all four isSupport flags on, one RTSP address for both streams, its own menu
 * property names for sound-record and volume settings, and the OFF/LOW/MID/HIGH volume list for
 * both reading and writing.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam21820 implements DvrDevice{
    @Override
    public boolean isSupportRearCam() {
        return true;
    }

    @Override
    public boolean isSupportParking() {
        return true;
    }

    @Override
    public boolean isSupportTimeLapse() {
        return true;
    }

    @Override
    public boolean isSupportOta() {
        return true;
    }

    @Override
    public String getRtspFrontUrl() {
        return "rtsp://203.0.113.1/liveRTSP/v1";
    }

    @Override
    public String getRtspRearUrl() {
        // Front and rear return the same address, so both views open the same stream.
        return "rtsp://203.0.113.1/liveRTSP/v1";
    }

    @Override
    public String getRecordSettingSetProperty() {
        // Set uses Video while get uses Camera.Menu.SoundRecord, so the property written differs
        // from the one read.
        return "Video";
    }

    @Override
    public String getRecordSettingGetProperty() {
        return "Camera.Menu.SoundRecord";
    }

    @Override
    public String getVolumeSettingSetProperty() {
        return "Camera.Menu.Volume";
    }

    @Override
    public String getVolumeSettingGetProperty() {
        return "Camera.Menu.Volume";
    }

    @Override
    public String[] getVolumeGetValues() {
        return DvrDevice.PROPERTY_VALUE_8;
    }

    @Override
    public String[] getVolumeSetValues() {
        return DvrDevice.PROPERTY_VALUE_8;
    }
}
