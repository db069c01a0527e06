/*
 * Plain holder for a recording mode and a status, both kept as strings, which stay null until set.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

public class CarDVRecordStatus {
    private String mode;
    private String status;

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
