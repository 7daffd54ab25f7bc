// Stand-in for the YouTube Android Player API (it plays through YouTube's service, which this
// machine does not have): the outcome of initialising a player.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR
}
