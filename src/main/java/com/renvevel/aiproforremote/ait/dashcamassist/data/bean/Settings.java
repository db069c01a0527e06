package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

/**
 * One recorder property and its value, e.g. "Camera.Menu.LoopingVideo" = "1MIN". The property is
 * sent back as is when the value is set.
 */
public class Settings {
    private String property;
    private String value;

    public Settings(String property, String value) {
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Settings{property='" + property + "', value='" + value + "'}";
    }
}
