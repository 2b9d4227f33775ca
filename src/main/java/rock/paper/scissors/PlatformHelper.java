/*
 * Static Android helpers: one overwrites a Configuration's color mode in place, the other builds a
 * notification channel.
 */
package rock.paper.scissors;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;

public abstract class PlatformHelper {
    public static void setColorMode(Configuration config, int mode) {
        config.colorMode = mode;
    }

    public static NotificationChannel createChannel(String id, String title) {
        // The channel uses default importance; NotificationChannel exists only from API 26.
        return new NotificationChannel(id, title, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
