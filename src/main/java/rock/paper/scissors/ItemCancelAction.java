package rock.paper.scissors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Cancels a call when the coroutine waiting for it is cancelled. */
public final class ItemCancelAction implements Function1<Throwable, Unit> {
    public final ArchiveItem call;
    public final int mode;

    public ItemCancelAction(ArchiveItem call, int mode) {
        this.call = call;
        this.mode = mode;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // Runs for any cause, null included, and always cancels the call.
        call.cancel();
        return Unit.INSTANCE;
    }
}
