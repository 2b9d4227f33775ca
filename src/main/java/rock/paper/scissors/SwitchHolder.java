package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

/** Menu row of a switch: its name and a 48x28 dp switch the adapter draws. */
public final class SwitchHolder extends MenuRowView {
    public final View buttonHolder;

    public SwitchHolder(ViewContext context) {
        super(context);
        buttonHolder = new View(context);
        attachView(buttonHolder);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp(48f), dp(28f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd(dp(16f));
        buttonHolder.setLayoutParams(params);
        layout.addView(buttonHolder);
        layout.addView(title);
        layout.addView(divider);
    }

    @Override
    public RelativeLayout getContainer() {
        return layout;
    }
}
