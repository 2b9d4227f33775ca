/*
 * Builds a list row in code: a 36dp-high horizontal row with two text cells that share the width
 * left over after a padded copy button. getRoot hands that row to the list.
 */
package rock.paper.scissors;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One instructions row: the name, the code and a copy button side by side. */
public final class InstructionItemBinding extends BaseItemView {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView actionButton;

    public InstructionItemBinding(ViewContext context) {
        super(context);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36f)));
        titleText = cell(context);
        descriptionText = cell(context);
        actionButton = new TextView(context);
        actionButton.setText("复制");
        actionButton.setTextColor(-14379265);
        actionButton.setPadding(dp(10f), 0, dp(10f), 0);
        // The order of the addView calls sets the order on screen from left to right: title,
        // description, then the button.
        rootView.addView(titleText);
        rootView.addView(descriptionText);
        rootView.addView(actionButton);
    }

    /**
     * Both text cells are made here so they get the same weight, left margin and text colour.
     */
    private TextView cell(ViewContext context) {
        TextView text = new TextView(context);
        // A width of 0 with weight 1 gives each of the two cells half of the width the
        // wrap-content button leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = dp(10f);
        text.setLayoutParams(params);
        text.setTextColor(-13421773);
        return text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
