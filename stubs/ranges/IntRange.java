// Stand-in for Kotlin's IntRange: a progression from start to endInclusive.
package ranges;

public final class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
