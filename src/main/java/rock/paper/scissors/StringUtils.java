/*
 * Java entry points to Kotlin's string functions. Each one fixes the ignore-case flag, except
 * startsWith, which leaves it to the caller.
 */
package rock.paper.scissors;

import kotlin.text.StringsKt;

/** Kotlin's text helpers under the names callers use. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Compares ignoring case, and with Kotlin's equals two nulls count as equal.
     */
    public static boolean sameText(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean containsText(CharSequence text, CharSequence part) {
        // Case-sensitive, so "Ab" does not contain "a".
        return StringsKt.contains(text, part, false);
    }

    /**
     * Replaces every occurrence, matching case exactly.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
