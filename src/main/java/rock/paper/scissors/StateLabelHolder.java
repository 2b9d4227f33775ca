package rock.paper.scissors;

import android.widget.RelativeLayout;

/** Menu row of a state label: its name and the state text in a plain button. */
public final class StateLabelHolder extends SearchBarBase {
    public final ButtonHolder buttonHolder;

    public StateLabelHolder(ViewContext context) {
        super(context);
        buttonHolder = RowLayouts.endButtonHolder(context);
        // The button starts in its false state until the row is updated.
        buttonHolder.showFalse();
        layout.addView(buttonHolder.root);
        layout.addView(title);
        layout.addView(divider);
    }

    @Override
    public RelativeLayout getContainer() {
        // This is a single row, so the top layout, divider included, is the row's root.
        return layout;
    }
}
