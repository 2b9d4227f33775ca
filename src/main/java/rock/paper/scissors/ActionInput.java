package rock.paper.scissors;

/** An input handed to a Task step. */
public class ActionInput {
    /** The HashMap capacity that holds size entries without a resize (Kotlin's mapCapacity). */
    public static int mapCapacity(int size) {
        // Small sizes get size + 1, e.g. 2 gives 3.
        if (size < 3) {
            return size + 1;
        }
        // Divides by the 0.75 load factor: 12 entries give 16 + 1 = 17. From 2^30 on, the result
        // is capped at Integer.MAX_VALUE.
        return size < (1 << 30) ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
