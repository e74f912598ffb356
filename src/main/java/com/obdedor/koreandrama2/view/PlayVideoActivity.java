/*
 * Shows one playlist chosen by the "PLAYLIST_ID" intent extra. It lists the playlist's videos in a
 * RecyclerView and plays the chosen one, either in a YouTubePlayerView or in a WebView.
 * syncPlayList fetches the playlist details first and sets playListPid and videoType. It then
 * hands off to the paged YouTube or Dailymotion loaders, or it fills the list from the embedded
 * videos in the details response. Every loader appends to the shared itemList, rebuilds bodyText
 * and writes a history entry keyed by playListPid. The scroll listener asks for further pages only
 * once a loader has cleared the loading flag. The favourite button stores or removes the same
 * pid-keyed entry in a second preferences file.
 */
package com.obdedor.koreandrama2.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obdedor.koreandrama2.R;
import com.obdedor.koreandrama2.adapter.PlayListAdapter;
import com.obdedor.koreandrama2.api.Constant;
import com.obdedor.koreandrama2.listener.RecyclerItemClickListener;
import com.obdedor.koreandrama2.model.DailyMotion;
import com.obdedor.koreandrama2.model.PlayList;
import com.obdedor.koreandrama2.model.PlayListItem;
import com.obdedor.koreandrama2.model.Youtube;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
		View.OnClickListener {
	/**
	 * Stays null until onInitializationSuccess, which is why playYoutube and
	 * onConfigurationChanged check it before use.
	 */
	private YouTubePlayer mPlayer;
	private AsyncHttpClient asyncHttpClient;
	private RecyclerView mRecyclerView;
	private PlayListAdapter mAdapter;
	private List<PlayListItem> itemList;
	private PlayListItem playListItem;
	private WebView mWebView;
	/**
	 * YouTube page token: empty for the first request, then replaced by each response's
	 * nextPageToken so the next scroll fetches the following page.
	 */
	private String nextPage = "";
	/**
	 * Starts true so scrolling cannot request a page before the first one arrives; the YouTube and
	 * Dailymotion success handlers clear it and the scroll listener sets it again, while
	 * embedded-video playlists never clear it, so they never page.
	 */
	private boolean loading = true;
	/**
	 * The three scroll counters are only written while scrolling down, so totalItemCount stays 0
	 * until the user first scrolls; the loaders use that 0 to mean "first page" for autoplay and
	 * for the failure redirect.
	 */
	private int pastVisiblesItems = 0;
	private int visibleItemCount = 0;
	private int totalItemCount = 0;
	private Gson gson;
	/**
	 * youtubePlayListId is kept for pagination, playListPid is this app's playlist id and the
	 * preferences key, and cueOnInit holds the video to cue once the player becomes ready.
	 */
	private String youtubePlayListId = "", playListPid = "", cueOnInit = "";
	/**
	 * One-based Dailymotion page number, incremented by the scroll listener before each further
	 * request.
	 */
	private int dailymotionPage = 1;
	private String dailymotionPlayListId = "";
	/**
	 * Set from the stored favourites in onCreate and flipped on every button tap, so it decides
	 * whether the next tap adds or removes.
	 */
	private boolean isFavourite = false;
	/**
	 * Each %s receives a JSONObject.quote result, so a title such as Ep "1", x is written as "Ep
	 * \"1\", x" and stays one value; onCreate parses these strings back and reads "pid".
	 */
	private String videoType = "", formatBodyText = "{pid: %s,playlist_name: %s,playlist_image: %s,playlist_type: %s}", bodyText = "";
	/*This is the Google Mobile Ads*/
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//set full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before setContentView, which Android requires for
		// window features.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//set up layout
		setContentView(R.layout.activity_playvideo);
		//########################################### Begin advertising layout ###############################################################//
		MobileAds.initialize(this, getString(R.string.ads_id));
		// The banner ad is requested once per activity creation.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
		//---------------------------------------------------------------------------------------------------//
		mInterstitialAd = new InterstitialAd(this);
		// The interstitial's listener shows it the moment loading completes, so it appears over
		// the player without any user action.
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		/*-------------- Create ad request for interstitial ad --------------*/
		AdRequest interstitialAdRequest = new AdRequest.Builder().build();
		/*-------------- Need to call the loadAd() method some time before you show the ad ---------*/
		mInterstitialAd.loadAd(interstitialAdRequest);
		/*-----------------Setting ad listener to show the interstitial ad as soon as it is loaded -----------*/
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The listener fires on load, and showInterstitial still checks isLoaded before
				// calling show.
				showInterstitial();
			}
		});
		//########################################### End advertising layout ###############################################################//
		mRecyclerView = findViewById(R.id.fra_property_recycleview);
		mWebView = findViewById(R.id.webView);
		//init http and gson
		gson = new Gson();
		asyncHttpClient = new AsyncHttpClient();
		//init RecyclerView Adapter
		itemList = new ArrayList<>();
		// The adapter is given the same itemList instance that the loaders append to, which is why
		// they only need notifyDataSetChanged afterwards.
		mAdapter = new PlayListAdapter(this, itemList);
		//Load url by using webView
		mWebView.setWebViewClient(new MyBrowser());
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		// JavaScript and DOM storage are enabled because non-YouTube items are played by loading
		// their page URL into this WebView.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		// The wide viewport together with overview mode lays a page out at its own width and then
		// scales it down to fit the view.
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		// enable zoom
		mWebView.getSettings().setBuiltInZoomControls(true);
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		mWebView.getSettings().setDisplayZoomControls(false);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		//set user agent
		mWebView.getSettings().setUserAgentString("Android WebView");
		//Starting init youtubeplayer
		youTubePlayerView =
				findViewById(R.id.youtube_player_view);
		//Initializing video player with developer key
		youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

		//init: RecyclerView
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
		// The scroll listener casts the layout manager to LinearLayoutManager, so this must stay a
		// LinearLayoutManager.
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		mRecyclerView.setAdapter(mAdapter);
		//add Floating Action Button
		final FloatingActionButton fab = findViewById(R.id.fab);
		// Toggles the favourite for playListPid: it writes the current bodyText or deletes the
		// key, then swaps the icon; if no playlist response has arrived yet, bodyText is still the
		// empty initial value.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isFavourite) {
					Map<String, String> map = new HashMap<String, String>();
					map.put(playListPid, bodyText);
					SharedPreferences.Editor editor =
							getSharedPreferences(Constant.SHAREDPREFERENCES_FAVOURITE, MODE_PRIVATE).edit();
					for (String s : map.keySet()) {
						editor.putString(s, map.get(s));
					}
					// commit writes the preferences synchronously before the icon and message
					// change.
					editor.commit();
					fab.setImageResource(R.drawable.ic_favorite_white_24dp);
					Snackbar.make(view, "\u179a\u1780\u17d2\u179f\u17b6\u1791\u17bb\u1780\u1780\u17d2\u1793\u17bb\u1784\u1795\u17d2\u1793\u17c2\u1780\u179a\u17bf\u1784\u178a\u17c2\u179b\u17a2\u17d2\u1793\u1780\u1785\u17bc\u179b\u1785\u17b7\u178f\u17d2\u178f\u179a\u17bd\u1785\u17a0\u17be\u1799", Snackbar.LENGTH_LONG)
							.setAction("Action", null).show();
				} else {
					getSharedPreferences(Constant.SHAREDPREFERENCES_FAVOURITE, MODE_PRIVATE).edit().remove(playListPid).commit();
					fab.setImageResource(R.drawable.ic_favorite_border_white_24dp);
					Snackbar.make(view, "\u179b\u17bb\u1794\u1785\u17c1\u1789\u1796\u17b8\u1795\u17d2\u1793\u17c2\u1780\u179a\u17bf\u1784\u178a\u17c2\u179b\u17a2\u17d2\u1793\u1780\u1785\u17bc\u179b\u1785\u17b7\u178f\u17d2\u178f\u179a\u17bd\u1785\u17a0\u17be\u1799", Snackbar.LENGTH_LONG)
							.setAction("Action", null).show();
				}
				// Flipped after either branch, so two taps in a row return the playlist to its
				// original state.
				isFavourite = !isFavourite;
			}
		});
		final String playListId = getIntent().getStringExtra("PLAYLIST_ID");
		// Favourites are matched by the "pid" inside each stored value, not by the key; a value
		// that fails to parse is logged and skipped.
		Map<String, ?> allEntries = getSharedPreferences(Constant.SHAREDPREFERENCES_FAVOURITE, MODE_PRIVATE).getAll();
		for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
			try {
				JSONObject jsonObject = new JSONObject(entry.getValue().toString());
				// For example, a stored value {pid: "42",...} matches when the extra is "42" and
				// lights the filled heart.
				if (jsonObject.get("pid").toString().equals(playListId)) {
					fab.setImageResource(R.drawable.ic_favorite_white_24dp);
					isFavourite = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		//load the playlist
		syncPlayList(playListId);
		//RecycleView Listener
		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The tag on the row's name view is passed as a YouTube video id when videoType
				// contains "Youtube", and as a page URL otherwise.
				if (videoType.indexOf("Youtube") != -1) {
					playYoutube(view.findViewById(R.id.name).getTag().toString());
				} else {
					loadURL(view.findViewById(R.id.name).getTag().toString());
				}
			}
		}));
		//Scroll Listener
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Only downward scrolls can trigger paging.
				if (dy > 0) //check for scroll down
				{
					visibleItemCount = recyclerView.getLayoutManager()
							.getChildCount();
					totalItemCount = recyclerView.getLayoutManager()
							.getItemCount();
					pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager())
							.findFirstVisibleItemPosition();
					if (!loading) {
						// The end is reached when the first visible position plus the visible
						// count covers the total; for example, 14 + 6 >= 20 with 20 items requests
						// the next page.
						if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
							// Set before the request so further scroll events cannot start a
							// duplicate fetch while this one is in flight.
							loading = true;
							Log.v("...", "Last Item Wow !");
							//Do pagination.. i.e. fetch new data
							if (videoType.indexOf("Youtube") != -1) {
								syncPlayListYoutube(youtubePlayListId);
							} else if (videoType.indexOf("Dailymotion") != -1) {
								// The page is bumped before the request, so the first scroll fetch
								// asks for page 2.
								dailymotionPage++;
								syncPlayListDailyMotion(dailymotionPlayListId);
							}
						}
					}
				}
			}
		});
	}

	//function to play youtube
	public void playYoutube(String videoId) {
		// Place the RecyclerView below the YouTube player.
		RelativeLayout.LayoutParams layoutParams =
				(RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
		// The existing params are edited so the list sits under the YouTube player instead of
		// under the WebView.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.youtube_player_view);
		mWebView.setVisibility(View.GONE);
		youTubePlayerView.setVisibility(View.VISIBLE);
		// Until the player is ready, onInitializationSuccess cues the video instead.
		cueOnInit = videoId;
		// When the player is already initialised, the video is cued at once; cueVideo prepares it
		// without starting playback.
		if (mPlayer != null) mPlayer.cueVideo(videoId);
	}

	/*
	 * Method to show the interstitial ad once it is loaded
	 */
	private void showInterstitial() {
		// show is only valid once an ad has loaded.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Navigation stays inside the WebView by loading each requested URL itself and returning true.
	 */
	private class MyBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);

			return true;
		}
	}

	/**
	 * Assigned and initialised in onCreate, and shown or hidden by playYoutube and loadURL.
	 */
	YouTubePlayerView youTubePlayerView;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		RelativeLayout.LayoutParams params;
		// Portrait restores the fixed video_height for the WebView or leaves YouTube fullscreen,
		// and landscape fills the screen; any other orientation value changes nothing.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						(int) getResources().getDimension(R.dimen.video_height)
				);
				if (videoType.indexOf("Youtube") != -1) {
					if (mPlayer != null) mPlayer.setFullscreen(false);
				} else {
					mWebView.setLayoutParams(params);

				}

				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT
				);
				if (videoType.indexOf("Youtube") != -1) {
					if (mPlayer != null) mPlayer.setFullscreen(true);
				} else {
					mWebView.setLayoutParams(params);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	//Loading the url function
	private void loadURL(String url) {
		RelativeLayout.LayoutParams layoutParams =
				(RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
		layoutParams.addRule(RelativeLayout.BELOW, R.id.webView);
		mWebView.setVisibility(View.VISIBLE);
		youTubePlayerView.setVisibility(View.GONE);
		mWebView.loadUrl(url);


	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// Without a player nothing can be cued, so mPlayer stays null.
		if (null == player) return;
		mPlayer = player;
		// This plays the video chosen before initialisation finished, such as the first item of a
		// fast first page.
		if (!cueOnInit.isEmpty()) mPlayer.cueVideo(cueOnInit);
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

	}

	//Load a YouTube playlist page
	private void syncPlayListYoutube(String playlistId) {
		// The id is kept so the scroll listener can request the next page of the same playlist.
		youtubePlayListId = playlistId;
		// The playlist id and current page token fill the API template, and the token is empty on
		// the first call.
		String url = String.format(Constant.API_YOUTUBE_PLAYLIST, youtubePlayListId, nextPage);
		System.out.println("url: " + url);
		asyncHttpClient.get(this, url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String value = new String(responseBody);
				Youtube youtube = gson.fromJson(value, Youtube.class);
				// Stored before the items are processed, so the next scroll uses this response's
				// token.
				nextPage = youtube.getNextPageToken();
				for (int i = 0; i < youtube.getItems().size(); i++) {
					String name = youtube.getItems().get(i).getSnippet().getTitle();
					String pid = youtube.getItems().get(i).getSnippet().getResourceId().getVideoId();
					String pembed = String.format(Constant.API_YOUTUBE_EMBED,
							youtube.getItems().get(i).getSnippet().getResourceId().getVideoId());
					String image = youtube.getItems().get(i).getSnippet().getThumbnails().getHigh().getUrl();
					// The thumbnail uses the same high-resolution URL as the main image.
					String image_thumb = youtube.getItems().get(i).getSnippet().getThumbnails().getHigh().getUrl();
					playListItem = new PlayListItem(name, pid, image, image_thumb);
					itemList.add(playListItem);
					// Only the first item of a page loaded before any downward scroll is
					// auto-cued.
					if (i == 0 && totalItemCount == 0) {
						playYoutube(pid);
					}
					// Rebuilt for every item, so the saved entry ends up with the last video's
					// title and image on this page, under the playlist's pid.
					bodyText = String.format(formatBodyText, JSONObject.quote(playListPid), JSONObject.quote(name), JSONObject.quote(image), JSONObject.quote(videoType));
				}
				mAdapter.notifyDataSetChanged();
				// The history entry for playListPid is overwritten with the latest bodyText on
				// each page load.
				Map<String, String> map = new HashMap<String, String>();
				map.put(playListPid, bodyText);
				SharedPreferences.Editor editor =
						getSharedPreferences(Constant.SHAREDPREFERENCES_HISTORY, MODE_PRIVATE).edit();
				for (String s : map.keySet()) {
					editor.putString(s, map.get(s));
				}
				editor.commit();
				// Cleared only on success, which re-enables scroll paging.
				loading = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failure before any downward scroll sends the user back to MainActivity; later
				// failures only show the toast.
				if (totalItemCount == 0) {
					Intent intent = new Intent(PlayVideoActivity.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// NEW_TASK together with CLEAR_TASK empties the current task, so MainActivity
					// becomes its only activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
				Toast.makeText(PlayVideoActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
			}
		});
	}

	//Load a Dailymotion playlist page
	private void syncPlayListDailyMotion(String playlistId) {
		dailymotionPlayListId = playlistId;
		String url = String.format(Constant.API_DAILYMOTION_PLAYLIST, dailymotionPlayListId, dailymotionPage);
		asyncHttpClient.get(this, url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String value = new String(responseBody);
				DailyMotion dailyMotion = gson.fromJson(value, DailyMotion.class);
				for (int i = 0; i < dailyMotion.getList().size(); i++) {
					String name = dailyMotion.getList().get(i).getTitle();
					// The item id here is a full page URL built from the video id, because
					// Dailymotion items are played through loadURL.
					String pid = String.format(Constant.API_DAILYMOTION_VIDEO_URL,
							dailyMotion.getList().get(i).getId());
					String image = String.format(Constant.API_DAILYMOTION_VIDEO_IMAGE,
							dailyMotion.getList().get(i).getId());
					String image_thumb = String.format(Constant.API_DAILYMOTION_VIDEO_IMAGE,
							dailyMotion.getList().get(i).getId());
					playListItem = new PlayListItem(name, pid, image, image_thumb);
					itemList.add(playListItem);
					if (i == 0 && totalItemCount == 0) {
						// The first item of the first page is loaded into the WebView, as the
						// YouTube loader does with the player.
						loadURL(pid);
					}
					bodyText = String.format(formatBodyText, JSONObject.quote(playListPid), JSONObject.quote(name), JSONObject.quote(image), JSONObject.quote(videoType));
				}
				mAdapter.notifyDataSetChanged();
				Map<String, String> map = new HashMap<String, String>();
				map.put(playListPid, bodyText);
				SharedPreferences.Editor editor =
						getSharedPreferences(Constant.SHAREDPREFERENCES_HISTORY, MODE_PRIVATE).edit();
				for (String s : map.keySet()) {
					editor.putString(s, map.get(s));
				}
				editor.commit();
				loading = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (totalItemCount == 0) {
					Intent intent = new Intent(PlayVideoActivity.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
				Toast.makeText(PlayVideoActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
			}
		});
	}

	//Load the playlist details and dispatch by playlist type
	private void syncPlayList(String playlistId) {
		// The playlist's pid is the key for both the favourite and the history entries.
		playListPid = playlistId;
		// The requested playlist id fills the details template.
		String url = String.format(Constant.API_URL_PLAYLIST, playlistId);
		asyncHttpClient.get(this, url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String value = new String(responseBody);
				PlayList playList = gson.fromJson(value, PlayList.class);
				// The first entry whose type contains "Youtube" or "Dailymotion" hands off and
				// returns; entries of other types are filled in directly from their embedded video
				// lists.
				for (int i = 0; i < playList.getYOUTUBE_PLAYLIST().size(); i++) {
					if (playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type().indexOf("Youtube") != -1) {
						videoType = playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type();
						syncPlayListYoutube(playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_unique_id());
						// The return skips the history write below, because the paged loader
						// writes history itself.
						return;
					} else if (playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type().indexOf("Dailymotion") != -1) {
						videoType = playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type();
						syncPlayListDailyMotion(playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_unique_id());
						return;
					} else {
						videoType = playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_type();
						for (int j = 0; j < playList.getYOUTUBE_PLAYLIST().get(i).getFembed_videos().size(); j++) {
							String name = playList.getYOUTUBE_PLAYLIST().get(i).getFembed_videos().get(j).getVideo_name();
							String pid = playList.getYOUTUBE_PLAYLIST().get(i).getFembed_videos().get(j).getVideo_url();
							String image = playList.getYOUTUBE_PLAYLIST().get(i).getFembed_videos().get(j).getVideo_image();
							String image_thumb = playList.getYOUTUBE_PLAYLIST().get(i).getFembed_videos().get(j).getVideo_image_thumb();
							playListItem = new PlayListItem(name, pid, image, image_thumb);
							itemList.add(playListItem);
							// Each non-paged entry loads its own first video, so when there are
							// several such entries the last one's first video ends up shown.
							if (j == 0) {
								loadURL(pid);
							}
							// For embedded lists, bodyText uses the playlist's own name and image
							// rather than a video's.
							bodyText = String.format(formatBodyText, JSONObject.quote(playListPid), JSONObject.quote(playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_name()),
									JSONObject.quote(playList.getYOUTUBE_PLAYLIST().get(i).getPlaylist_image()), JSONObject.quote(videoType));
						}
						mAdapter.notifyDataSetChanged();
					}
				}
				// Saves the history entry for embedded-video playlists; with no entries, bodyText
				// keeps its initial value.
				Map<String, String> map = new HashMap<String, String>();
				map.put(playListPid, bodyText);
				SharedPreferences.Editor editor =
						getSharedPreferences(Constant.SHAREDPREFERENCES_HISTORY, MODE_PRIVATE).edit();
				for (String s : map.keySet()) {
					editor.putString(s, map.get(s));
				}
				editor.commit();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Any failure of the details request shows the toast and returns to MainActivity
				// with the task cleared.
				Toast.makeText(PlayVideoActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(PlayVideoActivity.this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
	}
}
