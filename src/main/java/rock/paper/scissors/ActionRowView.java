package rock.paper.scissors;

import android.widget.RelativeLayout;

public final class ActionRowView extends SearchBarBase
{
    public final ButtonHolder actionButton;
    public final RelativeLayout container;
    
    public ActionRowView(ViewContext context) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
        // The button's layout params are set before it is added to the shared row.
        final ButtonHolder actionButton = new ButtonHolder(context);
        final RelativeLayout buttonView = actionButton.root;
        // The width wraps the content, and the height is fixed at 28dp.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Checks.dpToPx(context, 28.0f));
        // The button is centred vertically and pinned to the parent's end edge.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.setMarginEnd(Checks.dpToPx(context, 16.0f));
        buttonView.setLayoutParams(layoutParams);
        actionButton.refresh();
        this.actionButton = actionButton;
        final RelativeLayout row = this.layout;
        // Children draw in the order they are added, so the button is drawn first, below the
        // title and the divider.
        row.addView(this.actionButton.root);
        row.addView(this.title);
        row.addView(this.divider);
        this.container = row;
    }
    
    @Override
    public final RelativeLayout getContainer() {
        return this.container;
    }
}
