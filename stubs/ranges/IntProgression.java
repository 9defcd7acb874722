// Stand-in for Kotlin's IntProgression: first to last in steps, last being the final value reached.
package ranges;

public class IntProgression {
    public final int last;

    /**
     * Unlike Kotlin, a zero step is not rejected and a negative step leaves endInclusive
     * unrounded.
     */
    public IntProgression(int start, int endInclusive, int step) {
        // A positive step stops at the last value that start reaches at or below endInclusive.
        this.last = step > 0 && start < endInclusive ? endInclusive - Math.floorMod(endInclusive - start, step) : endInclusive;
    }
}
