/*
 * Declares two operations: openDatabase takes an Android Context and returns an Object, and
 * getPendingDownloads returns an untyped List.
 */
package rock.paper.scissors;

import android.content.Context;

import java.util.List;

public interface ModDownloadDataSource {
    Object openDatabase(Context context);

    List getPendingDownloads();
}
