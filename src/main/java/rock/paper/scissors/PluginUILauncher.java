package rock.paper.scissors;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * What the entry activity hands the launch task: the host's ModUiConfig.json, the host's
 * statistics switch, and the start of the game's own activity.
 */
public final class PluginUILauncher {
    public final Activity entry;

    public PluginUILauncher(Activity entry) {
        this.entry = entry;
    }

    /** The text of the host's assets/ModUiConfig.json, "" when the host ships none. */
    public String getModUiConfigJson() {
        try (InputStream in = entry.getAssets().open("ModUiConfig.json")) {
            // Decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset throws IOException, so a host without the file reads as empty text.
            return "";
        }
    }

    public boolean isStatisticsEnabled() {
        return HostConfig.provider.isStatisticsEnabled();
    }

    /** Starts the game's original activity, named by the host config, and closes the entry. */
    public void launchGame() {
        Intent intent = new Intent();
        intent.setClassName(ServiceFactory.ORI_PACKAGE_NAME.readStringConfig(),
                ServiceFactory.ORI_ACTIVITY_NAME.readStringConfig());
        // Copies the entry intent's extras, so launch parameters reach the game activity.
        intent.putExtras(entry.getIntent());
        entry.startActivity(intent);
        // Finished after the game starts, so the entry doesn't stay on the back stack.
        entry.finish();
    }
}
