// Stand-in for ExoPlayer's SimpleExoPlayer as Mobile Ads bundles it: player is its implementation.
package com.google.android.gms.internal.ads;

public final class SimpleExoPlayer implements ExoPlayer {
    public final ExoPlayerImpl player = new ExoPlayerImpl();
}
