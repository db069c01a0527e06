/*
 * Device profile enabling rear camera, parking and time-lapse, with all other behaviour left at
 * the interface defaults.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

import androidx.annotation.NonNull;

public class DashCam21601 implements DvrDevice{
    public boolean isSupportRearCam(){
        return true;
    }

    public boolean isSupportParking() {
        return true;
    }

    public boolean isSupportTimeLapse() {
        return true;
    }


    @NonNull
    @Override
    public String toString() {
        // Object.toString gives the class name, an @ and the hash code in hex.
        return super.toString();
    }
}
