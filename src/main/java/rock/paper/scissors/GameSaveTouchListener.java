package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

/**
 * Press of a game-save row's button: mode 0 is the load button, mode 1 the save button. On
 * release the item goes to the click handler with actionLoad telling which one it was; a load
 * only after the player confirms the warning.
 */
public final class GameSaveTouchListener implements View.OnTouchListener {
    public final GameSaveHolder content;
    public final ModUiConfigAdapter adapter;
    public final ModUiConfig.GameSaveItem item;
    public final int mode;

    public GameSaveTouchListener(GameSaveHolder content, ModUiConfigAdapter adapter, ModUiConfig.GameSaveItem item, int mode) {
        this.content = content;
        this.adapter = adapter;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The press effect sees every event, before the release check.
        new PressAlphaTouchListener().onTouch(view, event);
        // Only a release acts; a cancelled gesture does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The load flag is true only for mode 0.
            ModUiConfig.GameSaveItem request = MenuItems.withLoad(item, mode == 0);
            if (mode == 0) {
                // Loading overwrites the game's progress, so it waits for the warning's confirm.
                MenuActionsKt.confirmLoad(content.viewContext, () -> adapter.getItemClickHandler().onItemClick(request));
            } else {
                adapter.getItemClickHandler().onItemClick(request);
            }
        }
        // Consumes every event, so the row keeps the gesture through to its release.
        return true;
    }
}
