package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file of the recorder's listing, as the file list XML gives it. Rows of table dvr_file are
 * keyed by the id the remote mediator hands out in listing order.
 */
@Entity(tableName = "dvr_file")
public class DvrFile {
    @PrimaryKey
    private int id;
    private String name;
    private String format;
    private String size;
    private String attr;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
