/*
 * Holds a Wi-Fi SSID and password as a map keyed by SSID and PASSWORD, and supplies the dialog
 * layout that WifiDialogFragment binds.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;
import androidx.preference.R;

import java.util.Map;

public class WifiPreference extends DialogPreference {

    public static final int SSID = 1;

    public static final int PASSWORD = 2;

    /**
     * Null until setValue is first called; the field holds the caller's own map instance.
     */
    private Map<Integer,String> mValue;

    public WifiPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DialogPreference, defStyleAttr, defStyleRes);
        a.recycle();
    }
    public WifiPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public WifiPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WifiPreference(Context context) {
        super(context);
    }

    @Override
    public int getDialogLayoutResource() {
        return com.renvevel.aiproforremote.ait.dashcamassist.R.layout.wigdet_wifi_dialog;
    }

    /**
     * notifyChanged lets the preference framework redraw this entry after the map changes.
     */
    public void setValue(Map<Integer,String> map){
        mValue = map;
        notifyChanged();
    }

    public Map<Integer,String> getValue(){
        return mValue;
    }
}
