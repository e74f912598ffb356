// Stand-in for the YouTube Android Player API, which no package registry serves. It plays nothing: it
// keeps the video last cued and whether it is fullscreen, so that a run can see them.
package com.google.android.youtube.player;

public class YouTubePlayer {
    public String cuedVideo;
    public boolean fullscreen;

    public void cueVideo(String videoId) {
        cuedVideo = videoId;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
