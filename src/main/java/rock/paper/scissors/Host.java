package rock.paper.scissors;

import kotlin.jvm.functions.Function3;

/** A suspend transform (collector, value) in its compiled shape: invoke(collector, value, continuation). */
public interface Host extends Function3<Object, Object, Object, Object> {
}
