// Stand-in for Mobile Ads' ExoPlayer adapter: player is the ExoPlayer it drives.
package com.google.android.gms.internal.ads;

public final class ExoPlayerAdapter {
    public final ExoPlayer player;

    public ExoPlayerAdapter(ExoPlayer player) {
        this.player = player;
    }
}
