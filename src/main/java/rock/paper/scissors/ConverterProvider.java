package rock.paper.scissors;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/** Gives the JSON adapter for a type and its qualifier annotations. */
public interface ConverterProvider {
    /**
     * qualifiers are the type's qualifier annotations; fieldName is the field being converted.
     */
    JsonAdapter converterFor(Type type, Set<? extends Annotation> qualifiers, String fieldName);
}
