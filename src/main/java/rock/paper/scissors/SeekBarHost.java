/*
 * Builds a seek-bar menu row in two stacked parts. The top is the inherited header with title,
 * value text and toggle. Below it is a row with the "−" button, the bar and the "+" button, and
 * all of it sits in one container that getContainer returns. Two RepeatTasks step the bar by one,
 * clamped between 0 and its max. Views get ids through assignId so RelativeLayout rules can place
 * them against each other, which means each id must be assigned before a rule refers to it.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Menu row of a seek bar: name, value label and on/off toggle on top; below them ("rowView") the
 * "−" button, the bar and the "+" button. Holding "−" or "+" steps the bar repeatedly.
 */
public final class SeekBarHost extends SearchBarBase {
    public final RelativeLayout container;
    public final TextView progressText;
    /** The on/off toggle. */
    public final ButtonHolder toggleButton;
    public final RelativeLayout rowView;
    public final SeekBar seekBar;
    public final ProgressBar progressBar;
    /** The "−" button. */
    public final ButtonHolder decreaseButton;
    /** The "+" button. */
    public final ButtonHolder increaseButton;
    public final RepeatTask decreaseRepeatTask;
    public final RepeatTask increaseRepeatTask;

    public SeekBarHost(ViewContext context) {
        super(context);
        // The header needs an id because the lower row's BELOW rule points at it.
        assignId(layout);
        // The toggle is made first because the value text's START_OF rule uses its id.
        toggleButton = RowLayouts.endButtonHolder(context);
        progressText = new TextView(context);
        assignId(progressText);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.START_OF, toggleButton.root.getId());
        textParams.setMarginEnd(dp(8f));
        progressText.setLayoutParams(textParams);
        progressText.setPadding(dp(6f), dp(2f), dp(6f), dp(2f));
        progressText.setTextSize(12f);
        layout.addView(toggleButton.root);
        layout.addView(progressText);
        layout.addView(title);

        rowView = new RelativeLayout(context);
        assignId(rowView);
        // The lower row is a fixed 44dp high and sits under the header.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp(44f));
        rowParams.addRule(RelativeLayout.BELOW, layout.getId());
        rowView.setLayoutParams(rowParams);
        // Both step buttons are built before the bar, whose END_OF and START_OF rules need their
        // ids, so the bar stretches between them.
        decreaseButton = stepButton(context, "−", RelativeLayout.ALIGN_PARENT_START);
        increaseButton = stepButton(context, "+", RelativeLayout.ALIGN_PARENT_END);
        seekBar = new SeekBar(context);
        assignId(seekBar);
        // progressBar is the same object as seekBar, seen through its ProgressBar type.
        progressBar = seekBar;
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.CENTER_VERTICAL);
        barParams.addRule(RelativeLayout.END_OF, decreaseButton.root.getId());
        barParams.addRule(RelativeLayout.START_OF, increaseButton.root.getId());
        seekBar.setLayoutParams(barParams);
        rowView.addView(decreaseButton.root);
        rowView.addView(seekBar);
        rowView.addView(increaseButton.root);
        // Clamps at 0, so a bar already at 0 stays at 0 rather than going to -1.
        decreaseRepeatTask = new RepeatTask(() -> seekBar.setProgress(Math.max(0, seekBar.getProgress() - 1)));
        // Clamps at the max. With a max of 10 and progress at 10, min(10, 11) keeps it at 10.
        increaseRepeatTask = new RepeatTask(() -> seekBar.setProgress(Math.min(seekBar.getMax(), seekBar.getProgress() + 1)));

        container = new RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Children are added as header, lower row, then divider, so the divider draws over the
        // others.
        container.addView(layout);
        container.addView(rowView);
        container.addView(divider);
    }

    /**
     * Makes a step button 28dp high, vertically centred, pinned to the side given by rule, with
     * 16dp margins on both sides and a white label.
     */
    private static ButtonHolder stepButton(ViewContext context, String text, int rule) {
        ButtonHolder holder = new ButtonHolder(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Checks.dpToPx(context, 28.0f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(rule);
        params.setMarginStart(Checks.dpToPx(context, 16.0f));
        params.setMarginEnd(Checks.dpToPx(context, 16.0f));
        holder.root.setLayoutParams(params);
        holder.refresh();
        holder.title.setText(text);
        holder.title.setTextColor(Color.parseColor("#FFFFFFFF"));
        return holder;
    }

    @Override
    public RelativeLayout getContainer() {
        return container;
    }
}
