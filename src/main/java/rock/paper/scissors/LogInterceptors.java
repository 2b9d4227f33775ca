package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/** The hooks every dispatched log passes through before the log client (see dispatchLog). */
public final class LogInterceptors {
    public static final List<NodeRewriter> interceptors = new ArrayList<>();

    private LogInterceptors() {
    }
}
