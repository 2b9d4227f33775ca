/*
 * Builds a dimmed full-screen overlay that holds a white rounded card with a title, a message and
 * a row of two buttons, stacked by RelativeLayout rules. The constructor creates each view and
 * gives it an id through assignId before any BELOW rule refers to that id. Only then does it add
 * the title, message and row to the card, and the card to root.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Content of the confirm-style dialogs: a centred card with a title, a message and a row of
 * two text buttons, cancel and confirm (each a ButtonController over its TextView).
 */
public class ConfirmDialogContent extends BaseContentView {
    public final TextView title;
    public final TextView message;
    public final ButtonController cancelButton;
    public final ButtonController confirmButton;
    /** The context the dialog belongs to (where a restart is started from). */
    public final ViewContext target;

    public ConfirmDialogContent(ViewContext viewContext) {
        super(viewContext);
        target = viewContext;
        // Half-transparent black (alpha 0x80) covers the whole root behind the card.
        root.setBackgroundColor(0x80000000);

        // The card is the screen width less 64dp, which leaves 32dp on each side; on a 1080px-wide
        // screen at density 3 that is 1080 - 192 = 888px.
        RelativeLayout.LayoutParams cardParams =
                new RelativeLayout.LayoutParams(Checks.screenWidth() - dp(64f), ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        card.setLayoutParams(cardParams);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dpFloat(8f));
        card.setBackground(background);

        title = new TextView(viewContext);
        // The id must exist before messageParams anchors to it with BELOW; the message and the
        // button row get theirs for the same reason.
        assignId(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.topMargin = dp(20f);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16f);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(Color.parseColor("#FF333333"));

        message = new TextView(viewContext);
        assignId(message);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.BELOW, title.getId());
        messageParams.setMargins(dp(20f), dp(12f), dp(20f), dp(20f));
        message.setLayoutParams(messageParams);
        message.setTextSize(14f);
        message.setTextColor(Color.parseColor("#FF666666"));

        LinearLayout buttons = new LinearLayout(viewContext);
        assignId(buttons);
        // The row has a fixed height of 48dp and sits under the message, so the card's height
        // follows the title and message text.
        RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48f));
        buttonsParams.addRule(RelativeLayout.BELOW, message.getId());
        buttons.setLayoutParams(buttonsParams);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel is added to the row first, so it takes the start half and confirm takes the end
        // half.
        cancelButton = new ButtonController(button(buttons, "#FF999999"));
        confirmButton = new ButtonController(button(buttons, "#FF1383EB"));

        card.addView(title);
        card.addView(message);
        card.addView(buttons);
        root.addView(card);
    }

    private TextView button(LinearLayout row, String color) {
        TextView button = new TextView(viewContext);
        assignId(button);
        // A width of 0 with weight 1 splits the row evenly between its buttons, so two buttons get
        // half each whatever their text.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15f);
        button.setTextColor(Color.parseColor(color));
        row.addView(button);
        return button;
    }

    @Override
    public RelativeLayout getContentCard() {
        return card;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
