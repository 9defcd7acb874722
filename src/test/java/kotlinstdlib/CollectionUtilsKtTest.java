/*
 * Tests toMap, which builds a map from Pairs, and copyRange, which copies part of one array into
 * another.
 */
package kotlinstdlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import base.Pair;
import collections.EmptyMaps;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class CollectionUtilsKtTest {
    @Test
    public void toMapKeepsListOrderAndTheLastValueOfAKey() {
        // An empty list yields the shared EmptyMaps.EMPTY itself, not a new map.
        assertSame(EmptyMaps.EMPTY, CollectionUtilsKt.toMap(new ArrayList()));
        assertEquals(Collections.singletonMap("a", 1), CollectionUtilsKt.toMap(new ArrayList(List.of(new Pair("a", 1)))));
        ArrayList pairs = new ArrayList(List.of(new Pair("b", 1), new Pair("a", 2), new Pair("b", 3)));
        // The duplicate key b keeps its first position but takes its last value, 3.
        assertEquals("{b=3, a=2}", CollectionUtilsKt.toMap(pairs).toString());
    }

    @Test
    public void copyRangeCopiesStartToEndAtTheOffset() {
        Object[] destination = new Object[4];
        // Offset 2, start 1, end 3 exclusive: b and c land at indices 2 and 3.
        CollectionUtilsKt.copyRange(2, 1, 3, new Object[] {"a", "b", "c", "d"}, destination);
        assertArrayEquals(new Object[] {null, null, "b", "c"}, destination);
    }
}
