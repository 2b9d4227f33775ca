/*
 * Robolectric tests that launch the plugin entry activity end to end and inspect the results. They
 * check the next started activity, the UI config state, the log records captured by the log client
 * and the stored device id. newProcess resets the statics a launch sets, so each test, and a
 * second launch within a test, start as a fresh process would; setUp runs it before every test.
 * sent filters the client's captured logs by their "event" field.
 */
package rock.paper.scissors;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.solvoza.mod.PluginEntryActivity;
import com.solvoza.mod.core.statistics.SlsLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTaskTest {
    /** Forgets what an earlier launch in this process set up, as a new process would. */
    static void newProcess() {
        AppGlobals.app = null;
        ChannelDispatcher.dispatcher.started = false;
        ChannelDispatcher.dispatcher.client = null;
        ChannelDispatcher.dispatcher.deviceInfo = null;
        ChannelDispatcher.dispatcher.context = null;
        SlsLog.INSTANCE.getPending().clear();
        ((List<?>) ChannelDispatcher.dispatcher.listeners).clear();
        LogInterceptors.interceptors.clear();
        Interceptors.list.clear();
        // With the cached uuid cleared, a matching device id on a later launch shows the id came
        // back from shared preferences.
        CertificationSourceBase.uuid = null;
        // A fresh Provider undoes the statisticsEnabled = false that one test sets.
        HostConfig.provider = new HostConfig.Provider();
    }

    static Application launch() {
        Robolectric.buildActivity(PluginEntryActivity.class).setup();
        // Idles the main looper for six seconds, so work the launch posted with a delay runs
        // before the assertions.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return RuntimeEnvironment.getApplication();
    }

    static List<Log> sent(String event) {
        List<Log> found = new ArrayList<>();
        // Reads the client that the dispatcher holds after a launch with statistics on.
        LogProducerClient client = (LogProducerClient) ChannelDispatcher.dispatcher.client;
        for (Log log : client.logs) {
            if (event.equals(log.getContent().get("event"))) {
                found.add(log);
            }
        }
        return found;
    }

    @Before
    public void setUp() {
        newProcess();
    }

    @Test
    public void launchLogsStoresConfigAndStartsTheGame() {
        Application app = launch();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.solvoza.game.GameActivity", next.getComponent().getClassName());
        assertEquals("main", AppGlobals.getModUiConfig().getState().getValue().getMainMenu().getCode());

        // Two "online" events are expected from a single launch.
        assertEquals(2, sent("online").size());
        // game_launch, sent before the client is built, reaches it with the device and game fields.
        List<Log> gameLaunch = sent("game_launch");
        assertEquals(1, gameLaunch.size());
        assertNotNull(gameLaunch.get(0).getContent().get("model"));
        assertEquals("demo-game", gameLaunch.get(0).getContent().get("game_id"));
        Log launch = sent("launch").get(0);
        assertEquals("false", launch.getContent().get("hidden_menu"));
        assertNotNull(launch.getContent().get("model"));
        assertEquals("demo-game", launch.getContent().get("game_id"));
        // The device id is stored as a 32-character string. The launch log carries it as both uuid
        // and device_id.
        String id = app.getSharedPreferences("halo_certification", Context.MODE_PRIVATE).getString("halo_certification_uuid", "");
        assertEquals(32, id.length());
        assertEquals(id, launch.getContent().get("uuid"));
        assertEquals(id, launch.getContent().get("device_id"));
        // Kept so the second launch can be checked for a different session id.
        String session = launch.getContent().get("session_id");

        // A new process reuses the stored device id, with a new session.
        newProcess();
        launch();
        Log again = sent("launch").get(0);
        assertEquals(id, again.getContent().get("device_id"));
        assertNotEquals(session, again.getContent().get("session_id"));
    }

    @Test
    public void statisticsOffLeavesTheLogClientUnset() {
        // With statistics off before launch, no log client is created and nothing waits in the
        // pending list, but the game activity is still started.
        HostConfig.provider.statisticsEnabled = false;
        Application app = launch();
        assertNull(ChannelDispatcher.dispatcher.client);
        assertTrue(SlsLog.INSTANCE.getPending().isEmpty());
        assertEquals("com.solvoza.game.GameActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
