// Stand-in for LibVLC, whose native video renderer can't run here: the library instance that
// media and players are made with.
package org.videolan.libvlc;

public class LibVLC {
    // Streams are not fetched, so the user agent is not used.
    public void setUserAgent(String name, String http) {
    }
}
