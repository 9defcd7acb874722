// Stand-in for datatransport's client metrics: the dropped events per log source.
package results;

import events.EventRecord;

import java.util.List;
import java.util.Map;

public final class QueryResults {
    public final Map<String, List<EventRecord>> sources;

    public QueryResults(Map<String, List<EventRecord>> sources) {
        this.sources = sources;
    }
}
