package rock.paper.scissors;

import kotlin.jvm.functions.Function0;

/** Something that computes a value on request; as a Function0 its invoke() resolves it. */
public interface Resolvable extends Function0<Object> {
    Object resolve();

    @Override
    default Object invoke() {
        return resolve();
    }
}
