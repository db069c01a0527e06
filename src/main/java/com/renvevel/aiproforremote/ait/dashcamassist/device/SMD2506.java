/*
 * Device profile chosen for proj 2506 when cust contains SMD; it matches DashCam2505 in features,
 * photo type and volume list, and differs only in reporting isPublicVer false and in its class
 * name.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class SMD2506 implements DvrDevice{
    @Override
    public boolean isPublicVer(){
        return false;
    }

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
    public String getPhotoType() {
        return "Picture";
    }

    @Override
    public boolean isSupportOta() {
        return true;
    }

    @Override
    public String[] getVolumeGetValues() {
        return DvrDevice.PROPERTY_VALUE_7;
    }

    @Override
    public String[] getVolumeSetValues() {
        return DvrDevice.PROPERTY_VALUE_7;
    }
}
