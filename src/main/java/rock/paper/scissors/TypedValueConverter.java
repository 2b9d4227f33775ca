/*
 * Declares a converter that reports a Type and turns a ValueSource into an Object.
 */
package rock.paper.scissors;

import java.lang.reflect.Type;

public interface TypedValueConverter {
   Type getType();

   Object convert(ValueSource source);
}
