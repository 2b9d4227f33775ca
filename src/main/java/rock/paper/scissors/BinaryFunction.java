/*
 * A two-argument function over plain objects, usable as a Kotlin Function2.
 */
package rock.paper.scissors;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2<Object, Object, Object>
{
    Object invoke(final Object first, final Object second);
}
