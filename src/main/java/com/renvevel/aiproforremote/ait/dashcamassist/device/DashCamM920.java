/*
 * Device profile for firmware versions containing M920 but not M820: it has the same menu property
 * names and OFF/LOW/MID/HIGH volume list as the M820 profile, but every feature flag and both
 * stream addresses stay at interface defaults.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCamM920 implements DvrDevice{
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
