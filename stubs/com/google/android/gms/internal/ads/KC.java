// Stand-in for Guava's AsyncFunction as Mobile Ads uses it: j(input) gives a future result.
package com.google.android.gms.internal.ads;

import concurrent.ResultFuture;

public interface KC {
    ResultFuture j(Object input) throws Exception;
}
