/*
 * Tests indexOfString on both String and StringBuilder, and substringAfterLast on dotted names.
 */
package kotlinstdlib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsKtTest {
    @Test
    public void indexOfStringSearchesStringsAndBuilders() {
        for (CharSequence text : new CharSequence[] {"Hello", new StringBuilder("Hello")}) {
            // The arguments are text, needle, start index and ignore-case: "lo" starts at index 3
            // of Hello.
            assertEquals(3, StringUtilsKt.indexOfString(text, "lo", 0, false));
            assertEquals(3, StringUtilsKt.indexOfString(text, "LO", 0, true));
            assertEquals(-1, StringUtilsKt.indexOfString(text, "xy", 0, false));
            // A start of 9, past the end, gives -1 instead of throwing.
            assertEquals(-1, StringUtilsKt.indexOfString(text, "lo", 9, true));
        }
    }

    @Test
    public void substringAfterLastTakesWhatFollowsTheLastDot() {
        assertEquals("c", StringUtilsKt.substringAfterLast("a.b.c"));
        assertEquals("abc", StringUtilsKt.substringAfterLast("abc"));
    }
}
