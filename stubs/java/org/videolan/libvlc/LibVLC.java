// Stand-in for libVLC's org.videolan.libvlc.LibVLC: the real library is native-only (its .so
// files cannot load on the JVM) and its served version has a different API. There is no engine
// to configure, so the options are not used.
package org.videolan.libvlc;

import java.util.ArrayList;

public class LibVLC {

    public LibVLC(ArrayList<String> options) {
    }

    public void release() {
    }
}
