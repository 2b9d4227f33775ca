package rock.paper.scissors;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.UiItem;

/**
 * Press of a menu row's button: dims the view while held and, on release, hands the item to the
 * adapter's click handler. Mode 2 (link) first opens the item's URI. Modes: 0 button, 1 player-mod
 * entry, 2 link, 3 debug button, 4 sub-menu.
 */
public final class ItemClickListener implements View.OnTouchListener {
    public final BaseItemView content;
    public final ModUiConfigAdapter adapter;
    public final UiItem item;
    public final int mode;

    public ItemClickListener(BaseItemView content, ModUiConfigAdapter adapter, UiItem item, int mode) {
        this.content = content;
        this.adapter = adapter;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        new PressAlphaTouchListener().onTouch(view, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mode == 2) {
                openUri(((ModUiConfig.LinkButtonItem) item).getUri());
            }
            adapter.getItemClickHandler().onItemClick(item);
        }
        return true;
    }

    private void openUri(String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            content.viewContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // No app handles the URI; the click still reaches the game.
        }
    }
}
