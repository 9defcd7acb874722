// Stand-in for Mobile Ads' player interface.
package com.google.android.gms.internal.ads;

public interface GN {
}
