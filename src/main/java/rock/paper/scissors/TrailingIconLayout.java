package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Search bar with a button at the end, placed by RelativeLayout rules.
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
            final ButtonHolder b = new ButtonHolder(context);
            // The button is 28dp tall, vertically centred, aligned to the parent's end with a 16dp
            // end margin, and padded 12dp left and right.
            View v = (RelativeLayout) b.root;
            final RelativeLayout.LayoutParams d = new RelativeLayout.LayoutParams
                   (
                       RelativeLayout.LayoutParams.WRAP_CONTENT, 
                       Checks.dp(context, 28.0F)
                   );
            d.addRule(RelativeLayout.CENTER_VERTICAL);
            d.addRule(RelativeLayout.ALIGN_PARENT_END);
            final int margin = Checks.dp(context, 16.0F);
            d.setMarginEnd(margin);
            v.setLayoutParams(d);
            ((RelativeLayout) b.root).setPadding
                (
                    Checks.dp(context, 12.0F), 
                    0, 
                    Checks.dp(context, 12.0F),
                    0
                );
            // Runs after the layout params and padding are applied to the button.
            b.refresh();
            buttonHolder = b;
        }
        final RelativeLayout c = this.layout;
        // Children are drawn in the order added, so the divider is drawn over the title and the
        // button.
        c.addView((RelativeLayout) buttonHolder.root);
        c.addView(title);
        c.addView(this.divider);
        this.container = c;
    }
}
