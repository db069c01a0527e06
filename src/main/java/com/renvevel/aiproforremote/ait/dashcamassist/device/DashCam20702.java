/*
 * Device profile enabling rear camera, parking and OTA; time-lapse and the rest stay at interface
 * defaults.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam20702 implements DvrDevice{
    public boolean isSupportRearCam(){
        return true;
    }

    public boolean isSupportParking() {
        return true;
    }

    public boolean isSupportOta(){
        return true;
    }
}
