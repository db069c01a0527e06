package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the playlist to the VLC playback screen: either recorder files or local files, and the
 * index being played, which previous/next move.
 */
public class PlayerManager {
    public static final String TYPE_DVR = "TYPE_DVR";
    public static final String TYPE_LOCAL = "TYPE_LOCAL";

    private static final PlayerManager instance = new PlayerManager();

    private List<DvrFile> dvrFiles = new ArrayList<>();
    private List<File> files = new ArrayList<>();
    private int position;
    private String type = TYPE_LOCAL;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return instance;
    }

    public List<DvrFile> getDvrFiles() {
        return dvrFiles;
    }

    /**
     * Makes the recorder list the one being played.
     */
    public void setDvrFiles(List<DvrFile> dvrFiles) {
        this.dvrFiles = new ArrayList<>(dvrFiles);
        type = TYPE_DVR;
    }

    public List<File> getFiles() {
        return files;
    }

    /**
     * Makes the local list the one being played.
     */
    public void setFiles(List<File> files) {
        this.files = new ArrayList<>(files);
        type = TYPE_LOCAL;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * TYPE_DVR or TYPE_LOCAL.
     */
    public String getType() {
        return type;
    }

    /**
     * Size of the list being played.
     */
    public int getSize() {
        return TYPE_DVR.equals(type) ? dvrFiles.size() : files.size();
    }

    public void reset() {
        dvrFiles = new ArrayList<>();
        files = new ArrayList<>();
        position = 0;
        type = TYPE_LOCAL;
    }
}
