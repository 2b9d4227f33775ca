package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;
import com.solvoza.mod.core.updateconfig.UpdateConfig;
import com.solvoza.mod.stub.ModServer;

import java.security.MessageDigest;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ApiService calls against the loopback server stand-in, through the client ServiceFactory builds. */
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

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Object await(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
    }

    @Test
    public void categoriesAndPagesAreDecoded() throws Exception {
        AppGlobals.app = RuntimeEnvironment.getApplication();
        ApiService api = ApiClient.getApi();
        List<?> categories = (List<?>) await(c -> api.categories(ApiConstants.getToken(), c));
        assertEquals(3, categories.size());
        assertEquals("weapon", ((PlayerModService.Category) categories.get(0)).getId());

        // The mod list pages through the real page loader: 3 weapons, 2 per page.
        PlayerModService.Category weapon = (PlayerModService.Category) categories.get(0);
        CategoryPagingSource source = new CategoryPagingSource(() -> new OutcomeSuccess(weapon), () -> "");
        LoadedPage first = (LoadedPage) await(c -> source.load(new PageParams(1, 2), c));
        assertEquals(2, first.getData().size());
        assertEquals(Integer.valueOf(2), first.getNextKey());
        PlayerModService.Mod mod = (PlayerModService.Mod) first.getData().get(0);
        assertEquals("Laser Sword", mod.getName());
        LoadedPage second = (LoadedPage) await(c -> source.load(new PageParams(2, 2), c));
        assertEquals(1, second.getData().size());
        assertNull(second.getNextKey());

        // Keyword search over all categories.
        List<?> found = (List<?>) await(c -> api.fetch("", "", "sky", 1, 20, c));
        assertEquals("m7", ((PlayerModService.Mod) found.get(0)).getId());
        assertEquals(1, found.size());
    }

    @Test
    public void downloadArrivesInFullAndUpdateConfigFollowsTheVersion() throws Exception {
        AppGlobals.app = RuntimeEnvironment.getApplication();
        ApiService api = ApiClient.getApi();
        List<?> mods = (List<?>) await(c -> api.fetch("", "map", "", 1, 20, c));
        PlayerModService.Mod mod = (PlayerModService.Mod) mods.get(1);
        ResponseBody body = (ResponseBody) await(c -> api.download(mod.getUrl(), c));
        byte[] bytes = body.bytes();
        assertEquals(mod.getSize(), bytes.length);
        assertEquals(mod.getMd5(), md5(bytes));

        UpdateConfig old = (UpdateConfig) await(c -> api.updateConfig("", "1.1.9", c));
        assertTrue(old.hasUpdate());
        byte[] plugin = ((ResponseBody) await(c -> api.download(old.getId(), c))).bytes();
        assertEquals(md5(plugin), old.getSourceName());
        UpdateConfig current = (UpdateConfig) await(c -> api.updateConfig("", "1.2.0", c));
        assertFalse(current.hasUpdate());
    }
}
