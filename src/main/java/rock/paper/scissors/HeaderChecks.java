/*
 * The first illegal character in a header name or value raises IllegalArgumentException giving its
 * code and index.
 */
package rock.paper.scissors;

/** OkHttp's header name and value validation. */
public final class HeaderChecks {
    private HeaderChecks() {
    }

    public static void checkName(String name) {
        // Checked before the loop, which would accept an empty name.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Names take codes 33 to 126 only, so a space is rejected: "X Y" fails with char 32 at
            // 1.
            if (c < '\u0021' || c > '\u007e') {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Values also allow space and tab, so "a\tb" passes while a newline (10) throws; the
            // message names the header, not the value.
            if (c != '\t' && (c < '\u0020' || c > '\u007e')) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }
}
