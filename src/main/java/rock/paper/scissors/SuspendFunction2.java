package rock.paper.scissors;

import kotlin.jvm.functions.Function2;

/** A two-argument suspend lambda as compiled: invoke(argument, continuation). */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
