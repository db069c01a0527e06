package com.renvevel.aiproforremote.ait.dashcamassist.listener;

import android.view.View;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.NetworkStatusManager;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;

/**
 * Click listener for controls that talk to the recorder: without a recorder connection it only
 * shows the "not connected" tip, otherwise it calls onCustomClick.
 */
public abstract class OnCustomClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!NetworkStatusManager.isConnectedDVR()) {
            ToastManager.showShort(v.getContext(), R.string.tip_dvr_not_connect);
            return;
        }
        onCustomClick(v);
    }

    public abstract void onCustomClick(View v);
}
