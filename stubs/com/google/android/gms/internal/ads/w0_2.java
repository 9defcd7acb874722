// Stand-in for Mobile Ads' flag event, queued on the player's listener set.
package com.google.android.gms.internal.ads;

public final class w0_2 {
    public w0_2(int kind, boolean value) {
    }
}
