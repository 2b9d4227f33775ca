/*
 * Compares two references with equals, treating two nulls as equal and null against non-null as
 * unequal.
 */
package rock.paper.scissors;

/** Null-safe value helpers. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
