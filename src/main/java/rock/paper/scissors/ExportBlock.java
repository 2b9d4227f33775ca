package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.statistics.SlsLog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The coroutine body run once the new plug-in's settings are written: it reports the update. */
public final class ExportBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    public ExportBlock(Continuation<?> completion) {
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // Only the event name is put; the log carries no other content.
        Log log = new Log();
        log.putContent("event", "nb_package_update_finished");
        SlsLog.INSTANCE.send(log, false, true);
        // Never suspends, so it returns Unit rather than the suspension marker.
        return Unit.INSTANCE;
    }
}
