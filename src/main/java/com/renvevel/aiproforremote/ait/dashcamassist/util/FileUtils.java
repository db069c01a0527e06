/*
 * Lists image or video files directly inside a directory by case-insensitive name suffix, deletes
 * given files, shares files to other apps through a system chooser, and asks the media scanner to
 * index files. Listing goes through getFileListWithSuffix, which uses FileSuffixFilter. Both share
 * helpers go through share, each with its own MIME type.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 功能：文件工具类，提供了查找，转发功能
 */
public class FileUtils {
    public static final String TYPE_VIDEO = "video/*";

    /**
     * 返回指定目录下的图片列表
     *
     * @param dir - File对象, 要遍历查找的目录
     * @return 返回指定目录下的图片列表
     */
    public static List<File> getImageList(File dir) {
        return getFileListWithSuffix(dir, new String[]{".png", ".jpg", ".jpeg"});
    }

    /**
     * 返回指定目录下的视频列表
     *
     * @param dir - File对象, 要遍历查找的目录
     * @return 返回指定目录下的视频列表
     */
    public static List<File> getVideoList(File dir) {
        return getFileListWithSuffix(dir, new String[]{".mp4", ".mov"});
    }

    /**
     * 返回指定目录下的指定后缀的文件列表
     *
     * @param suffixList - 用来过滤文件的后缀名列表
     * @return 从指定的目录中提取后缀名在suffixList中的文件，只查找当前层级
     */
    public static List<File> getFileListWithSuffix(File dir, String[] suffixList) {
        // A null directory yields an immutable empty list; a missing directory is created first,
        // so it then lists as empty.
        if (dir == null) {
            return Collections.emptyList();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // listFiles returns null when the path is not a readable directory, hence the second
        // empty-list return; the order of results is whatever listFiles gives.
        File[] files = dir.listFiles(new FileSuffixFilter(suffixList));
        if (files == null) {
            return Collections.emptyList();
        }
        ArrayList<File> fileList = new ArrayList<>(files.length);
        Collections.addAll(fileList, files);

        return fileList;
    }

    /**
     * 从磁盘贝中删除fileList中的所有文件，不会删除文件夹
     *
     * @param fileList - 文件列表
     * @return 返回成功删除的文件数量
     */
    public static int deleteFileListFromDisk(List<File> fileList) {
        // Counts only deletions that File.delete reports as successful; null or absent entries are
        // skipped, but a null list itself throws.
        int count = 0;
        for (File file : fileList) {
            if (file != null && file.exists()) {
                boolean ret = file.delete();
                if (ret) {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * 分享图片
     *
     * @param context - 当前环境的Context
     * @param files   - 图片列表
     */
    public static void shareImages(Context context, List<File> files) {
        share(context, files, "image/*");
    }

    /**
     * 分享视频到其他应用
     *
     * @param context - 当前环境的Context
     * @param files   - 视频列表
     */
    public static void shareVideos(Context context, List<File> files) {
        share(context, files, "video/*");
    }

    private static void share(Context context, List<File> files, String type) {
        Intent shareIntent = new Intent();

        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            Uri uri = UriUtils.file2Uri(f);
            uris.add(uri);
        }

        // A single file is sent with ACTION_SEND and one stream. Zero or several files use
        // ACTION_SEND_MULTIPLE with a Uri list, and only this branch adds the new-task and
        // read/write grant flags.
        if (uris.size() == 1) {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        shareIntent.setType(type);

        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    static class FileSuffixFilter implements FilenameFilter {
        private final String[] suffixList;

        public FileSuffixFilter(String[] suffixList) {
            this.suffixList = suffixList;
        }

        @Override
        public boolean accept(File dir, String name) {
            // A null or empty suffix list accepts every name. Otherwise the name and suffix are
            // both lowercased with Locale.ROOT, so "CLIP.MP4" matches ".mp4".
            if (suffixList == null || suffixList.length == 0) {
                return true;
            }

            // Null suffix entries are skipped. The test looks at the name alone, so a directory
            // whose name ends in a matching suffix also passes.
            for (String suffix : suffixList) {
                if (suffix != null && name.toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * 通知系统数据库，媒体文件已更新
     *
     * @param context       - 当前环境的Context
     * @param absoluteFiles - 文件绝对路径
     */
    public static void scanMediaFile(Context context, String... absoluteFiles) {
        // Passing null MIME types and a null callback leaves type detection to the scanner and
        // gives no completion notice.
        MediaScannerConnection.scanFile(context, absoluteFiles, null, null);
    }
}
