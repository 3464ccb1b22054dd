// Stand-in for LibVLC, whose native video renderer can't run here: the views a player draws into.
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {
    void setVideoView(SurfaceView videoView);

    void attachViews();

    void detachViews();
}
