// Stand-in for ExoPlayer's listener event as Mobile Ads bundles it: a flag change, queued on the player's listener set.
package com.google.android.gms.internal.ads;

public final class PlayerListenerEvent {
    public PlayerListenerEvent(int kind, boolean value) {
    }
}
