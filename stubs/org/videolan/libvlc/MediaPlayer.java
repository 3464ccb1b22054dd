// Stand-in for LibVLC, whose native video renderer can't run here: keeps the player's state (its
// media, playing or paused, time and position) and draws no video.
package org.videolan.libvlc;

import android.os.SystemClock;
import android.view.SurfaceView;

public class MediaPlayer {
    private Media media;
    private boolean playing;
    private long playedTime;
    private long playingSince;
    private float position;
    // No video is drawn, so the views are not used.
    private final IVLCVout vout = new IVLCVout() {
        public void setVideoView(SurfaceView view) {
        }

        public void attachViews() {
        }

        public void detachViews() {
        }
    };

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media != null && !playing) {
            playing = true;
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (playing) {
            playedTime = getTime();
            playing = false;
        }
    }

    public void stop() {
        playing = false;
        playedTime = 0;
        position = 0;
    }

    // Nothing native to free here: the player stops and lets go of its media.
    public void release() {
        stop();
        media = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    // Milliseconds played.
    public long getTime() {
        return playing ? playedTime + SystemClock.uptimeMillis() - playingSince : playedTime;
    }

    /**
     * Only setPosition moves this; in LibVLC playback advances it too.
     */
    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }
}
