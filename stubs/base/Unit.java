// Stand-in for Kotlin's Unit: the one value a function without a result returns.
package base;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
