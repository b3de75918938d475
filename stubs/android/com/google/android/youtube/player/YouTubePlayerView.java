// Stand-in for the YouTube Android Player API (a player, not rebuilt here): it plays nothing; the player it hands
// out shows the ID of the cued video as text in this view.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        TextView cuedVideo = new TextView(getContext());
        addView(cuedVideo);
        listener.onInitializationSuccess(this, videoId -> cuedVideo.setText(videoId), false);
    }
}
