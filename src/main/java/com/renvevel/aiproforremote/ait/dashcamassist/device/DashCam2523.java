/*
 * Device profile enabling rear camera, time-lapse, parking and OTA, leaving streams, property
 * names and volume lists at interface defaults.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam2523 implements DvrDevice {
    @Override
    public boolean isSupportRearCam() {
        return true;
    }

    @Override
    public boolean isSupportTimeLapse() {
        return true;
    }

    @Override
    public boolean isSupportParking() {
        return true;
    }

    @Override
    public boolean isSupportOta() {
        return true;
    }
}
