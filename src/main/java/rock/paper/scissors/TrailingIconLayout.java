package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Menu row of a sub-menu item: its name and, at the end, a button that opens the sub-menu.
 */
public final class TrailingIconLayout extends SearchBarBase {
    public final ButtonHolder buttonHolder;
    public final RelativeLayout container;

    @Override
    public final RelativeLayout getContainer() {
        return container;
    }
    
    public TrailingIconLayout(ViewContext context) {
        super(context);
        Checks.checkNotNull(context, "context");
        {
            final ButtonHolder button = new ButtonHolder(context);
            // The button is 28dp tall, vertically centred, aligned to the parent's end with a 16dp
            // end margin, and padded 12dp left and right.
            View buttonView = button.root;
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                   (
                       RelativeLayout.LayoutParams.WRAP_CONTENT, 
                       Checks.dp(context, 28.0F)
                   );
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            final int margin = Checks.dp(context, 16.0F);
            params.setMarginEnd(margin);
            buttonView.setLayoutParams(params);
            button.root.setPadding
                (
                    Checks.dp(context, 12.0F), 
                    0, 
                    Checks.dp(context, 12.0F),
                    0
                );
            // Runs after the layout params and padding are applied to the button.
            button.refresh();
            buttonHolder = button;
        }
        final RelativeLayout row = this.layout;
        // Children are drawn in the order added, so the divider is drawn over the title and the
        // button.
        row.addView(buttonHolder.root);
        row.addView(title);
        row.addView(this.divider);
        this.container = row;
    }
}
