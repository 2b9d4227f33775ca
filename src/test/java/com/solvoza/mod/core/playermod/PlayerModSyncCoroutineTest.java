/*
 * Drives PlayerModFiles.manager with each download-related state and checks that the shared event
 * flow gives the matching event for each, in order, and that a SaveState records the mod in the
 * database. A collector is started before any state is sent, then awaited with a timeout. The
 * second test drops the table so the insert fails, expects a ModFileEvent in place of a
 * ModSavedEvent, and rebuilds the table afterwards.
 */
package com.solvoza.mod.core.playermod;

import static org.junit.Assert.assertEquals;

import com.solvoza.mod.core.db.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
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
import rock.paper.scissors.AppGlobals;
import rock.paper.scissors.ConnectingState;
import rock.paper.scissors.ConnectionStateBase;
import rock.paper.scissors.DownloadEvent;
import rock.paper.scissors.DownloadState;
import rock.paper.scissors.FetchNameEvent;
import rock.paper.scissors.FetchNameState;
import rock.paper.scissors.ModFileEvent;
import rock.paper.scissors.ModFileState;
import rock.paper.scissors.ModInfoEvent;
import rock.paper.scissors.ModSavedEvent;
import rock.paper.scissors.ModSyncRequest;
import rock.paper.scissors.PlayerModDownloadEntity;
import rock.paper.scissors.PlayerModFiles;
import rock.paper.scissors.SaveState;
import rock.paper.scissors.SaveStateEnum;

/** Each download state becomes its event on PlayerModFiles' channel; a saved download is recorded. */
@RunWith(RobolectricTestRunner.class)
public class PlayerModSyncCoroutineTest {
    /**
     * Its create time, 1700000001, is what the saved record's remoteCreateTime must show.
     */
    private final PlayerModService.Mod mod = new PlayerModService.Mod("m1", "Laser Sword", "1.0",
            "http://h/laser-sword.zip", 10, "A glowing sword.", "abc", new PlayerModService.Mod.Time(1700000001));
    private ModSyncRequest request;

    @Before
    public void setUp() {
        // Both globals are set before each test, so the code under test uses Robolectric's
        // application and a new AppDatabase.
        AppGlobals.context = RuntimeEnvironment.getApplication();
        AppDatabase.instance = new AppDatabase(RuntimeEnvironment.getApplication());
        request = new ModSyncRequest(mod.getName(), new File("x").getAbsolutePath(), PlayerModFiles.manager, mod);
    }

    /** Runs the states through the manager and returns the events the shared event flow gave. */
    @SuppressWarnings("unchecked")
    private List<Object> eventsOf(ConnectionStateBase... states) throws Exception {
        // UNDISPATCHED runs the collector on this thread until its first suspension, so collection
        // has begun before any state is sent. take ends the collection after one event per state.
        Deferred<Object> events = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.UNDISPATCHED,
                (s, c) -> FlowKt.toList(FlowKt.take(PlayerModFiles.eventFlow, states.length), new ArrayList<>(), c));
        for (ConnectionStateBase state : states) {
            // Each state is handled to completion before the next starts, which fixes the order of
            // the events.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> PlayerModFiles.manager.invoke(state, c));
        }
        // Waits at most five seconds for the collected list, so a missing event fails with a
        // timeout instead of hanging.
        return (List<Object>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> TimeoutKt.withTimeout(5000L, (s2, c2) -> events.await(c2), c));
    }

    @Test
    public void statesBecomeTheirEventsInOrderAndASaveIsRecorded() throws Exception {
        List<Object> events = eventsOf(new FetchNameState(request), new ConnectingState(request),
                new DownloadState(request, "http://h/laser-sword.zip", "abc"), new SaveState(request),
                new ModFileState(request));
        // Each event carries the mod id, and the download event also carries the URL and md5 from
        // its state.
        assertEquals(Arrays.asList(new FetchNameEvent("m1"), new ModInfoEvent("m1"),
                new DownloadEvent("m1", "http://h/laser-sword.zip", "abc"), new ModSavedEvent("m1"),
                new ModFileEvent("m1")), events);

        List<PlayerModDownloadEntity> records = AppDatabase.instance.dao().queryAll();
        assertEquals(1, records.size());
        PlayerModDownloadEntity saved = records.get(0);
        assertEquals("m1", saved.id);
        assertEquals("Laser Sword", saved.name);
        // A newly saved record has plan state NONE.
        assertEquals(SaveStateEnum.NONE, saved.planState);
        assertEquals(1700000001L, saved.remoteCreateTime);
    }

    @Test
    public void aFailedInsertSendsTheModFileEvent() throws Exception {
        // Dropping the table makes the SaveState's insert fail.
        AppDatabase.instance.getHandle().getWritableDatabase().execSQL("DROP TABLE `PlayerModDownloadEntity`");
        try {
            assertEquals(Arrays.asList(new ModFileEvent("m1")), eventsOf(new SaveState(request)));
        } finally {
            // Recreates the table through the handle's onCreate, so the database is usable again
            // afterwards.
            AppDatabase.instance.getHandle().onCreate(AppDatabase.instance.getHandle().getWritableDatabase());
        }
    }
}
