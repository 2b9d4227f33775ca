/*
 * Publishes one dynamic launcher shortcut that opens this package's own launch intent with the
 * MAIN action, labelled with the app's name.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.Collections;

/** Adds the game's launcher shortcut (a dynamic shortcut to this package's launch intent). */
public final class Shortcut {
    private Shortcut() {
    }

    public static void add(Context context) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without the shortcut service or a launch intent there is nothing to publish, so it
        // returns without error.
        if (manager == null || intent == null) {
            return;
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // The fixed id "game" means a repeated call updates the same shortcut instead of adding
        // another.
        ShortcutInfo info = new ShortcutInfo.Builder(context, "game")
                .setShortLabel(label)
                .setIntent(intent.setAction(Intent.ACTION_MAIN))
                .build();
        manager.addDynamicShortcuts(Collections.singletonList(info));
    }
}
