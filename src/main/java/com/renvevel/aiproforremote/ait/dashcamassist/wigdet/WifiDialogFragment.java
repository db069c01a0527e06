/*
 * Shows a dialog for editing an SSID and password held by a WifiPreference. getInstance records
 * the preference key, which the base fragment uses to find the preference. onBindDialogView fills
 * the two fields from the preference's current map, and onDialogClosed builds a new two-entry map
 * from them and stores it only if the change listener accepts it.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.wigdet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

import java.util.HashMap;
import java.util.Map;

public class WifiDialogFragment extends PreferenceDialogFragmentCompat {

    private EditText ssidText;
    private EditText passwordText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The argument name "key" is the one PreferenceDialogFragmentCompat reads to resolve
     * getPreference.
     */
    public static WifiDialogFragment getInstance(String key){
        WifiDialogFragment fragment = new WifiDialogFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Casts whatever preference the key resolved to; a key for another preference type fails here
     * with a ClassCastException.
     */
    private WifiPreference getWifiPreference(){
        return (WifiPreference) getPreference();
    }

    @Override
    protected void onBindDialogView(@NonNull View view) {
        super.onBindDialogView(view);
        ssidText = view.findViewById(R.id.editTextTextPersonName);
        passwordText = view.findViewById(R.id.editTextTextPassword);
        // A preference that was never set has a null map, so both fields keep their layout
        // defaults; each entry is checked too, so a map missing one key fills only the other
        // field.
        if (getWifiPreference().getValue() != null){
            if (getWifiPreference().getValue().get(WifiPreference.SSID) != null){
                ssidText.setText(getWifiPreference().getValue().get(WifiPreference.SSID));
            }
            if (getWifiPreference().getValue().get(WifiPreference.PASSWORD) != null){
                passwordText.setText(getWifiPreference().getValue().get(WifiPreference.PASSWORD));
            }
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // A cancelled dialog discards the edits; empty fields are stored as empty strings, not
        // nulls.
        if (positiveResult){
            String ssid = ssidText.getText().toString();
            String password = passwordText.getText().toString();
            Map<Integer, String> wifiMap = new HashMap<>(2);
            wifiMap.put(WifiPreference.SSID, ssid);
            wifiMap.put(WifiPreference.PASSWORD, password);
            // callChangeListener returns true when no listener is set or the listener accepts the
            // map, and only then is the map stored.
            if (getWifiPreference().callChangeListener(wifiMap)) {
                getWifiPreference().setValue(wifiMap);
            }
        }
    }
}
