package rock.paper.scissors;

import java.util.concurrent.Future;

import kotlinx.coroutines.Job;

/** Small helpers of the generated code: kind of an id or slot, toString and hashCode pieces, cancel. */
public final class ItemIdUtil {
    private ItemIdUtil() {
    }

    /** The kind group a slot kind or an item id stands for (its value as an int). */
    public static int typeOf(long kind) {
        // Keeps only the low 32 bits: 4294967297 gives 1.
        return (int) kind;
    }

    /** Appends the last value and the closing text of a generated toString. */
    public static String buildString(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** One step of a generated hashCode: (hash + value's hash) * multiplier. */
    public static int hashWith(Object value, int hash, int multiplier) {
        // Hash 1, value hash 5 and multiplier 31 give (1 + 5) * 31 = 186; null counts as 0.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Cancels a coroutine job or a future task. */
    public static void cancel(Object job) {
        // Anything else, null included, is left alone.
        if (job instanceof Job) {
            ((Job) job).cancel(null);
        } else if (job instanceof Future) {
            ((Future<?>) job).cancel(true);
        }
    }
}
