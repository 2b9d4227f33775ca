package rock.paper.scissors;

import java.io.File;

/** A save slot's directories: the slot root, and under it the copies of app and sdcard files. */
public final class SavePaths {
    public final File rootDir;
    public final File sdcardRoot;
    public final File internalRoot;

    public SavePaths(File rootDir) {
        this.rootDir = rootDir;
        // App files go under data and sdcard files under sdcard, both inside the slot root.
        this.sdcardRoot = new File(rootDir, "sdcard");
        this.internalRoot = new File(rootDir, "data");
    }
}
