/*
 * Runtime-visible annotation carrying one string value, empty when not given.
 */
package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameAnnotation {
    String value() default "";
}
