package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class whose JSON adapter Moshi finds by name: the class name with '$' replaced by '_'
 * plus "JsonAdapter"; without such a class its primary constructor's named parameters are used.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClass {
    boolean generateAdapter();

    /**
     * Empty means Moshi's own code generator.
     */
    String generator() default "";
}
