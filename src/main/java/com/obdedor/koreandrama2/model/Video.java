/*
 * Immutable record of one playlist, built from twelve strings in the order the constructor fixes;
 * only pid and playlist_name can be read back, and VideoAdapter uses them for the intent extra and
 * the row text.
 */
package com.obdedor.koreandrama2.model;

/**
 * One playlist as a tab lists it.
 */
public class Video {
    private String pid, cat_id, playlist_name, playlist_unique_id, playlist_image, playlist_image_thumb,
            playlist_type, playlist_status, cid, category_name, category_image, category_image_thumb;

    /**
     * All twelve parameters are Strings, so two passed in the wrong order still compile and
     * silently mislabel the row or change the playlist it opens.
     */
    public Video(String pid, String cat_id, String playlist_name, String playlist_unique_id,
                 String playlist_image, String playlist_image_thumb, String playlist_type, String playlist_status,
                 String cid, String category_name, String category_image, String category_image_thumb) {
        this.pid = pid;
        this.cat_id = cat_id;
        this.playlist_name = playlist_name;
        this.playlist_unique_id = playlist_unique_id;
        this.playlist_image = playlist_image;
        this.playlist_image_thumb = playlist_image_thumb;
        this.playlist_type = playlist_type;
        this.playlist_status = playlist_status;
        this.cid = cid;
        this.category_name = category_name;
        this.category_image = category_image;
        this.category_image_thumb = category_image_thumb;
    }

    public String getPid() {
        return pid;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }
}
