// Stand-in for libVLC's org.videolan.libvlc.Media: the real library is native-only. A media here
// is just the URI the player was asked to open.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void release() {
        // No native resources to free; the player keeps using this object.
    }
}
