/*
 * Chooses the DvrDevice profile for a camera from its Setting: proj is compared first against
 * exact codes, and the firmware version is searched for M820 or M920 only when proj is null or
 * matches none; anything else yields UnknownDevice.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.device;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.Setting;
import com.blankj.utilcode.util.LogUtils;

public class DeviceFactory {

    /**
     * A null setting throws NullPointerException at the first getProj call.
     */
    public static DvrDevice create(Setting setting){

        if( setting.getProj() != null){
            String proj = setting.getProj();
            LogUtils.d("proj:"+proj);
            if(proj.equals("1820")) {
                return new DashCam1820();
            }
            if(proj.equals( "20702" ) ) {
                return new DashCam20702();
            }
            if(proj.equals( "21601" ) ) {
                return new DashCam21601();
            }
            if(proj.equals( "21820" ) ) {
                return new DashCam21820();
            }
            if(proj.equals( "2523" ) ) {
                return new DashCam2523();
            }
            if(proj.equals( "2608" ) ) {
                return new DashCam2608();
            }
            if(proj.equals( "1015" ) ) {
                return new DashCam1015();
            }
            // Matching is exact and case-sensitive, so proj 2502 alone does not select this
            // profile.
            if(proj.equals( "2502A" ) ){
                return new DashCam2502();
            }
            if(proj.equals( "2505" ) ) {
                return new DashCam2505();
            }
            if(proj.equals( "2506" )) {
                // The customer tag is a substring test, so cust XSMD1 gives SMD2506, while a null
                // or non-matching cust falls back to DashCam2505.
                if(setting.getCust() != null ) {
                    if ( setting.getCust().contains("SMD")  ) {
                        return new SMD2506();
                    } else {
                        return new DashCam2505();
                    }
                } else {
                    return new DashCam2505();
                }
            }
        }

        if( setting.getFWversion() != null) {
            String fwVer = setting.getFWversion();
            // M820 is tested first, so a version containing both M820 and M920 gives DashCamM820.
            if(fwVer.contains("M820")){
                return new DashCamM820();
            }
            if(fwVer.contains("M920")){
                return new DashCamM920();
            }
        }

        return new UnknownDevice();
    }
}
