// Stand-in for Mobile Ads' result reporter: b(result) keeps each result it is told.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class ay {
    public final List<Object> results = new ArrayList<>();

    public void b(Object result) {
        results.add(result);
    }
}
