// Stand-in for Kotlin's map helpers: the initial capacity for a hash map that will hold expectedSize entries.
package collections;

public abstract class Maps {
    /** Small sizes get one more slot; others room for 0.75 load; past 2^30 the largest int. */
    public static int mapCapacity(int expectedSize) {
        // A negative size gives size + 1 here, while Kotlin returns a negative size unchanged.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1 << 30) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
