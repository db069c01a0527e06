/*
 * Device profile naming photos Picture and enabling rear camera, parking and OTA; time-lapse stays
 * off through the interface default.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam2608 implements DvrDevice{
    @Override
    public String getPhotoType() {
        return "Picture";
    }

    @Override
    public boolean isSupportRearCam() {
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
