package rock.paper.scissors;

import android.widget.RelativeLayout;

/** Menu row of a game-save slot: its name, a save button and, at the end, a load button. */
public final class GameSaveHolder extends SearchBarBase {
    /** The save button. */
    public final ButtonHolder slotHolder;
    /** The load button. */
    public final ButtonHolder buttonHolder;

    public GameSaveHolder(ViewContext context) {
        super(context);
        buttonHolder = RowLayouts.endButtonHolder(context);
        slotHolder = new ButtonHolder(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, dp(28f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.START_OF, buttonHolder.root.getId());
        params.setMarginEnd(dp(8f));
        slotHolder.root.setLayoutParams(params);
        slotHolder.refresh();
        layout.addView(buttonHolder.root);
        layout.addView(slotHolder.root);
        layout.addView(title);
        layout.addView(divider);
    }

    @Override
    public RelativeLayout getContainer() {
        return layout;
    }
}
