/*
 * Device profile for proj 2505, and the factory's fallback for proj 2506 without an SMD customer
 * tag; it enables four features, names photos Picture and uses the OFF/LEVEL4/LEVEL2/LEVEL0 volume
 * list.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam2505 implements DvrDevice{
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
    public String[] getVolumeGetValues() {
        return DvrDevice.PROPERTY_VALUE_7;
    }

    @Override
    public String[] getVolumeSetValues() {
        return DvrDevice.PROPERTY_VALUE_7;
    }

    @Override
    public boolean isSupportOta() {
        return true;
    }

}
