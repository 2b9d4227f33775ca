package rock.paper.scissors;

import android.widget.RelativeLayout;

/** Menu row of a game-save slot: its name, a save button and, at the end, a load button. */
public final class GameSaveHolder extends SearchBarBase {
    /** The save button. */
    public final ButtonHolder saveButton;
    /** The load button. */
    public final ButtonHolder loadButton;

    public GameSaveHolder(ViewContext context) {
        super(context);
        // The load button is made first, so the save button can be placed at the start of its id.
        loadButton = RowLayouts.endButtonHolder(context);
        saveButton = new ButtonHolder(context);
        // Wraps its content in width and is 28dp high, centred vertically in the row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dp(28f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Relies on the load button's root having an id; otherwise the rule has nothing to anchor
        // to.
        params.addRule(RelativeLayout.START_OF, loadButton.root.getId());
        params.setMarginEnd(dp(8f));
        saveButton.root.setLayoutParams(params);
        saveButton.refresh();
        layout.addView(loadButton.root);
        layout.addView(saveButton.root);
        layout.addView(title);
        layout.addView(divider);
    }

    @Override
    public RelativeLayout getContainer() {
        return layout;
    }
}
