// Stand-in for datatransport's client metrics: the dropped events per log source.
package results;

import events.EventRecord;

import java.util.List;
import java.util.Map;

public final class ClientMetrics {
    public final Map<String, List<EventRecord>> sources;

    public ClientMetrics(Map<String, List<EventRecord>> sources) {
        this.sources = sources;
    }
}
