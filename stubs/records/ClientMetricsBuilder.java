// Stand-in for datatransport's client-metrics builder: collects the dropped events per log source.
package records;

import events.EventRecord;
import results.ClientMetrics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClientMetricsBuilder {
    private final Map<String, List<EventRecord>> sources = new LinkedHashMap<>();

    public void addSource(String logSource, List<EventRecord> dropped) {
        sources.put(logSource, dropped);
    }

    public ClientMetrics build() {
        return new ClientMetrics(new LinkedHashMap<>(sources));
    }
}
