/*
 * Opens PlayVideoActivity with pids the stub server answers, "1" YouTube, "2" Dailymotion, "3"
 * inline episodes, "4" a failing first page and "99" unknown, and checks cueing, WebView loads,
 * paging, taps, the favourite and history preferences, the return to MainActivity, rotation and
 * ads.
 */
package com.obdedor.koreandrama2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obdedor.koreandrama2.R;
import com.obdedor.koreandrama2.api.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PlayVideoActivityTest extends WithStubServer {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<PlayVideoActivity> controller;
    private PlayVideoActivity activity;
    private RecyclerView list;

    /** Opens a playlist as a tab row does. */
    private void open(String pid) {
        // Each call builds a new activity through create, start and resume and replaces
        // controller, activity and list, so later helpers act on the newest one.
        controller = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(context, PlayVideoActivity.class).putExtra("PLAYLIST_ID", pid)).setup();
        activity = controller.get();
        list = (RecyclerView) activity.findViewById(R.id.fra_property_recycleview);
    }

    private YouTubePlayer player() {
        return ((YouTubePlayerView) activity.findViewById(R.id.youtube_player_view)).player;
    }

    private String loadedUrl() {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private SharedPreferences preferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        // The test keeps using the same activity object afterwards, so it relies on the change
        // reaching that instance rather than a recreated one.
        controller.configurationChange();
    }

    private void assertBackToMain() throws Exception {
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(context.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the failed screen is not left under MainActivity in the
        // task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void youtubePlaylistCuesEpisodesAndPages() throws Exception {
        open("1");
        // The first YouTube page holds 20 episodes, matching maxResults=20, and the first one is
        // cued without a tap.
        waitForRows(list, 20);
        assertEquals("PLspring-1", player().cuedVideo);
        // Position 2 is the third episode, so PLspring-3 gets cued.
        tap(list, 2);
        assertEquals("PLspring-3", player().cuedVideo);
        list.scrollBy(0, 10000);
        // Scrolling to the end fetches the next page, 5 more rows, and leaves the cued episode
        // unchanged.
        waitForRows(list, 25);
        assertEquals("PLspring-3", player().cuedVideo);
    }

    @Test
    public void laterPageFailureOnlyToastsAndStopsPaging() throws Exception {
        open("1");
        waitForRows(list, 20);
        list.scrollBy(0, 10000);
        waitForRows(list, 25);
        list.scrollBy(0, 10000);
        // The third page fails: one toast and, unlike a failed first page, no return to
        // MainActivity.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.scrollBy(0, -100);
        list.scrollBy(0, 10000);
        // Scrolling to the end again and idling must not toast a second time, so paging stops
        // after a failed page.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void dailymotionPlaylistLoadsInWebViewAndPages() throws Exception {
        open("2");
        waitForRows(list, 20);
        assertEquals(String.format(Constant.API_DAILYMOTION_VIDEO_URL, "x6night1"), loadedUrl());
        list.scrollBy(0, 10000);
        // The Dailymotion second page adds 10 rows, 20 then 30, while the WebView keeps the first
        // video's embed URL.
        waitForRows(list, 30);
        assertEquals(String.format(Constant.API_DAILYMOTION_VIDEO_URL, "x6night1"), loadedUrl());
    }

    @Test
    public void inlinePlaylistLoadsTappedEpisode() throws Exception {
        open("3");
        // All 16 inline episodes arrive at once with the playlist; the first loads, and tapping
        // position 2 loads episode 3.
        waitForRows(list, 16);
        assertTrue(loadedUrl().endsWith("/embed/harbour/1"));
        tap(list, 2);
        assertTrue(loadedUrl().endsWith("/embed/harbour/3"));
    }

    @Test
    public void favouriteIsStoredShownAndRemoved() throws Exception {
        // An unrelated entry that isn't JSON is stored first, so opening the playlist has to cope
        // with it.
        preferences(Constant.SHAREDPREFERENCES_FAVOURITE).edit().putString("other", "not json").commit();
        open("3");
        waitForRows(list, 16);
        FloatingActionButton fab = (FloatingActionButton) activity.findViewById(R.id.fab);
        assertEquals(R.drawable.ic_favorite_border_white_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        // The favourite is stored under its pid, "3", as JSON with the playlist name, and the
        // button switches to the filled icon.
        JSONObject stored = new JSONObject(preferences(Constant.SHAREDPREFERENCES_FAVOURITE).getString("3", null));
        assertEquals("Harbour Lights", stored.getString("playlist_name"));
        assertEquals(R.drawable.ic_favorite_white_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());

        // Reopened without waiting for rows, the button already shows the filled icon; two more
        // clicks remove and then re-add the entry.
        open("3");
        fab = (FloatingActionButton) activity.findViewById(R.id.fab);
        assertEquals(R.drawable.ic_favorite_white_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        assertFalse(preferences(Constant.SHAREDPREFERENCES_FAVOURITE).contains("3"));
        assertEquals(R.drawable.ic_favorite_border_white_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        assertTrue(preferences(Constant.SHAREDPREFERENCES_FAVOURITE).contains("3"));
    }

    @Test
    public void loadedPlaylistIsWrittenToHistory() throws Exception {
        open("2");
        waitForRows(list, 20);
        // The history entry for "2" is JSON holding the pid and the playlist_type Dailymotion
        // Playlist.
        JSONObject entry = new JSONObject(preferences(Constant.SHAREDPREFERENCES_HISTORY).getString("2", null));
        assertEquals("2", entry.getString("pid"));
        assertEquals("Dailymotion Playlist", entry.getString("playlist_type"));
    }

    @Test
    public void unknownPlaylistGoesBackToMain() throws Exception {
        open("99");
        assertBackToMain();
    }

    @Test
    public void failedFirstPageGoesBackToMain() throws Exception {
        open("4");
        assertBackToMain();
    }

    @Test
    public void rotationResizesWebViewOrYoutubePlayer() throws Exception {
        open("3");
        waitForRows(list, 16);
        // Landscape stretches the WebView to MATCH_PARENT height and portrait restores
        // R.dimen.video_height; for a YouTube playlist the player's fullscreen flag follows the
        // orientation instead.
        rotate("land");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.findViewById(R.id.webView).getLayoutParams().height);
        rotate("port");
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.video_height),
                activity.findViewById(R.id.webView).getLayoutParams().height);

        open("1");
        waitForRows(list, 20);
        rotate("land");
        assertTrue(player().fullscreen);
        rotate("port");
        assertFalse(player().fullscreen);
    }

    @Test
    public void bannerLoadsAndInterstitialShows() throws Exception {
        open("3");
        // The banner shows Ad right after setup, while the interstitial's log entry only appears
        // once waitFor has idled the main looper, where its load completes.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        waitFor(() -> !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }
}
