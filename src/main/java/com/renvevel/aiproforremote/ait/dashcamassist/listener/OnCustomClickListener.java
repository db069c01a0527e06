package com.renvevel.aiproforremote.ait.dashcamassist.listener;

import android.view.View;

/**
 * Click listener whose handling is written in onCustomClick.
 */
public abstract class OnCustomClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onCustomClick(v);
    }

    public abstract void onCustomClick(View v);
}
