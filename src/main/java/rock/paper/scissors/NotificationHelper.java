/*
 * Fetches the system NotificationManager once from the application context when constructed and
 * keeps it in a final field.
 */
package rock.paper.scissors;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public NotificationHelper(Application context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
