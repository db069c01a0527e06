/*
 * Device profile that keeps every isSupport flag at the false default and overrides both RTSP
 * stream addresses and both volume lists.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

public class DashCam1015 implements DvrDevice{
    @Override
    public String getRtspFrontUrl() {
        return "rtsp://203.0.113.1:8554/axstream";
    }

    @Override
    public String getRtspRearUrl() {
        return "rtsp://203.0.113.1:8554/axstream0";
    }

    @Override
    public String[] getVolumeGetValues() {
        // Reading and writing use the same OFF/LOW/MID/HIGH list.
        return DvrDevice.PROPERTY_VALUE_8;
    }

    @Override
    public String[] getVolumeSetValues() {
        return DvrDevice.PROPERTY_VALUE_8;
    }
}
