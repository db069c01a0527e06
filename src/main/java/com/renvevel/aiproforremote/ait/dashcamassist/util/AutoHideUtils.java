/*
 * Hides one view after a fixed idle delay. Starting the timer shows the view if it is invisible
 * and posts a runnable; the runnable sends MSG_HIDE to a handler, which sets the view INVISIBLE.
 * Every timer call first removes any pending runnable, so at most one hide is queued and each
 * start or reset restarts the full delay.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renvevel.aiproforremote.ait.dashcamassist.manager.Constants;

public class AutoHideUtils {
    private View mView;
    public static final int MSG_HIDE = 1;
    private HideHandler mHideHandler;

    private Runnable mHideRunable = new Runnable() {
        @Override
        public void run() {
            mHideHandler.obtainMessage(MSG_HIDE).sendToTarget();
        }
    };

    public AutoHideUtils(View view) {
        mView = view;
        // The no-argument Handler binds to the Looper of the thread that constructs it, so build
        // this object on a thread that has one, such as the main thread.
        mHideHandler = new HideHandler();
    }

    /**
     * 开始隐藏的计时任务
     */
    public void startHideTimer() {
        Log.d("TAG", "startHideTimer: ");
        mHideHandler.removeCallbacks(mHideRunable);
        // Only INVISIBLE is undone here; a GONE view stays gone while the timer still runs.
        if (mView.getVisibility() == View.INVISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
        mHideHandler.postDelayed(mHideRunable, Constants.AUTO_HIDE_DELAYED_DURATION);
    }

    /**
     * 停止计时任务
     */
    public void endHideTimer() {
        mHideHandler.removeCallbacks(mHideRunable);
    }

    /**
     * 重置操作栏隐藏的计时器
     **/
    public void resetHideTimer() {
        mHideHandler.removeCallbacks(mHideRunable);
        mHideHandler.postDelayed(mHideRunable, Constants.AUTO_HIDE_DELAYED_DURATION);
    }

    public class HideHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //消息隐藏
                case MSG_HIDE:
                    mView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
