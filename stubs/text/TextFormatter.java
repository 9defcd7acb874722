// Stand-in for the compiler's string-concatenation helpers.
package text;

public final class TextFormatter {
    public static String concat(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
