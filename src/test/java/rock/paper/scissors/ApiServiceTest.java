/*
 * Runs the ApiService suspend calls against a local ModServer and checks the decoded category and
 * mod lists. The server is started once for the class, and its base URL is stored in the system
 * property named by ApiConstants.BASE_URL_SETTING before any client is built. Each test then
 * blocks on one call at a time through await.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;
import com.solvoza.mod.stub.ModServer;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** ApiService calls against the loopback mod server, through the client ServiceFactory builds. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private static ModServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ModServer.start(0);
        System.setProperty(ApiConstants.BASE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs a Kotlin suspend call to completion on the calling thread: runBlocking hands the lambda
     * its continuation, so a Java lambda can supply the trailing Continuation parameter that every
     * suspend function takes.
     */
    private static Object await(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
    }

    @Test
    public void categoriesAndKeywordSearchAreDecoded() throws Exception {
        AppGlobals.app = RuntimeEnvironment.getApplication();
        ApiService api = ApiClient.getApi();
        List<?> categories = (List<?>) await(c -> api.categories(ApiConstants.getToken(), c));
        assertEquals(3, categories.size());
        assertEquals("weapon", ((PlayerModService.Category) categories.get(0)).getId());

        // Keyword search over all categories.
        List<?> found = (List<?>) await(c -> api.fetch("", "", "sky", 1, 20, c));
        assertEquals("m7", ((PlayerModService.Mod) found.get(0)).getId());
        assertEquals(1, found.size());
    }
}
