// Stand-in for Mobile Ads' result reporter: report(result) keeps each result it is told.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class ResultReporter {
    public final List<Object> results = new ArrayList<>();

    public void report(Object result) {
        results.add(result);
    }
}
