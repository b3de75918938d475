// Stand-in for the YouTube Android Player API (a player, not rebuilt here): the stand-in player never fails to
// start, so there is no failure to name.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
