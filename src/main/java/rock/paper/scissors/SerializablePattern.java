/*
 * Holds a compiled regex in a Serializable wrapper; toString returns the source expression.
 */
package rock.paper.scissors;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String pattern) {
        // An invalid expression throws PatternSyntaxException here.
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public String toString() {
        return this.pattern.toString();
    }
}
