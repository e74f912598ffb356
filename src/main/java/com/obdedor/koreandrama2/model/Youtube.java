/*
 * Mirrors the nesting of a playlistItems page: each item's snippet holds the title,
 * resourceId.videoId and thumbnails.high.url, and nextPageToken names the page after this one.
 */
package com.obdedor.koreandrama2.model;

import java.util.List;

/**
 * One page of a YouTube Data API playlistItems answer (part=snippet).
 */
public class Youtube {
    /**
     * Fills the pageToken slot of Constant.API_YOUTUBE_PLAYLIST for the next request; the API
     * leaves it out on the last page, so it stays null there.
     */
    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() { return nextPageToken; }
    public List<Item> getItems() { return items; }

    public static class Item {
        private Snippet snippet;

        public Snippet getSnippet() { return snippet; }
    }

    public static class Snippet {
        private String title;
        private ResourceId resourceId;
        private Thumbnails thumbnails;

        public String getTitle() { return title; }
        public ResourceId getResourceId() { return resourceId; }
        public Thumbnails getThumbnails() { return thumbnails; }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() { return videoId; }
    }

    public static class Thumbnails {
        private Thumbnail high;

        public Thumbnail getHigh() { return high; }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() { return url; }
    }
}
