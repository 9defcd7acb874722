// Stand-in for Guava's Futures as Mobile Ads uses them: b1(value) is a future already done.
package com.google.android.gms.internal.ads;

import concurrent.ResultFuture;

public final class ix {
    public static ResultFuture b1(Object value) {
        return new ResultFuture();
    }
}
