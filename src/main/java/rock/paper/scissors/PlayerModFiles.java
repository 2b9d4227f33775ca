package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModSyncCoroutine;

import java.io.File;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import java.util.LinkedHashMap;

public final class PlayerModFiles {

    public static final LinkedHashMap cache = new LinkedHashMap();

    public static final Channel<Object> eventChannel;
    public static final SharedFlow eventFlow;

    static {
        // An unlimited channel, so sends into it are not limited by a small fixed buffer size.
        eventChannel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        // The flow is shared in AppGlobals.ioScope from the start, so collectors attach
        // to one shared source instead of each starting their own.
        eventFlow = FlowKt.shareIn(FlowKt.receiveAsFlow(eventChannel), AppGlobals.ioScope, SharingStarted.Companion.getEagerly(), 0);
    }

    public static final PlayerModSyncCoroutine manager = new PlayerModSyncCoroutine();

    /**
     * Returns the file with the given name inside the "PlayerMods" folder of the internal
     * download directory, creating that folder if needed.
     */
    public static File getModFile(String uniqueFileName) {
        final File root = new File(AppGlobals.getInternalDownloadDir(), "PlayerMods");
        // The folder is ensured on every call, so callers get a path whose parent folder exists.
        FileUtil.ensureDirectory(root);
        return new File(root, uniqueFileName);
    }

    /**
     * Replaces %package_name with the package name; paths outside /sdcard/ and /data/data/
     * are placed in the external files directory instead.
     */
    public static final File resolveModFile(String path) {
        final String packageName = AppGlobals.getBaseContext().getPackageName();
        // For example, "%package_name/mods" becomes the package name followed by "/mods" before
        // the prefix checks.
        File result = new File(StringUtils.replace(path, "%package_name", packageName));
        // The prefix checks run on the absolute path, so a relative name resolves against the
        // working directory before the check.
        if (StringUtils.startsWith(result.getAbsolutePath(), "/sdcard/", false))
            return result;
        if (StringUtils.startsWith(result.getAbsolutePath(), "/data/data/", false))
            return result;
        // the fallback uses the name with the package name put in
        result = new File(AppGlobals.getBaseContext().getExternalFilesDir(null), result.getPath());
        return result;
    }
}
