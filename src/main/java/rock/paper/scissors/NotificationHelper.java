package rock.paper.scissors;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    /**
     * The context must return a NotificationManager for the notification service or the cast
     * fails.
     */
    public NotificationHelper(Application context) {
        Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager = (NotificationManager) systemService;
    }
}
