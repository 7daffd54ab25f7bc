// Stand-in for the YouTube Android Player API (it plays through YouTube's service, which this
// machine does not have): a plain view that shows and records what the app asked the player for.
package com.google.android.youtube.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class StandInPlayerView extends TextView implements YouTubePlayer {
    private PlayerStyle playerStyle = PlayerStyle.DEFAULT;
    private String cuedVideoId;

    public StandInPlayerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Video player");
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        playerStyle = style;
    }

    @Override
    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
        setText("Video " + videoId);
    }

    public PlayerStyle getPlayerStyle() {
        return playerStyle;
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
