// Stand-in for libVLC's org.videolan.libvlc.IVLCVout: the real library is native-only. The video
// output only tracks the attached view and tells its callbacks when views are attached/detached.
package org.videolan.libvlc;

import org.videolan.libvlc.media.VideoView;

public interface IVLCVout {

    interface Callback {
        void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);

        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);

        void onHardwareAccelerationError(IVLCVout vlcVout);
    }

    void setVideoView(VideoView videoView);

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    void attachViews();

    void detachViews();

    boolean areViewsAttached();
}
