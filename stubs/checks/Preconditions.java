// Stand-in for Play services Preconditions and Kotlin's string join: the null check and the concatenation their callers use.
package checks;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
