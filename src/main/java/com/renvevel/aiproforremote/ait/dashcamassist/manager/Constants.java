/*
 * Holds app-wide string and int constants: OTA endpoint prefixes and key names, setting value
 * strings, device-type keys, and the column names of a device table. Nothing here is computed.
 * Callers compare against these values or join strings onto them, so changing a value changes what
 * is matched or stored.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.manager;

import android.provider.BaseColumns;

public class Constants {
    public static final String APP_NAME = "KAWA DVR";
    /**
     * Ends in a slash so a file name can be appended directly.
     */
    public static final String DIRECTORY_DOWNLOADS = "/sdcard/Movies/";
    /**
     * A per-host request limit value; the Glide module sets its own limit of 1 rather than reading
     * this.
     */
    public static final int MAX_CONCURRENT_REQUESTS_PER_HOST = 4;
    public static final String OTA_UPDATE_MODEL = "CJ1005";
    public static final String OTA_CHANNEL_NUMBER = "ota_channel_number";
    public static final String OTA_PRODUCT_TYPE = "ota_product_type";
    /**
     * The OTA URL constants end in an open query parameter, so callers append the value directly.
     */
    public static final String OTA_UPDATE_VERSION = "http://ota.dashcam-vendor.example/get_downloadinfo/?pr=";
    public static final String OTA_UPDATE_DOWNLOADS_URL = "http://ota.dashcam-vendor.example/getfile/?path=";
    public static final String OTA_UPDATE_DOWNLOADS_DIRECTORY = "";
    public static final String OTA_UPDATE_DOWNLOADS_CONFIRM_URL = "http://ota.dashcam-vendor.example/download_complete/?pr=";
    public static final String OTA_UPDATE_FIRMWARE_PATH = "http://ota.dashcam-vendor.example/download/?pr=";

    public static final String OTA_UPDATE_FILE_NAME = "";

    public static final String SETTING_VOLUME_MUTE = "MUTE";
    public static final String SETTING_VOLUME_LOW = "LOW";
    public static final String SETTING_VOLUME_MIDDLE = "MIDDLE";
    public static final String SETTING_VOLUME_HIGH = "HIGH";

    /**
     * These are label strings, not SimpleDateFormat patterns: in that syntax DD is day-of-year and
     * YYYY is week-year.
     */
    public static final String SETTING_DATE_FORMAT_DMY = "DD-MM-YYYY";
    public static final String SETTING_DATE_FORMAT_MDY = "MM-DD-YYYY";
    public static final String SETTING_DATE_FORMAT_YMD = "YYYY-MM-DD";

    public static final String ON = "ON";
    public static final String OFF = "OFF";
    /**
     * Same value as SETTING_VOLUME_MUTE, so either one matches the same stored string.
     */
    public static final String MUTE = "MUTE";

    public static final String SETTING_LANGUAGE_ENGLISH = "English";
    public static final String SETTING_LANGUAGE_CHINESE = "Chinese";
    public static final String SETTING_LANGUAGE_JAPANESE = "Japanese";

    public static final String SETTING_VIDEO_LENGTH_1MIN = "1";
    public static final String SETTING_VIDEO_LENGTH_2MIN = "2";
    public static final String SETTING_VIDEO_LENGTH_3MIN = "3";

    public static final String DEVICE_TYPE_1005 = "device_type_1005";
    public static final String DEVICE_TYPE_2031 = "device_type_2031";
    public static final String DEVICE_TYPE_2608 = "device_type_2608";
    public static final String DEVICE_TYPE_2505 = "device_type_2505";

    public static final int AUTO_HIDE_DELAYED_DURATION = 4000;
    public static final String DATABASE_FILENAME = "sharePreferences";

    /**
     * Column names for a device table; implementing BaseColumns also brings in the _ID and _COUNT
     * names.
     */
    public static class DeviceColumns implements BaseColumns {
        public static final String TABLE_NAME = "device";

        public static final String DEVICE_NAME = "device_name";
        public static final String DEVICE_ADDRESS = "device_address";
        public static final String DEVICE_MODEL = "device_model";
        public static final String DEVICE_VERSION = "device_version";
        public static final String DEVICE_ID = "device_id";
        public static final String TIME_LAST_USED = "time_last_used";

        public static final String WIFI_SSID = "wifi_ssid";
        public static final String WIFI_PASSWORD = "wifi_password";

        public static final String UUID = "uuid";
        public static final String TOKEN = "token";

        public static final String DEVICE_TYPE = "device_type";
        public static final String IS_FIRST = "is_first";
        public static final String NOT_TIPS = "not_tips";
    }

    /**
     * Distinct int codes 0, 1 and 2; any code that switches on them relies on these values staying
     * unique.
     */
    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_DEVICE_2031 = 2;
}
