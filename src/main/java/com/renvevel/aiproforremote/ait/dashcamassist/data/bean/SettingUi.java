/*
 * Plain holder of ten public setting fields with no methods; since they are boxed Integer and
 * Boolean, each stays null until a caller assigns it.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

public class SettingUi {

    public Integer resolutionSwitch;
    public Boolean language;
    public Integer volume;
    public Boolean recordSoundSwitch;
    public Boolean parkingSwitch;
    public Integer recordLength;
    public Boolean timeLapseSwitch;
    public Integer timeLapsePowerOff;
    public Boolean adasSwitch;
    public Integer knockSensitive;

}
