package rock.paper.scissors;

import kotlin.jvm.functions.Function2;

/** Suspend block with a receiver: invoke(receiver, continuation). */
public interface SuspendBlock extends Function2<Object, Object, Object> {
}
