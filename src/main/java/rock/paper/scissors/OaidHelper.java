package rock.paper.scissors;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The device's OAID; this build carries no OAID SDK, so it is empty. */
public final class OaidHelper {
    /**
     * Always yields the empty string. It is computed on first access and kept.
     */
    public static final Lazy<String> oaid = LazyKt.lazy(() -> "");

    private OaidHelper() {
    }
}
