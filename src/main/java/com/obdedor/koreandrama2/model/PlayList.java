package com.obdedor.koreandrama2.model;

/**
 * The details of one playlist, in the same shape as the tabs' lists. Playlists that are not on
 * YouTube or Dailymotion carry their episodes in fembed_videos.
 */
public class PlayList extends LatestVideo {

    public static class FembedVideo {
        private String video_name, video_url, video_image, video_image_thumb;

        public String getVideo_name() { return video_name; }
        public String getVideo_url() { return video_url; }
        public String getVideo_image() { return video_image; }
        public String getVideo_image_thumb() { return video_image_thumb; }
    }
}
