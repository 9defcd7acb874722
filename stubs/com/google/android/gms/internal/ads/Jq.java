// Stand-in for Play Billing's SubscriptionUpdateParams (under an ads package name).
package com.google.android.gms.internal.ads;

// Old purchase token (n), replacement mode (m), original external transaction id (o).
public final class Jq {
    public Object n;
    public int m;
    public Object o;

    public Jq(int kind) {
    }
}
