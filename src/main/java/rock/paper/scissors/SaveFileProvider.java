package rock.paper.scissors;

import android.os.Environment;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.util.List;

/**
 * Where game saves live: the game's own data directory, and the plug-in's slot directories
 * (baseDir/slot_&lt;slotId&gt;) that hold the saved copies.
 */
public final class SaveFileProvider {
    /** Set on first use of a slot; files/game_saves of the base context. */
    public static File baseDir;

    private SaveFileProvider() {
    }

    /** The game's app save directory, its data directory. */
    public static File saveDir() {
        return AppGlobals.getBaseContext().getDataDir();
    }

    public static SavePaths pathsFor(ModUiConfig.GameSaveItem item) {
        // Resolved on first call, then reused for every slot.
        if (baseDir == null) {
            baseDir = new File(AppGlobals.getBaseContext().getFilesDir(), "game_saves");
        }
        // Example: slot id 3 gives baseDir/slot_3.
        return new SavePaths(new File(baseDir, "slot_" + item.getSlotId()));
    }

    public static List<ModUiConfig.GameSaveItem.Rule> rulesOf(ModUiConfig.GameSaveItem item) {
        return item.getRules();
    }

    /**
     * Copies the slot's files back over the game's: the app part into saveDir(), the sdcard part
     * into external storage, relative paths kept. False when the slot is empty or a copy fails.
     */
    public static boolean restore(ModUiConfig.GameSaveItem item) {
        SavePaths paths = pathsFor(item);
        int copied = 0;
        boolean ok = true;
        // Each pair is a source under the slot and its destination on the device.
        File[][] pairs = {{paths.internalRoot, saveDir()}, {paths.sdcardRoot, Environment.getExternalStorageDirectory()}};
        for (File[] pair : pairs) {
            for (File file : FileUtil.listFiles(pair[0], true)) {
                if (file.isFile()) {
                    // A failed copy clears ok, but the remaining files are still copied.
                    ok &= FileUtil.copyFile(file, new File(pair[1], PathUtil.relativePath(file, pair[0])));
                    copied++;
                }
            }
        }
        // An empty slot returns false even though no copy failed.
        return ok && copied > 0;
    }
}
