/*
 * Runtime-retained annotation holding a string value plus a flag, false by default, marking it
 * encoded.
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedValue {

    public abstract String value();

    public abstract boolean encoded() default false;
}
