package rock.paper.scissors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameOverride {
    /**
     * The default "\0" marks no override given, since annotation members cannot default to null.
     */
    String name() default "\0";
    boolean ignore() default false;
}
