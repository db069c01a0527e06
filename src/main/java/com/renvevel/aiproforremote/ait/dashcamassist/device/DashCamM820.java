/*
 * Device profile picked by the factory when the firmware version contains M820 and proj matched
 * nothing; it enables rear camera, parking and time-lapse and uses its own rear stream, menu
 * property names and volume list.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCamM820 implements DvrDevice{
    public boolean isSupportRearCam(){
        return true;
    }

    public boolean isSupportParking() {
        return true;
    }

    public boolean isSupportTimeLapse() {
        return true;
    }

    @Override
    public String getRtspRearUrl() {
        // Only the rear address is overridden here; the front stream keeps the interface default.
        return "rtsp://203.0.113.1/liveRTSP/v1";
    }

    @Override
    public String getRecordSettingSetProperty() {
        return "Camera.Menu.SoundRecord";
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
