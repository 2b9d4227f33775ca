package rock.paper.scissors;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Path helpers built on Kotlin's file extensions.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /** The path of file relative to base, e.g. "a/b.sav". */
    public static String relativePath(File file, File base) {
        // Throws IllegalArgumentException when file and base share no root a relative path can be
        // made from.
        return FilesKt.toRelativeString(file, base);
    }
}
