package rock.paper.scissors;

import android.content.Context;

import java.io.File;

/** The plug-in's private folder in the host app, and its sub-folders. */
public final class PluginStorage {
    public final File root;

    public PluginStorage(Context context) {
        // getDir creates the folder if it is absent. Android adds an "app_" prefix to the name on
        // disk.
        this.root = context.getDir("solvoza_plugin", Context.MODE_PRIVATE);
    }

    public File dir(String name) {
        File dir = new File(root, name);
        // Creates missing parents too, and returns the folder whether or not it already existed.
        dir.mkdirs();
        return dir;
    }
}
