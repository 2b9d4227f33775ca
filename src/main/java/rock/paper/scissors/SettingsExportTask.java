/*
 * When executed with an ExportInput, writes nbId and nbMd5 as a JSON object to nb_settings.json in
 * the app's OBB directory. It then launches ExportBlock on the main scope. For any input, it next
 * forwards the input to the optional listener and finishes with Unit. Failures, including checked
 * I/O exceptions, leave unchecked through rethrow.
 */
package rock.paper.scissors;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.Charsets;

public final class SettingsExportTask implements Task {
    public final ArchiveActionListener callback;
    public final String nbId;
    public final String nbMd5;

    public SettingsExportTask(String nbId, String nbMd5, ArchiveActionListener callback) {
        this.nbId = nbId;
        this.nbMd5 = nbMd5;
        this.callback = callback;
    }

    @Override
    public final Object execute(ActionInput actionInput, ResumeContinuation resumeContinuation) {
        try {
            if (actionInput instanceof ExportInput) {
                // A missing id fails here, before the file is touched.
                Checks.checkNotNullParameter(this.nbId, "nbId");
                Checks.checkNotNullParameter(this.nbMd5, "nbMd5");
                Pair[] pairArray = new Pair[]{new Pair("nb_id", this.nbId), new Pair("nb_md5", this.nbMd5)};
                // LinkedHashMap keeps insertion order, so nb_id is written before nb_md5.
                Map linkedHashMap = new LinkedHashMap(ActionInput.mapCapacity(pairArray.length));
                for (int i = 0; i < pairArray.length; ++i) {
                    Pair pair = pairArray[i];
                    linkedHashMap.put(pair.first, pair.second);
                }
                String json = JsonHelper.getInstance().toJson(linkedHashMap);
                File file = new File(Checks.getAppContext().getObbDir(), "nb_settings.json");
                if (!file.exists()) {
                    file.createNewFile();
                }
                Checks.checkNotNullValue(json, "json");
                Charset charset = Charsets.UTF_8;
                Checks.checkNotNullParameter(charset, "charset");
                byte[] bytes = json.getBytes(charset);
                Checks.checkNotNullValue(bytes, "this as java.lang.String).getBytes(charset)");
                // The stream opens without append, so each export replaces the file's earlier
                // content.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(bytes);
                }
                catch (Throwable throwable) {
                    // On a write failure the stream is closed with the original error attached,
                    // and that error is rethrown.
                    try {
                        throw throwable;
                    }
                    catch (Throwable throwable2) {
                        Checks.closeFinally(fileOutputStream, throwable);
                        throw throwable2;
                    }
                }
                Checks.closeFinally(fileOutputStream, null);
                // ExportBlock is launched only after the stream has been closed.
                Checks.launch(AppGlobals.mainScope, null, 0, new ExportBlock(null), 3);
            }
            // The listener is called for every input, not only after an export.
            ArchiveActionListener listener = this.callback;
            if (listener != null) {
                listener.onRequest(actionInput);
            }
            // Nothing here suspends, so the task finishes with Unit.
            return kotlin.Unit.INSTANCE;
        }
        catch (Throwable throwable) {
            // Rethrowing through the generic helper lets a checked IOException escape a method
            // that does not declare it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
