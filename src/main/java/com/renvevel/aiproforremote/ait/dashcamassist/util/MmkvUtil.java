/*
 * Wraps one shared default MMKV instance as a static key-value store. init must run before any
 * other method, because each one uses the mmkv field directly and throws a NullPointerException
 * while it is null. Repeated init calls do nothing. Most decoders return a fixed default for a
 * missing key.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public class MmkvUtil {
    private MmkvUtil() {

    }

    public static MMKV mmkv;

    public static void init(Context context) {
        if (mmkv == null) {
            MMKV.initialize(context);
            mmkv = MMKV.defaultMMKV();
        }
    }

    /**
     * Chooses the typed MMKV overload by runtime type. Any other object is stored as its toString
     * text and can be read back only through decodeString, and a null object reaches that branch
     * and throws. The result is MMKV's success flag.
     */
    public static Boolean encode(String key, Object object) {
        Boolean result = null;
        if (object instanceof String) {
            result = mmkv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            result = mmkv.encode(key, (Integer) object);
        } else if (object instanceof Boolean) {
            result = mmkv.encode(key, (Boolean) object);
        } else if (object instanceof Float) {
            result = mmkv.encode(key, (Float) object);
        } else if (object instanceof Long) {
            result = mmkv.encode(key, (Long) object);
        } else if (object instanceof Double) {
            result = mmkv.encode(key, (Double) object);
        } else if (object instanceof byte[]) {
            result = mmkv.encode(key, (byte[]) object);
        } else {
            result = mmkv.encode(key, object.toString());
        }
        return result;
    }

    public static void encodeStringSet(String key, Set<String> sets) {
        mmkv.encode(key, sets);
    }

    public static void encodeParcelable(String key, Parcelable obj) {
        mmkv.encode(key, obj);
    }

    /**
     * A missing key gives 0 here, and 0.0, 0, false and 0 in the next four decoders.
     */
    public static Integer decodeInt(String key) {
        return mmkv.decodeInt(key, 0);
    }

    public static Double decodeDouble(String key) {
        return mmkv.decodeDouble(key, 0.0);
    }

    public static Long decodeLong(String key) {
        return mmkv.decodeLong(key, 0);
    }

    public static Boolean decodeBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public static Float decodeFloat(String key) {
        return mmkv.decodeFloat(key, 0);
    }

    /**
     * No default is passed here or in decodeParcelable, unlike the other decoders.
     */
    public static byte[] decodeBytes(String key) {
        return mmkv.decodeBytes(key);
    }

    public static String decodeString(String key) {
        // A missing key and a stored empty string both read as "".
        return mmkv.decodeString(key, "");
    }

    public static Set<String> decodeStringSet(String key) {
        return mmkv.decodeStringSet(key, new HashSet<>());
    }

    public static <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return mmkv.decodeParcelable(key, tClass);
    }

    public static void removeKey(String key) {
        mmkv.removeValueForKey(key);
    }

    public static void clearAll() {
        mmkv.clearAll();
    }
}
