package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvoza.mod.core.db.AppDatabase;
import com.solvoza.mod.core.playermod.PlayerModService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;

/** A mod downloads from the loopback server, reports its events, is recorded, listed by the manage page and deleted there. */
@RunWith(RobolectricTestRunner.class)
public class ModDownloaderTest {

    private static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void downloadWritesTheFileSendsItsEventsAndTheRecordCanBeListedAndDeleted() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppGlobals.context = app;
        AppGlobals.app = app;
        AppGlobals.baseContext = app;
        AppGlobals.pluginFilesDir = app.getFilesDir();
        AppDatabase.instance = new AppDatabase(app);
        String base = SharedModServer.baseUrl();
        {
            PlayerModService.Mod mod = new PlayerModService.Mod("m2", "Rocket Bow", "1.0",
                    base + "files/rocket-bow.zip", 1, "Arrows that fly further.", "abc",
                    new PlayerModService.Mod.Time(1700000002));
            File file = PlayerModFiles.getModFile(mod.getId());
            ModSyncRequest request = new ModSyncRequest(mod.getName(), file.getAbsolutePath(), PlayerModFiles.manager, mod);

            Deferred<Object> events = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.UNDISPATCHED,
                    (s, c) -> FlowKt.toList(FlowKt.take(PlayerModFiles.eventFlow, 4), new ArrayList<>(), c));
            run((s, c) -> ModDownloader.download(request, c));
            Object got = run((s, c) -> TimeoutKt.withTimeout(5000L, (s2, c2) -> events.await(c2), c));
            assertEquals(Arrays.asList(new FetchNameEvent("m2"), new ModInfoEvent("m2"),
                    new DownloadEvent("m2", mod.getUrl(), "abc"), new ModSavedEvent("m2")), got);
            assertEquals(new File(new File("stubs/com/solvoza/mod/stub/data/files"), "rocket-bow.zip").length(), file.length());

            // the manage page lists the record, narrowed by the keyword, and deletes it with its file
            List<PlayerModDownloadRow> rows = (List<PlayerModDownloadRow>) run((s, c) -> FlowKt.first(
                    ModSheetLoader.recordRows(AppDatabase.instance.dao().observeAll(), FlowKt.flowOf("bow")), c));
            assertEquals(1, rows.size());
            assertEquals("Rocket Bow", rows.get(0).entity.name);
            assertTrue(((List<?>) run((s, c) -> FlowKt.first(ModSheetLoader.recordRows(
                    AppDatabase.instance.dao().observeAll(), FlowKt.flowOf("sword")), c))).isEmpty());
            run((s, c) -> ModSheetLoader.INSTANCE.delete(rows.get(0).entity, c));
            assertTrue(AppDatabase.instance.dao().queryAll().isEmpty());
            assertFalse(file.exists());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDownloadThatFailsSendsTheModFileEventAndLeavesNoFile() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppGlobals.context = app;
        AppGlobals.app = app;
        AppGlobals.pluginFilesDir = app.getFilesDir();
        AppDatabase.instance = new AppDatabase(app);
        String url = SharedModServer.baseUrl() + "files/missing.zip";
        {
            PlayerModService.Mod mod = new PlayerModService.Mod("mx", "Missing", "1.0", url, 1, "", "",
                    new PlayerModService.Mod.Time(1));
            File file = PlayerModFiles.getModFile(mod.getId());
            ModSyncRequest request = new ModSyncRequest(mod.getName(), file.getAbsolutePath(), PlayerModFiles.manager, mod);
            Deferred<Object> events = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.UNDISPATCHED,
                    (s, c) -> FlowKt.toList(FlowKt.take(PlayerModFiles.eventFlow, 3), new ArrayList<>(), c));
            run((s, c) -> ModDownloader.download(request, c));
            assertEquals(Arrays.asList(new FetchNameEvent("mx"), new ModInfoEvent("mx"), new ModFileEvent("mx")),
                    run((s, c) -> TimeoutKt.withTimeout(5000L, (s2, c2) -> events.await(c2), c)));
            assertFalse(file.exists());
            assertTrue(AppDatabase.instance.dao().queryAll().isEmpty());
        }
    }
}
