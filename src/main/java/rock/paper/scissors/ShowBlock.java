/*
 * Coroutine body that sends one analytics event recording that the update hint dialog was shown,
 * tagged with the dialog's mode as text.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.statistics.SlsLog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine body that reports that the update hint was shown, with its mode. */
public final class ShowBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    public final HintDialog dialog;

    public ShowBlock(HintDialog dialog, Continuation<?> completion) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        Log log = new Log();
        log.putContent("event", "nb_update_hint_show");
        log.putContent("mode", String.valueOf(dialog.mode));
        // The body finishes in one pass without suspending and returns Unit. The two flags are
        // passed to SlsLog.send as given.
        SlsLog.INSTANCE.send(log, false, true);
        return Unit.INSTANCE;
    }
}
