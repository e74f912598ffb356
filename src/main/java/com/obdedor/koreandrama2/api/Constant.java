package com.obdedor.koreandrama2.api;

/**
 * Addresses of the app's server, the YouTube Data API and the Dailymotion API, and the names of the
 * favourite and history preferences. The system property "koreandrama.server" moves all three servers
 * onto one base address, such as that of the stub server in stubs/.
 */
public class Constant {
    private static final String SERVER = System.getProperty("koreandrama.server");
    private static final String API_URL = SERVER != null ? SERVER : "http://127.0.0.1:8080";
    private static final String YOUTUBE_API = SERVER != null ? SERVER + "/youtube/v3" : "https://www.googleapis.com/youtube/v3";
    private static final String DAILYMOTION_API = SERVER != null ? SERVER + "/dailymotion" : "https://api.dailymotion.com";

    public static final String API_URL_LATEST = API_URL + "/api/latest";
    public static final String API_URL_POPULAR = API_URL + "/api/popular";
    public static final String API_URL_COMPLETED = API_URL + "/api/completed";
    // %s: the playlist's pid
    public static final String API_URL_PLAYLIST = API_URL + "/api/playlist?pid=%s";
    // %s: the YouTube playlist id, then %s: the page token, empty for the first page
    public static final String API_YOUTUBE_PLAYLIST = YOUTUBE_API
            + "/playlistItems?part=snippet&maxResults=20&playlistId=%s&pageToken=%s&key=YOUR_YOUTUBE_API_KEY";
    public static final String API_YOUTUBE_EMBED = "https://www.youtube.com/embed/%s";
    // %s: the Dailymotion playlist id, then %d: the page, from 1
    public static final String API_DAILYMOTION_PLAYLIST = DAILYMOTION_API + "/playlist/%s/videos?fields=id,title&limit=20&page=%d";
    public static final String API_DAILYMOTION_VIDEO_URL = "https://www.dailymotion.com/embed/video/%s";
    public static final String API_DAILYMOTION_VIDEO_IMAGE = "https://www.dailymotion.com/thumbnail/video/%s";

    public static final String SHAREDPREFERENCES_FAVOURITE = "favourite";
    public static final String SHAREDPREFERENCES_HISTORY = "history";
}
