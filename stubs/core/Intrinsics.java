// Stand-in for Kotlin's null-check intrinsics: each check throws NullPointerException for a null.
package core;

public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            // Kotlin's message also names the method; this one names only the parameter.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
