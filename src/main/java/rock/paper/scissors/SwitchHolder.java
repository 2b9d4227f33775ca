/*
 * Builds a switch row: a 48x28 dp view pinned to the layout's end with a 16 dp end margin and
 * centered vertically, then adds it, the title and the divider to the inherited layout.
 */
package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

/** Menu row of a switch: its name and a 48x28 dp switch the adapter draws. */
public final class SwitchHolder extends SearchBarBase {
    public final View switchView;

    public SwitchHolder(ViewContext context) {
        super(context);
        switchView = new View(context);
        attachView(switchView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp(48f), dp(28f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd(dp(16f));
        switchView.setLayoutParams(params);
        // The switch is added first, so where the title or divider overlaps it in the
        // RelativeLayout, they draw over it.
        layout.addView(switchView);
        layout.addView(title);
        layout.addView(divider);
    }

    @Override
    public RelativeLayout getContainer() {
        return layout;
    }
}
