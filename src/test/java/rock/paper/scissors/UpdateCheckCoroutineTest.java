/*
 * Runs the update check coroutine under Robolectric against a one-shot local HTTP server that
 * answers with the body "new". The installed singlemod.apk holds "old", and the config's MD5 is
 * compared with it. A changed hash sets the gate to skip, downloads the file and writes
 * nb_settings.json; an equal hash leaves the gate and both files alone. Ticking the hint's check
 * box silences later hot offers but not full ones.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import com.solvoza.mod.core.updateconfig.UpdateConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckCoroutineTest {
    private ServerSocket server;
    private File obb;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        LaunchTaskTest.newProcess();
        LaunchTaskTest.launch();
        obb = AppGlobals.context().getObbDir();
        // The installed package's content is "old", so md5("old") is the hash of what is already
        // there.
        Files.write(new File(obb, "singlemod.apk").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // Removed so the existence checks see only what this run writes.
        new File(obb, "nb_settings.json").delete();
        // Port 0 lets the system pick a free port, which check reads back for the config URL.
        server = new ServerSocket(0);
        Thread serving = new Thread(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                // Reads the request head up to its blank line.
                for (int state = 0; state < 4; ) {
                    int c = in.read();
                    // Counts consecutive CR and LF bytes; four in a row mark the blank line that
                    // ends the head, and any other byte starts the count over.
                    state = (c == '\r' || c == '\n') ? state + 1 : 0;
                }
                OutputStream out = socket.getOutputStream();
                // Content-Length 3 matches the body "new"; the socket is closed once it is
                // written.
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 3\r\nConnection: close\r\n\r\nnew".getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception ignored) {
            }
        });
        // As a daemon thread it cannot keep the JVM alive if no request ever comes.
        serving.setDaemon(true);
        serving.start();
    }

    @After
    public void tearDown() throws Exception {
        // Closing the socket also makes a still-waiting accept throw, which the serving thread
        // swallows.
        server.close();
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Points the config at the local server, runs the check to completion with runBlocking and
     * returns the gate it was given; only the kind and the new file's MD5 vary per test.
     */
    private UpdateGate check(String kind, String md5OfNew) throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateGate gate = new UpdateGate();
        UpdateCheckCoroutine check = new UpdateCheckCoroutine(new ViewContext(game), 2, gate);
        UpdateConfig config = new UpdateConfig("http://127.0.0.1:" + server.getLocalPort() + "/singlemod.apk",
                kind, "A new version", "nb-42", md5OfNew);
        // The lambda is the suspend block, and its continuation is passed straight to check.apply.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> check.apply(config, cont));
        return gate;
    }

    /**
     * Picks the first HintDialog that is still showing, or null if none is.
     */
    private static HintDialog shownHint() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof HintDialog && dialog.isShowing()) {
                return (HintDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void dontShowAgainHidesLaterOffersButNotARequiredUpdate() throws Exception {
        check("hot", md5("old"));
        HintDialog hint = shownHint();
        assertEquals("A new version", hint.getBinding().description.getText().toString());
        ((CheckBox) hint.getBinding().checkBox.get()).setChecked(true);
        hint.getBinding().cancelButton.performClick();
        // Ticking the box and cancelling stores show_hint_update as false in update_settings.
        assertFalse(AppGlobals.context().getSharedPreferences("update_settings", Context.MODE_PRIVATE).getBoolean("show_hint_update", true));

        check("hot", md5("old"));
        assertNull(shownHint());
        // A full update still shows its dialog, with 退出 on the cancel button.
        check("full", md5("old"));
        assertEquals("退出", shownHint().getBinding().cancelButton.getText().toString());
    }

    @Test
    public void aChangedMd5DownloadsTheFileAndWritesTheSettings() throws Exception {
        UpdateGate gate = check("full", md5("new"));
        assertTrue(gate.skip);
        File settings = new File(obb, "nb_settings.json");
        // Polls up to 100 times at 50 ms, about 5 s, idling the main looper so work posted there
        // runs, until the settings file appears.
        for (int i = 0; i < 100 && !settings.exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("new", new String(Files.readAllBytes(new File(obb, "singlemod.apk").toPath()), StandardCharsets.UTF_8));
        assertEquals("{\"nb_id\":\"nb-42\",\"nb_md5\":\"" + md5("new") + "\"}",
                new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8));
        // The settings task finishes at once: it returns Unit, not the suspended marker.
        assertSame(Unit.INSTANCE, new SettingsExportTask("nb-42", md5("new"), null).execute(new ExportInput(new Task() {}), null));
    }

    @Test
    public void anEqualMd5DownloadsNothing() throws Exception {
        UpdateGate gate = check("full", md5("old"));
        // With an equal MD5 the gate is not set to skip and neither file changes.
        assertFalse(gate.skip);
        assertFalse(new File(obb, "nb_settings.json").exists());
        assertEquals("old", new String(Files.readAllBytes(new File(obb, "singlemod.apk").toPath()), StandardCharsets.UTF_8));
    }
}
