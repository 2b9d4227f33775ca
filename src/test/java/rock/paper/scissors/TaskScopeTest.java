package rock.paper.scissors;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's scopes are kotlinx scopes on the Main, Main.immediate and IO dispatchers. */
@RunWith(RobolectricTestRunner.class)
public class TaskScopeTest {
    @Test
    public void appScopesLaunchOnTheirDispatchers() {
        assertSame(Dispatchers.getMain(), AppGlobals.defaultScope.getCoroutineContext().get(ContinuationInterceptor.Key));
        assertSame(Dispatchers.getMain().getImmediate(), AppGlobals.mainScope.getCoroutineContext().get(ContinuationInterceptor.Key));
        assertSame(Dispatchers.getIO(), AppGlobals.ioScope.getCoroutineContext().get(ContinuationInterceptor.Key));

        AtomicBoolean ran = new AtomicBoolean();
        BuildersKt.launch(AppGlobals.defaultScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> {
            ran.set(true);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }
}
