package rock.paper.scissors;

import kotlin.jvm.functions.Function2;

/** A suspend function of one argument in its compiled shape: invoke(argument, continuation). */
public interface SuspendFunction extends Function2<Object, Object, Object> {
}
