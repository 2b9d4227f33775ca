/*
 * Runs as a two-argument suspend lambda: invoke builds a fresh instance through create and runs
 * its body at once. The body takes the save item's paths and rules from SaveFileProvider. For each
 * rule it picks a source root, either SaveFileProvider.saveDir() or external storage, and lists
 * files under the rule's dir. It keeps regular files whose whole name matches the rule's regex and
 * copies each under the internal or sdcard destination root. The boolean it returns comes from the
 * rule handled last.
 */
package rock.paper.scissors;

import android.os.Environment;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 拷贝存档文件到应用内存空间
 */
public final class SaveFileCopier extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Supplies the paths and rules for the copy; create passes it on to each new instance.
     */
    public final ModUiConfig.GameSaveItem saveItem;

    public SaveFileCopier(ModUiConfig.GameSaveItem gameSaveItem, kotlin.coroutines.Continuation<?> completion) {
        super(2, completion);
        this.saveItem = gameSaveItem;
    }

    @Override
    public final Object invoke(Object scopeOwner, Object completion) {
        // The body always runs on a new instance bound to the given completion, started with the
        // unit value.
        return ((SaveFileCopier) create(scopeOwner, (ResumeContinuation) completion)).invokeSuspend(CoroutineIntrinsics.UNIT);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any file work starts.
        ConnectionStateBase.throwOnFailure(result);
        SavePaths paths = SaveFileProvider.pathsFor(this.saveItem);
        File rootDir = paths.rootDir;
        File sdcardRoot = paths.sdcardRoot;
        File internalRoot = paths.internalRoot;
        // The root folder is created up front, even when no rule matches any file.
        FileUtil.ensureDirectory(rootDir);
        List<ModUiConfig.GameSaveItem.Rule> rules = SaveFileProvider.rulesOf(this.saveItem);
        // the result reflects only the last rule; without rules it is false
        boolean success = false;
        for (ModUiConfig.GameSaveItem.Rule rule : rules) {
            boolean fromSdcard = rule.getSdcard();
            boolean recursive = rule.getRecursive();
            String pattern = rule.getRegexp();
            String dir = rule.getDir();
            // Rules without the sdcard flag read from the save directory and write under
            // internalRoot; the else branch reads external storage and writes under sdcardRoot.
            if (!fromSdcard) {
                File saveDir = SaveFileProvider.saveDir();
                File sourceDir = new File(saveDir, dir);
                File destDir = new File(internalRoot, dir);
                Checks.checkNotNullParameter(pattern, "pattern");
                // matches() needs the whole file name to match, so the pattern save\d accepts
                // save1 but not save1.bak.
                Pattern compiled = Pattern.compile(pattern);
                Checks.checkNotNullExpressionValue(compiled, "compile(pattern)");
                // The recursive flag decides whether subfolders are listed; any directories
                // returned are dropped by the isFile check below.
                Iterable files = FileUtil.listFiles(sourceDir, recursive);
                ArrayList<File> matched = new ArrayList<>();
                for (Object element : files) {
                    File it = (File) element;
                    if (it.isFile()) {
                        String name = it.getName();
                        Checks.checkNotNullExpressionValue(name, "it.name");
                        if (compiled.matcher(name).matches()) {
                            matched.add(it);
                        }
                    }
                }
                int copied = 0;
                for (File originalFile : matched) {
                    Checks.checkNotNullExpressionValue(originalFile, "it");
                    String relativePath = PathUtil.relativePath(originalFile, sourceDir);
                    // The destination path is destDir joined with the path PathUtil.relativePath
                    // gives for the file against sourceDir.
                    File destFile = new File(destDir, relativePath);
                    if (FileUtil.copyFile(originalFile, destFile)) {
                        new StringBuilder("copy success: ").append(originalFile).append(" to ").append(destFile);
                        copied++;
                    } else {
                        new StringBuilder("copy error: ").append(originalFile).append(" to ").append(destFile);
                    }
                }
                // Two of three files copied gives false; no matched files gives 0 == 0, so true.
                success = copied == matched.size();
            } else {
                // Here the source root is the device's external storage directory, not the save
                // directory.
                File externalStorage = Environment.getExternalStorageDirectory();
                File sdcard = new File(externalStorage, dir);
                File destDir = new File(sdcardRoot, dir);
                Checks.checkNotNullParameter(pattern, "pattern");
                Pattern compiled = Pattern.compile(pattern);
                Checks.checkNotNullExpressionValue(compiled, "compile(pattern)");
                Iterable files = FileUtil.listFiles(sdcard, recursive);
                ArrayList<File> matched = new ArrayList<>();
                for (Object element : files) {
                    File it = (File) element;
                    if (it.isFile()) {
                        String name = it.getName();
                        Checks.checkNotNullExpressionValue(name, "it.name");
                        if (compiled.matcher(name).matches()) {
                            matched.add(it);
                        }
                    }
                }
                int copied = 0;
                for (File sdcardFile : matched) {
                    Checks.checkNotNullExpressionValue(sdcardFile, "it");
                    String relativePath = PathUtil.relativePath(sdcardFile, sdcard);
                    File destFile = new File(destDir, relativePath);
                    if (FileUtil.copyFile(sdcardFile, destFile)) {
                        new StringBuilder("copy success: ").append(sdcardFile).append(" to ").append(destFile);
                        copied++;
                    } else {
                        new StringBuilder("copy error: ").append(sdcardFile).append(" to ").append(destFile);
                    }
                }
                success = copied == matched.size();
            }
        }
        return success;
    }

    @Override
    public final ResumeContinuation create(Object scopeOwner, ResumeContinuation completion) {
        // Each call gets its own instance carrying the same save item and the new completion.
        return new SaveFileCopier(saveItem, completion);
    }
}
