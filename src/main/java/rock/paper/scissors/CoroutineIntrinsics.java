package rock.paper.scissors;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The suspension marker of Kotlin's coroutines and the unit value the Java frames return. */
public final class CoroutineIntrinsics {
    /**
     * Frames compare against this marker with identity to tell a suspension from a result.
     */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    public static final CoroutineIntrinsics UNIT = new CoroutineIntrinsics();

    private CoroutineIntrinsics() {
    }

    @Override
    public String toString() {
        // Prints as Kotlin's Unit, though it is a separate object.
        return "kotlin.Unit";
    }
}
