/*
 * Exercises saving and restoring game saves through SaveFileCopier and SaveFileProvider. setUp
 * fills the app's save directory and external storage with known files. Each test builds a
 * GameSaveItem from rules of (sdcard, recursive, dir, regexp), runs the copier's invokeSuspend
 * directly, then looks at the slot's internalRoot and sdcardRoot from pathsFor. The tests use slot
 * numbers 1 to 6, each for one item.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SaveFileCopierTest {
    private File data;
    private File sdcard;

    @Before
    public void setUp() throws Exception {
        AppGlobals.baseContext = RuntimeEnvironment.getApplication();
        // The static baseDir is reset before saveDir is read at the start of each test.
        SaveFileProvider.baseDir = null;
        data = SaveFileProvider.saveDir();
        sdcard = Environment.getExternalStorageDirectory();
        // Two .sav files, one .txt and one nested .sav under files/saves, plus one file on
        // external storage, give each rule something to match and something to skip.
        write(new File(data, "files/saves/a.sav"), "A");
        write(new File(data, "files/saves/b.txt"), "B");
        write(new File(data, "files/saves/deep/c.sav"), "C");
        write(new File(sdcard, "game/x.sav"), "X");
    }

    static void write(File file, String text) throws Exception {
        // Parent directories are created first so nested paths such as deep/c.sav can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static ModUiConfig.GameSaveItem.Rule rule(boolean sdcard, boolean recursive, String dir, String regexp) {
        return new ModUiConfig.GameSaveItem.Rule(sdcard, recursive, dir, regexp);
    }

    static ModUiConfig.GameSaveItem item(int slot, ModUiConfig.GameSaveItem.Rule... rules) {
        // Only the slot and the rules vary; the other constructor arguments are fixed labels and
        // numbers shared by every item.
        return new ModUiConfig.GameSaveItem(6, "GameSave", 5, slot, "Slot", "Save", "Load", Arrays.asList(rules), false);
    }

    static Object save(ModUiConfig.GameSaveItem item) {
        // invokeSuspend is called directly with Unit and a null completion, and its return value
        // is the save result that the tests compare with true or false.
        return new SaveFileCopier(item, null).invokeSuspend(Unit.INSTANCE);
    }

    @Test
    public void savesMatchingFilesAndLoadsThemBack() throws Exception {
        // The non-recursive rule reaches only the top of files/saves, so deep/c.sav is left out,
        // and .*\.sav skips b.txt; the second rule takes x.sav from external storage.
        ModUiConfig.GameSaveItem item = item(1, rule(false, false, "files/saves", ".*\\.sav"), rule(true, false, "game", "x\\.sav"));
        assertEquals(true, save(item));
        SavePaths slot = SaveFileProvider.pathsFor(item);
        assertEquals("A", read(new File(slot.internalRoot, "files/saves/a.sav")));
        assertFalse(new File(slot.internalRoot, "files/saves/b.txt").exists());
        assertFalse(new File(slot.internalRoot, "files/saves/deep/c.sav").exists());
        assertEquals("X", read(new File(slot.sdcardRoot, "game/x.sav")));

        // The live save is overwritten and the external copy deleted, so restore must bring both
        // back from the slot; b.txt was never saved and must stay as it was.
        write(new File(data, "files/saves/a.sav"), "played on");
        new File(sdcard, "game/x.sav").delete();
        assertTrue(SaveFileProvider.restore(item));
        assertEquals("A", read(new File(data, "files/saves/a.sav")));
        assertEquals("X", read(new File(sdcard, "game/x.sav")));
        assertEquals("B", read(new File(data, "files/saves/b.txt")));
    }

    @Test
    public void recursiveRuleKeepsNestedPathsAndRegexpMatchesWholeName() throws Exception {
        // [a-c]\.sav matches a.sav and, with recursion, deep/c.sav, which is kept at its nested
        // relative path.
        ModUiConfig.GameSaveItem item = item(2, rule(false, true, "files/saves", "[a-c]\\.sav"));
        assertEquals(true, save(item));
        File saved = new File(SaveFileProvider.pathsFor(item).internalRoot, "files/saves");
        assertEquals("C", read(new File(saved, "deep/c.sav")));
        assertTrue(new File(saved, "a.sav").exists());
        // "sav" alone would match inside the names, but the pattern must match the whole name
        ModUiConfig.GameSaveItem partial = item(3, rule(false, true, "files/saves", "sav"));
        assertEquals(true, save(partial));
        // Passes only if the slot root or its files folder is missing, which shows nothing was
        // copied.
        assertFalse(SaveFileProvider.pathsFor(partial).internalRoot.exists() && new File(SaveFileProvider.pathsFor(partial).internalRoot, "files").exists());
    }

    @Test
    public void resultsOfEmptyAndFailingCopies() throws Exception {
        // a rule matching nothing copies nothing and still succeeds; no rules at all fail
        assertEquals(true, save(item(4, rule(false, false, "files/saves", "none"))));
        // An item with no rules returns false from both save and restore.
        assertEquals(false, save(item(5)));
        assertFalse(SaveFileProvider.restore(item(5)));
        // a copy that fails (its target is a directory) fails the save
        ModUiConfig.GameSaveItem item = item(6, rule(false, false, "files/saves", "a\\.sav"));
        // A directory sits where a.sav would be copied, so that copy fails, and one failing copy
        // turns the whole save false.
        new File(SaveFileProvider.pathsFor(item).internalRoot, "files/saves/a.sav/blocked").mkdirs();
        assertEquals(false, save(item));
    }
}
