/*
 * Holds the UTF-8 charset, resolved once at class load and exposed under two names.
 */
package rock.paper.scissors;

import java.nio.charset.Charset;

public abstract class Encodings {

    public static final Charset UTF8;

    public static final Charset UTF8_ALIAS;

    static {
        UTF8 = Charset.forName("UTF-8");

        UTF8_ALIAS = UTF8;
    }

}
