package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.UiItem;

/**
 * Press of a menu row's button: dims the view while held and, on release, hands the item to the
 * adapter's click handler. Mode 2 (link) first opens the item's URI in the web page. Modes: 0 button, 1 player-mod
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
        // The dimming sees every event, down, move and up alike.
        new PressAlphaTouchListener().onTouch(view, event);
        // Only the release acts; a cancelled touch never reaches the click handler.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mode == 2) {
                // The cast holds only if mode 2 is used with link items alone.
                openUri(((ModUiConfig.LinkButtonItem) item).getUri());
            }
            adapter.getItemClickHandler().onItemClick(item);
        }
        // Always true, so this view keeps the whole gesture.
        return true;
    }

    /** Opens the URI in the plug-in's web page, reusing the page already built for this context. */
    private void openUri(String uri) {
        // Stored before the page is found or built.
        SharedState.current.text = uri;
        // The first matching dialog for this context is reused and shown again.
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(content.viewContext)) {
            if (dialog instanceof ContextualCoroutineScope) {
                ((InstructionDialogView) ((ContextualCoroutineScope) dialog).getContentView()).webView.loadUrl(uri);
                dialog.show();
                return;
            }
        }
        // No such dialog yet: a new page is built and shown.
        new ContextualCoroutineScope(content.viewContext).show();
    }
}
