/*
 * Array and map helpers: a range copy between arrays, and the turning of a list of Pair objects
 * into a map whose kind depends on how many pairs there are.
 */
package kotlinstdlib;

import core.Intrinsics;

import collections.Maps;

import base.Pair;

import collections.EmptyMaps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CollectionUtilsKt extends Maps {

    public static final void copyRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Copies endIndex - startIndex elements, so startIndex 2 and endIndex 5 copy three, placed
        // from destinationOffset; arraycopy throws if either range is out of bounds.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static Map toMap(ArrayList pairs) {
        Map map = EmptyMaps.EMPTY;
        int size = pairs.size();
        // An empty list returns the shared EmptyMaps.EMPTY instance, not a new map.
        if (size == 0) {
            return map;
        }
        if (size != 1) {
            // Two or more pairs go into an insertion-ordered LinkedHashMap sized by mapCapacity. A
            // repeated key keeps its first position but takes the last value.
            LinkedHashMap linkedHashMap = new LinkedHashMap(Maps.mapCapacity(pairs.size()));
            putPairs(pairs, linkedHashMap);
            return linkedHashMap;
        }
        Pair pair = (Pair) pairs.get(0);
        Intrinsics.checkNotNullParameter(pair, "pair");
        // A single pair gives an immutable singleton map.
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public static final void putPairs(ArrayList pairs, LinkedHashMap linkedHashMap) {
        for (Pair pair : (ArrayList<Pair>) pairs) {
            linkedHashMap.put(pair.first, pair.second);
        }
    }
}
