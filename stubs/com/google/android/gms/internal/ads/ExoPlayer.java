// Stand-in for the ExoPlayer interface as Mobile Ads bundles it.
package com.google.android.gms.internal.ads;

public interface ExoPlayer {
}
