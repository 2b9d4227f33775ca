/*
 * Runtime-visible annotation carrying an encoding name, "binary" by default, plus a value string.
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DataEncoding {
    String encoding() default "binary";

    String value() default "";
}
