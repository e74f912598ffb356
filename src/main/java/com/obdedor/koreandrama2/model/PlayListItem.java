package com.obdedor.koreandrama2.model;

/**
 * One episode of the playlist that PlayVideoActivity plays. pid is a YouTube video id or a URL for
 * the WebView.
 */
public class PlayListItem {
    private String name, pid, image, image_thumb;

    public PlayListItem(String name, String pid, String image, String image_thumb) {
        this.name = name;
        this.pid = pid;
        this.image = image;
        this.image_thumb = image_thumb;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }
}
