/*
 * Runtime-retained annotation carrying a string value; encoded defaults to false when omitted.
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringLookup {
    String value();
    boolean encoded() default false;
}
