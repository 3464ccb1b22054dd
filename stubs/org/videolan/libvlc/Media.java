// Stand-in for LibVLC, whose native video renderer can't run here: a stream to play, by its URI.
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

    // Nothing native to free here.
    public void release() {
    }
}
