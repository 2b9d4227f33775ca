package rock.paper.scissors;

import java.io.File;
import java.nio.charset.Charset;

public abstract class Encodings {

    public static final Charset UTF8;

    public static final Charset UTF8_ALIAS;

    static {
        // The separator is read but never used.
        String separator = File.separator;
        UTF8 = Charset.forName("UTF-8");

        // Both fields point at the same Charset instance.
        UTF8_ALIAS = UTF8;
    }

}
