/*
 * Lays out the loading dialog's card in code. The inherited card is centred in the root and given
 * a rounded, translucent black background and padding. It holds a vertical column with a spinner
 * above the text view that callers fill.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Content of the loading dialog: a spinner and a text in a small dark card. */
public final class ProgressHolder extends BaseContentView {
    public final TextView text;

    public ProgressHolder(ViewContext viewContext) {
        super(viewContext);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        card.setLayoutParams(cardParams);
        GradientDrawable background = new GradientDrawable();
        // 0xCC000000 is ARGB: alpha 0xCC (204 of 255, about 80 percent opaque) over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dpFloat(8f));
        card.setBackground(background);
        card.setPadding(dp(20f), dp(16f), dp(20f), dp(16f));

        LinearLayout column = new LinearLayout(viewContext);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar spinner = new ProgressBar(viewContext);
        // The spinner is fixed at 32 by 32 dp, converted to pixels by dp.
        column.addView(spinner, new LinearLayout.LayoutParams(dp(32f), dp(32f)));
        text = new TextView(viewContext);
        text.setTextColor(Color.WHITE);
        text.setTextSize(13f);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin puts 10 dp between the spinner and the text.
        textParams.topMargin = dp(10f);
        column.addView(text, textParams);
        card.addView(column);
        root.addView(card);
    }

    @Override
    public RelativeLayout getContentCard() {
        return card;
    }
}
