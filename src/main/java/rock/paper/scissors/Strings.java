/*
 * Java helpers for two string tests: startsWith with a chosen case rule through Kotlin, and a
 * plain case-sensitive contains.
 */
package rock.paper.scissors;

/** Kotlin's String tests, for Java callers. */
public final class Strings {
    private Strings() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean contains(String text, String other) {
        return text.contains(other);
    }
}
