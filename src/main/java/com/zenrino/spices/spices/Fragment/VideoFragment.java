/*
 * Builds a YouTube player fragment for one video string. newInstance stores the string under "url"
 * in the arguments and starts player initialization right away with the developer key constant.
 * When initialization succeeds on a fresh player, the callback applies the minimal style and cues
 * the stored string without playing it. A restored player or a failed initialization is left as it
 * is.
 */
package com.zenrino.spices.spices.Fragment;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.zenrino.spices.spices.Helper.DeveloperKey;

public class VideoFragment extends YouTubePlayerSupportFragment {
    public static VideoFragment newInstance(String url) {
        VideoFragment mInstance = new VideoFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        mInstance.setArguments(bundle);

        // init has to come after setArguments, because the success callback reads the string back
        // from getArguments().
        mInstance.init();

        return mInstance;
    }

    private void init() {
        initialize(
                DeveloperKey.YOUTUBE_API,
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                        // Only a fresh player is styled and cued, and a restored player keeps its
                        // state.
                        if(!wasRestored) {
                            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                            youTubePlayer.cueVideo(getArguments().getString("url"));
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    }
                }
        );
    }
}
