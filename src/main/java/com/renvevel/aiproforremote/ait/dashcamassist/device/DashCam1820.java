/*
 * Device profile that turns on rear camera, parking and time-lapse support and keeps every other
 * interface default.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam1820 implements DvrDevice{
    public boolean isSupportRearCam(){
        return true;
    }

    public boolean isSupportParking() {
        return true;
    }

    public boolean isSupportTimeLapse() {
        return true;
    }
}
