// Stand-in for Mobile Ads' platform level: a is the device's SDK level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class CA {
    public static final int a = Build.VERSION.SDK_INT;
}
