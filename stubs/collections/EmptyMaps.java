// Stand-in for Kotlin's EmptyMap: the one shared, immutable empty map.
package collections;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    public static final Map EMPTY = Collections.emptyMap();
}
