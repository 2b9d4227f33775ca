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
        final RelativeLayout buttonView = (RelativeLayout)actionButton.root;
        // -2 is WRAP_CONTENT for the width, and the height is fixed at 28dp.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, Checks.dpToPx(context, 28.0f));
        // 15 centres the button vertically, and 21 pins it to the parent's end edge.
        layoutParams.addRule(15);
        layoutParams.addRule(21);
        layoutParams.setMarginEnd(Checks.dpToPx(context, 16.0f));
        buttonView.setLayoutParams(layoutParams);
        actionButton.refresh();
        this.actionButton = actionButton;
        final RelativeLayout row = this.layout;
        // Children draw in the order they are added, so the button is drawn first, below the
        // title and the divider.
        row.addView((RelativeLayout)this.actionButton.root);
        row.addView(this.title);
        row.addView(this.divider);
        this.container = row;
    }
    
    @Override
    public final RelativeLayout getContainer() {
        return this.container;
    }
}
