// Stand-in for Mobile Ads' listener set: c(id, event) queues an event, b() sends the queued ones.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class aw {
    final List<Object[]> queued = new ArrayList<>();
    public final List<Object[]> sent = new ArrayList<>();

    public void c(int id, Object event) {
        queued.add(new Object[] {id, event});
    }

    public void b() {
        sent.addAll(queued);
        queued.clear();
    }
}
