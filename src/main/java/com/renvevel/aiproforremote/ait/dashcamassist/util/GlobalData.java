/*
 * Holds app-wide paths and folder names for downloaded dashcam data. initFileDataPath must run
 * first, because each getLocal…Dir method throws until localDataPath is set. Even so, the
 * directory it returns does not use localDataPath; it is built under the public DCIM folder as
 * DCIM/DashcamData/<folder>. Each getter creates its folder when missing and then returns it.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class GlobalData {
    /**
     * This field is public and not final, so changing it moves every folder returned below. The
     * trailing slash is needed because it is joined directly to the folder name.
     */
    public static String DOWNLOAD_PATH = "DashcamData/";
    public static File localDataPath = null;
    /**
     * 各个文件夹的定义；不存在的文件夹需要先创建
     * “Normal”表示连续录像，“Event”表示事件触发的事件录像，“Parking”表示停车录像，“Photo”表示图片，“Lapse”表示缩时录影
     */
    public static final String DTCF_DIR_EVENT = "Event";
    public static final String DTCF_DIR_NORMAL = "Normal";
    public static final String DTCF_DIR_PARKING = "Parking";
    public static final String DTCF_DIR_PHOTO = "Photo";
    public static final String DTCF_DIR_LAPSE = "Lapse";

    /**
     * Front-camera folders come first, then rear, then photos. In the rear block the emergency
     * entries come before the normal ones, unlike the front block, so any code that relies on
     * ordinals must follow this order. DTCF_DIR_BUTT is last, with ordinal 14.
     */
    public enum hiDTCF_DIR_E {
        DTCF_DIR_NORM_FRONT, //前摄文件夹
        DTCF_DIR_NORM_FRONT_SUB, //前摄子码流文件夹
        DTCF_DIR_EMR_FRONT, //前摄紧急录像文件夹
        DTCF_DIR_EMR_FRONT_SUB, //前摄紧急录像文件夹
        DTCF_DIR_PARK_FRONT, //前摄停车录像文件夹
        DTCF_DIR_PARK_FRONT_SUB, //前摄停车子码流文件夹

        DTCF_DIR_EMR_REAR, //后摄紧急重要文件夹
        DTCF_DIR_EMR_REAR_SUB, //后摄紧急重要文件夹
        DTCF_DIR_NORM_REAR, //后摄循环录像文件夹
        DTCF_DIR_NORM_REAR_SUB, //后摄循环录像文件夹
        DTCF_DIR_PARK_REAR,//后摄停车录像文件夹
        DTCF_DIR_PARK_REAR_SUB,//后摄停车录像文件夹


        DTCF_DIR_PHOTO_FRONT, //VIDEO_FILE_TYPE_PHOTO照片文件夹
        DTCF_DIR_PHOTO_REAR,//VIDEO_FILE_TYPE_PHOTO照片文件夹
        DTCF_DIR_BUTT
    }

    public static void initFileDataPath(Context context) {
        // Sets the path only once; later calls keep the first value. A null from Utility leaves
        // the path unset, so the getters keep throwing.
        if (localDataPath == null) {
            localDataPath = Utility.getLocalDataPath(context);
        }
    }

    public static File getLocalPictureDir() {
        if (localDataPath == null) {
            throw new RuntimeException("未初始化，请调用 initFileDataPath");
        }
        // Example: the photo folder resolves to <DCIM>/DashcamData/Photo.
        File sdRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DOWNLOAD_PATH + DTCF_DIR_PHOTO);
        // The result of mkdirs is not checked, so the File is returned even if creating the folder
        // failed.
        if (!sdRoot.exists()) {
            sdRoot.mkdirs();
        }
        return sdRoot;
    }

    public static File getLocalVideoDir() {
        if (localDataPath == null) {
            throw new RuntimeException("未初始化，请调用 initFileDataPath");
        }
        File sdRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DOWNLOAD_PATH + DTCF_DIR_NORMAL);
        if (!sdRoot.exists()) {
            sdRoot.mkdirs();
        }
        return sdRoot;
    }


    /**
     * 事件
     */
    public static File getLocalEventVideoDir() {
        if (localDataPath == null) {
            throw new RuntimeException("未初始化，请调用 initFileDataPath");
        }
        File sdRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DOWNLOAD_PATH + DTCF_DIR_EVENT);
        if (!sdRoot.exists()) {
            sdRoot.mkdirs();
        }
        return sdRoot;
    }


    /**
     * 停车
     */
    public static File getLocalParkingVideoDir() {
        if (localDataPath == null) {
            throw new RuntimeException("未初始化，请调用 initFileDataPath");
        }
        File sdRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DOWNLOAD_PATH + DTCF_DIR_PARKING);
        if (!sdRoot.exists()) {
            sdRoot.mkdirs();
        }
        return sdRoot;
    }


    public static File getLocalLapseVideoDir() {
        if (localDataPath == null) {
            throw new RuntimeException("未初始化，请调用 initFileDataPath");
        }
        File sdRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DOWNLOAD_PATH + DTCF_DIR_LAPSE);
        if (!sdRoot.exists()) {
            sdRoot.mkdirs();
        }
        return sdRoot;
    }

}
