/*
 * Value tables and a lookup used to turn device property strings into UI indexes. searchStrInArray
 * treats each table entry as a case-insensitive regular expression that must match the whole
 * value, and the returned index selects the matching UI option.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.handler;

import java.util.Locale;

public class PropertyToSettingUi {
    /**
     * Position in each array is the UI index, so reordering entries changes which device value
     * each UI option means.
     */
    public static final String[] PROPERTY_VALUE_1 = {"OFF", "LEVEL0", "LEVEL2", "LEVEL4"};
    public static final String[] PROPERTY_VALUE_2 = {"OFF", "ON"};
    public static final String[] PROPERTY_VALUE_3 = {"1MIN", "2MIN", "3MIN"};//record length
    public static final String[] PROPERTY_VALUE_4 = {"1MIN", "3MIN", "5MIN"};
    public static final String[] PROPERTY_VALUE_5 = {"OFF", ".*[1-4]$", ".*[5-7]$", ".*[8-91][0-9]{0,1}$"};
    public static final String[] PROPERTY_VALUE_6 = {"OFF", "VOL4", "VOL7", "VOL10"};
    public static final String[] PROPERTY_VALUE_7 = {"OFF", "LEVEL4", "LEVEL2", "LEVEL0"};//knock sensitive
    public static final String[] PROPERTY_VALUE_8 = {"OFF", "LOW", "MID", "HIGH"};//knock sensitive
    public static final String[] PROPERTY_VALUE_9 = {"3840x2160P30", "2560x1440P30", "1920x1080P30"};
    public static final String[] PROPERTY_VALUE_LANGUAGE = {"English", "Vietnamese"};
    public static final String[] TIME_LAPSE_POWER_OFF_VALUES = {"12H", "24H", "48H", "72H"};

    // Returns the index of the first entry (used as a case-insensitive regex) matching value, or 0.
    public static int searchStrInArray(String value, String[] valueArray) {
        if (value == null || valueArray == null) return 0;
        for (int i = 0; i < valueArray.length; i++) {
            // Both sides are lowercased with Locale.ROOT, so "ON" matches "on" at index 1 in
            // PROPERTY_VALUE_2, and "1920x1080P30" gives index 2 in PROPERTY_VALUE_9.
            if (value.toLowerCase(Locale.ROOT).matches(valueArray[i].toLowerCase(Locale.ROOT))) {
                return i;
            }
        }
        // A missing value and a match at index 0 give the same result.
        return 0;
    }
}
