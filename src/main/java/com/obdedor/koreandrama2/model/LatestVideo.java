/*
 * Holds the server's playlists under YOUTUBE_PLAYLIST, each a Playlist of string fields plus a
 * list of fembed_videos; nothing in these classes assigns the fields, so any value missing from
 * the answer stays null when read through its getter.
 */
package com.obdedor.koreandrama2.model;

import java.util.List;

/**
 * The app server's answer: a list of playlists. The tabs read these fields; PlayList reads the same
 * entries with their inline episodes.
 */
public class LatestVideo {
    private List<Playlist> YOUTUBE_PLAYLIST;

    public List<Playlist> getYOUTUBE_PLAYLIST() {
        return YOUTUBE_PLAYLIST;
    }

    public static class Playlist {
        private String pid, cat_id, playlist_name, playlist_unique_id, playlist_image, playlist_image_thumb,
                playlist_type, playlist_status, cid, category_name, category_image, category_image_thumb;
        /**
         * Typed with the nested class of the subclass PlayList, so the entries of a tab's list and
         * those of a playlist's details share one shape.
         */
        private List<PlayList.FembedVideo> fembed_videos;

        public String getPid() { return pid; }
        public String getCat_id() { return cat_id; }
        public String getPlaylist_name() { return playlist_name; }
        public String getPlaylist_unique_id() { return playlist_unique_id; }
        public String getPlaylist_image() { return playlist_image; }
        public String getPlaylist_image_thumb() { return playlist_image_thumb; }
        public String getPlaylist_type() { return playlist_type; }
        public String getPlaylist_status() { return playlist_status; }
        public String getCid() { return cid; }
        public String getCategory_name() { return category_name; }
        public String getCategory_image() { return category_image; }
        public String getCategory_image_thumb() { return category_image_thumb; }
        public List<PlayList.FembedVideo> getFembed_videos() { return fembed_videos; }
    }
}
