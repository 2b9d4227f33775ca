package rock.paper.scissors;

import android.widget.RelativeLayout;

/** Menu row of a debug button: a button with the item's text or the add icon. */
public final class DebugHolder extends SearchBarBase {
    public final ButtonHolder buttonHolder;
    public final FocusDelayer focusDelayer;

    public DebugHolder(ViewContext context, FocusDelayer focusDelayer) {
        super(context);
        this.focusDelayer = focusDelayer;
        buttonHolder = RowLayouts.endButtonHolder(context);
        // The button is added first, so the title and divider are drawn over it where they
        // overlap.
        layout.addView(buttonHolder.root);
        layout.addView(title);
        layout.addView(divider);
    }

    @Override
    public RelativeLayout getContainer() {
        return layout;
    }
}
