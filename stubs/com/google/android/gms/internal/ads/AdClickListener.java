// Stand-in for Mobile Ads' ad click listener type.
package com.google.android.gms.internal.ads;

public interface AdClickListener {
}
