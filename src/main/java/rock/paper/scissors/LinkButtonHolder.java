package rock.paper.scissors;

import android.widget.RelativeLayout;

/** Menu row of a link item: its name and a button that opens the item's URI. */
public final class LinkButtonHolder extends SearchBarBase {
    public final ButtonHolder buttonHolder;

    public LinkButtonHolder(ViewContext context) {
        super(context);
        buttonHolder = RowLayouts.endButtonHolder(context);
        layout.addView(buttonHolder.root);
        layout.addView(title);
        layout.addView(divider);
    }

    @Override
    public RelativeLayout getContainer() {
        return layout;
    }
}
