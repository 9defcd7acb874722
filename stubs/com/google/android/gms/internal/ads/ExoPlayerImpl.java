// Stand-in for ExoPlayer's ExoPlayerImpl as Mobile Ads bundles it: the skip-silence flag and its listener set.
package com.google.android.gms.internal.ads;

public final class ExoPlayerImpl {
    public boolean skipSilenceEnabled;
    public final ListenerSet listeners = new ListenerSet();
}
