package rock.paper.scissors;

import java.io.File;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;

/** File helpers for copying game saves, on Kotlin's file extensions. */
public final class FileUtil {
    private FileUtil() {
    }

    public static void ensureDirectory(File dir) {
        // The result of mkdirs is ignored, so an existing directory is fine.
        dir.mkdirs();
    }

    /** The directory's entries (itself included), all levels when recursive, else only its children. */
    public static Iterable<File> listFiles(File dir, boolean recursive) {
        // TOP_DOWN yields dir itself first; depth 1 adds only its direct children.
        return SequencesKt.asIterable(FilesKt.walk(dir, FileWalkDirection.TOP_DOWN).maxDepth(recursive ? Integer.MAX_VALUE : 1));
    }

    /** Copies src over dest, creating dest's parent directories; false when the copy fails. */
    public static boolean copyFile(File src, File dest) {
        try {
            // Overwrite is on, with an 8192-byte buffer; a missing source or any I/O error becomes
            // false.
            FilesKt.copyTo(src, dest, true, 8192);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
