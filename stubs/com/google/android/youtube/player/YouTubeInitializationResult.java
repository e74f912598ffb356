// Stand-in for the YouTube Android Player API, which no package registry serves: initialization never fails here.
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
}
