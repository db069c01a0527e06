/*
 * Device profile enabling rear camera, parking, time-lapse and OTA; the factory creates it for
 * proj 2502A.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam2502 implements DvrDevice{
    @Override
    public boolean isSupportRearCam() {
        return true;
    }

    @Override
    public boolean isSupportParking() {
        return true;
    }

    @Override
    public boolean isSupportTimeLapse(){
        return true;
    }

    @Override
    public boolean isSupportOta() {
        return true;
    }
}
