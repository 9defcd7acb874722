// Stand-in for ExoPlayer's ListenerSet: queueEvent(id, event) queues an event, flushEvents() sends the queued ones.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class ListenerSet {
    final List<Object[]> queued = new ArrayList<>();
    public final List<Object[]> sent = new ArrayList<>();

    public void queueEvent(int id, Object event) {
        queued.add(new Object[] {id, event});
    }

    public void flushEvents() {
        sent.addAll(queued);
        queued.clear();
    }
}
