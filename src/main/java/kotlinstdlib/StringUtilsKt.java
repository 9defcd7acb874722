/*
 * String search helpers: indexOfString finds other in text from startIndex, with case optionally
 * ignored, and substringAfterLast returns what follows the last dot. A case-sensitive search in a
 * String goes straight to String.indexOf. Every other case tries each start position from the
 * clamped startIndex, matching with regionMatches for Strings and with a char loop otherwise, and
 * gives -1 when nothing matches.
 */
package kotlinstdlib;

import core.Intrinsics;

import ranges.IntProgression;
import ranges.IntRange;

public abstract class StringUtilsKt extends StringsKtBase {
    public static final int indexOfString(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        // String.indexOf already handles a negative or too large startIndex on this path.
        if (!ignoreCase && (text instanceof String)) {
            startIndex = ((String) text).indexOf(other, startIndex);
        } else {
            int length = text.length();
            startIndex = startIndex < 0 ? 0 : startIndex;
            int textLength;
            // The range runs to text.length(), not length minus other's length, so the last start
            // positions are still tried and fail on bounds. length and textLength are equal here,
            // so the min changes nothing.
            IntProgression intRange = new IntRange(startIndex, length > (textLength = text.length()) ? textLength : length, 1);
            boolean isString = text instanceof String;
            int last = intRange.last;
            notFound: {
                if (!isString) {
                    if (startIndex <= last) {
                        while (true) {
                            int otherLength = other.length();
                            mismatch: {
                                // other.length() - otherLength is always 0. The real check is that
                                // other fits, so text of length 5 and other of length 3 allow
                                // starts 0 to 2.
                                if (startIndex >= 0 && other.length() - otherLength >= 0 && startIndex <= text.length() - otherLength) {
                                    for (int offset = 0; offset < otherLength; offset++) {
                                        char otherChar = other.charAt(offset);
                                        char textChar = text.charAt(startIndex + offset);
                                        if (otherChar != textChar) {
                                            if (!ignoreCase) {
                                                break mismatch;
                                            }
                                            // Characters count as equal if their uppercase forms
                                            // match or if those uppercase forms match once
                                            // lowercased. The second test covers letters whose
                                            // uppercase forms differ but share a lowercase.
                                            char otherUpper = Character.toUpperCase(otherChar);
                                            char textUpper = Character.toUpperCase(textChar);
                                            if (otherUpper != textUpper) {
                                                if (Character.toLowerCase(otherUpper) != Character.toLowerCase(textUpper)) {
                                                    break mismatch;
                                                }
                                            }
                                        }
                                    }
                                    // Every character matched, so the while loop ends and the
                                    // current startIndex is returned.
                                    break;
                                }
                            }
                            // Once the last start position fails, control jumps past the return to
                            // the -1 result.
                            if (startIndex == last) {
                                break notFound;
                            }
                            startIndex++;
                        }
                        return startIndex;
                    }
                } else if (startIndex <= last) {
                    while (true) {
                        String string = (String) text;
                        int otherLength = other.length();
                        if (!ignoreCase
                                ? other.regionMatches(0, string, startIndex, otherLength)
                                : other.regionMatches(ignoreCase, 0, string, startIndex, otherLength)) {
                            return startIndex;
                        }
                        if (startIndex == last) {
                            break;
                        }
                        startIndex++;
                    }
                }
            }
            startIndex = -1;
        }
        return startIndex;
    }

    public static String substringAfterLast(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str, "missingDelimiterValue");
        // Without a dot the whole string comes back, so "a.b.c" gives "c", "abc" gives "abc" and a
        // trailing dot gives "".
        int lastDot = str.lastIndexOf('.', str.length() - 1);
        if (lastDot == -1) {
            return str;
        }
        String substring = str.substring(lastDot + 1, str.length());
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }
}
