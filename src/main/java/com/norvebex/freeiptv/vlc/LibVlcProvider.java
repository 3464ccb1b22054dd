package com.norvebex.freeiptv.vlc;

import org.videolan.libvlc.LibVLC;

/**
 * Hands out the one LibVLC that the whole app shares, made on first use.
 */
public class LibVlcProvider {
    private static LibVLC libVlc;

    /**
     * Synchronized so that two first calls can't make two instances.
     */
    public static synchronized LibVLC getLibVlc() {
        if (libVlc == null) {
            libVlc = new LibVLC();
        }
        return libVlc;
    }
}
