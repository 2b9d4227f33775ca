package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/** The launch-time steps the analytics chain is built from. */
public final class Interceptors {
    /**
     * One static list shared by all callers; nothing here clears it.
     */
    public static final List<DispatcherInterceptor> list = new ArrayList<>();

    private Interceptors() {
    }
}
