package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class ProgressItemView extends BaseItemView {
    public final int style;
    public final ItemConstraintLayout rootLayout;
    public final View trailingView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextProgressBar progressBar;

    public ProgressItemView(ViewContext context, int style) {
        super(context);
        this.style = style;

        // Any style other than 1 gets a text column of title, subtitle and trailing text beside
        // one progress bar. Style 1 replaces the trailing text with a second progress bar.
        if(style != 1) {
            Checks.checkNotNullParameter(context, "context");
            TextView textView = new TextView(context);
            ProgressItemView.this.assignId(textView);
            // A width of 0 lets the start and end constraints below set the width, so the text
            // fills the space up to the progress bar and ellipsizes at one line.
            textView.setLayoutParams(new ConstraintLayoutParams(0, -2));
            // 8388627 is START | CENTER_VERTICAL.
            textView.setGravity(8388627);
            textView.setMaxLines(1);
            textView.setTextColor(Color.parseColor("#FF333333"));
            textView.setTextSize(14f);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            TextView titleView = textView;

            TextView textView2 = new TextView(context);
            ProgressItemView.this.assignId(textView2);
            textView2.setLayoutParams(new ConstraintLayoutParams(0, -2));
            textView2.setGravity(8388627);
            textView2.setMaxLines(1);
            textView2.setTextColor(Color.parseColor("#FF999999"));
            textView2.setTextSize(11f);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            TextView subtitleView = textView2;

            TextView textView3 = new TextView(context);
            ProgressItemView.this.assignId(textView3);
            textView3.setLayoutParams(new ConstraintLayoutParams(0, -2));
            textView3.setGravity(8388627);
            textView3.setMaxLines(1);
            textView3.setTextColor(Color.parseColor("#FF999999"));
            textView3.setTextSize(11f);
            textView3.setEllipsize(TextUtils.TruncateAt.END);
            TextView trailingView = textView3;

            View dividerView = new View(context);
            ProgressItemView.this.assignId(dividerView);
            dividerView.setLayoutParams(new ConstraintLayoutParams(0, Checks.dpToPx(context, 0.5f)));
            dividerView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));

            TextProgressBar progressBar = new TextProgressBar(context);
            ProgressItemView.this.assignId(progressBar);
            progressBar.setLayoutParams(new ConstraintLayoutParams(Checks.dpToPx(context, 48f), Checks.dpToPx(context, 28f)));
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setIndeterminateDrawable(null);
            progressBar.setTextSize(Checks.progressTextSize(context));
            progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
            applyActiveStyle(progressBar);
            TextProgressBar progressBar2 = progressBar;

            ItemConstraintLayout rootLayout = new ItemConstraintLayout(context);
            rootLayout.setLayoutParams(new ConstraintLayoutParams(-1, -2));
            rootLayout.addView(titleView);
            rootLayout.addView(subtitleView);
            rootLayout.addView(trailingView);
            rootLayout.addView(dividerView);
            rootLayout.addView(progressBar2);
            ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
            // cloneFrom must run after every addView, so the set holds all five child ids. applyTo
            // then writes the connections back onto those children.
            constraintSet.cloneFrom(rootLayout);
            // In these calls side 6 is start, 7 is end, 3 is top and 4 is bottom, and target 0 is
            // the parent. The bar is pinned to the end edge and centred vertically.
            constraintSet.connectMargin(progressBar2.getId(), 7, 0, 7, Checks.dpToPx(context, 16f));
            constraintSet.connect(progressBar2.getId(), 3, 0, 3);
            constraintSet.connect(progressBar2.getId(), 4, 0, 4);
            constraintSet.connectMargin(titleView.getId(), 6, 0, 6, Checks.dpToPx(context, 16f));
            // Ending each text at the bar's start edge stops long text from running under the bar.
            constraintSet.connectMargin(titleView.getId(), 7, progressBar2.getId(), 6, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(titleView.getId(), 3, 0, 3, Checks.dpToPx(context, 8f));
            // Each view's bottom links to the next view's top, forming a vertical chain from the
            // title down to the divider. Inserting or removing a row means relinking both
            // neighbours.
            constraintSet.connect(titleView.getId(), 4, subtitleView.getId(), 3);
            constraintSet.connectMargin(subtitleView.getId(), 6, 0, 6, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(subtitleView.getId(), 7, progressBar2.getId(), 6, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(subtitleView.getId(), 3, titleView.getId(), 4, Checks.dpToPx(context, 6f));
            constraintSet.connect(subtitleView.getId(), 4, trailingView.getId(), 3);
            constraintSet.connectMargin(trailingView.getId(), 6, 0, 6, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(trailingView.getId(), 7, progressBar2.getId(), 6, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(trailingView.getId(), 3, subtitleView.getId(), 4, Checks.dpToPx(context, 6f));
            constraintSet.connect(trailingView.getId(), 4, dividerView.getId(), 3);
            constraintSet.connect(dividerView.getId(), 6, 0, 6);
            constraintSet.connect(dividerView.getId(), 7, 0, 7);
            constraintSet.connectMargin(dividerView.getId(), 3, trailingView.getId(), 4, Checks.dpToPx(context, 6f));
            constraintSet.connect(dividerView.getId(), 4, 0, 4);
            constraintSet.applyTo(rootLayout);
            // After applyTo the child layout params hold the constraints, so the layout keeps no
            // constraint set of its own.
            rootLayout.setConstraintSet(null);
            rootLayout.requestLayout();
            this.rootLayout = rootLayout;
            this.trailingView = trailingView;
            this.titleView = titleView;
            this.progressBar = progressBar2;
            this.subtitleView = subtitleView;
            // All final fields are assigned just above, so the shared code below never runs for
            // this style.
            return;
        }
        Checks.checkNotNullParameter(context, "context");

        TextView textView = new TextView(context);
        ProgressItemView.this.assignId(textView);
        textView.setLayoutParams(new ConstraintLayoutParams(0, -2));
        textView.setGravity(8388627);
        textView.setMaxLines(1);
        textView.setTextColor(Color.parseColor("#FF333333"));
        textView.setTextSize(14f);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        TextView titleView = textView;

        TextView textView2 = new TextView(context);
        ProgressItemView.this.assignId(textView2);
        textView2.setLayoutParams(new ConstraintLayoutParams(0, -2));
        textView2.setGravity(8388627);
        textView2.setMaxLines(1);
        textView2.setTextColor(Color.parseColor("#FF999999"));
        textView2.setTextSize(11f);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        TextView subtitleView = textView2;

        View dividerView = new View(context);
        ProgressItemView.this.assignId(dividerView);
        dividerView.setLayoutParams(new ConstraintLayoutParams(0, Checks.dpToPx(context, 0.5f)));
        dividerView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));

        TextProgressBar progressBar = new TextProgressBar(context);
        ProgressItemView.this.assignId(progressBar);
        progressBar.setLayoutParams(new ConstraintLayoutParams(Checks.dpToPx(context, 48f), Checks.dpToPx(context, 28f)));
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminateDrawable(null);
        progressBar.setTextSize(Checks.progressTextSize(context));
        progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
        // The tag is still unset here, so this always builds the active drawable and tags the bar
        // 0.
        applyActiveStyle(progressBar);
        TextProgressBar progressBar2 = progressBar;

        TextProgressBar progressBar3 = new TextProgressBar(context);
        ProgressItemView.this.assignId(progressBar3);
        progressBar3.setLayoutParams(new ConstraintLayoutParams(Checks.dpToPx(context, 48f), Checks.dpToPx(context, 28f)));
        progressBar3.setIndeterminate(false);
        progressBar3.setMax(100);
        progressBar3.setProgress(0);
        progressBar3.setIndeterminateDrawable(null);
        progressBar3.setTextSize(Checks.progressTextSize(context));
        progressBar3.setTextColor(Color.parseColor("#FF62B4FF"));
        applyActiveStyle(progressBar3);
        TextProgressBar progressBar4 = progressBar3;

        ItemConstraintLayout rootLayout = new ItemConstraintLayout(context);
        rootLayout.setLayoutParams(new ConstraintLayoutParams(-1, -2));
        rootLayout.addView(titleView);
        rootLayout.addView(subtitleView);
        rootLayout.addView(dividerView);
        rootLayout.addView(progressBar2);
        rootLayout.addView(progressBar4);
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.cloneFrom(rootLayout);
        // The second bar sits 8dp before the first. The text views end at this second bar, so they
        // stay clear of both bars.
        constraintSet.connectMargin(progressBar4.getId(), 7, progressBar2.getId(), 6, Checks.dpToPx(context, 8f));
        constraintSet.connect(progressBar4.getId(), 3, 0, 3);
        constraintSet.connect(progressBar4.getId(), 4, 0, 4);
        constraintSet.connectMargin(progressBar2.getId(), 7, 0, 7, Checks.dpToPx(context, 16f));
        constraintSet.connect(progressBar2.getId(), 3, 0, 3);
        constraintSet.connect(progressBar2.getId(), 4, 0, 4);
        constraintSet.connectMargin(titleView.getId(), 6, 0, 6, Checks.dpToPx(context, 16f));
        constraintSet.connectMargin(titleView.getId(), 7, progressBar4.getId(), 6, Checks.dpToPx(context, 8f));
        constraintSet.connectMargin(titleView.getId(), 3, 0, 3, Checks.dpToPx(context, 8f));
        constraintSet.connect(titleView.getId(), 4, subtitleView.getId(), 3);
        constraintSet.connectMargin(subtitleView.getId(), 6, 0, 6, Checks.dpToPx(context, 16f));
        constraintSet.connectMargin(subtitleView.getId(), 7, progressBar4.getId(), 6, Checks.dpToPx(context, 8f));
        constraintSet.connectMargin(subtitleView.getId(), 3, titleView.getId(), 4, Checks.dpToPx(context, 6f));
        constraintSet.connect(subtitleView.getId(), 4, dividerView.getId(), 3);
        constraintSet.connect(dividerView.getId(), 6, 0, 6);
        constraintSet.connect(dividerView.getId(), 7, 0, 7);
        // The divider sits 8dp under the subtitle here and 6dp under the trailing text in the
        // other style.
        constraintSet.connectMargin(dividerView.getId(), 3, subtitleView.getId(), 4, Checks.dpToPx(context, 8f));
        constraintSet.connect(dividerView.getId(), 4, 0, 4);
        constraintSet.applyTo(rootLayout);
        rootLayout.setConstraintSet(null);
        rootLayout.requestLayout();
        this.rootLayout = rootLayout;
        // In style 1 trailingView is the second progress bar, not a TextView. Callers that cast it
        // must check the style first.
        this.trailingView = progressBar4;
        this.titleView = titleView;
        this.progressBar = progressBar2;
        this.subtitleView = subtitleView;
    }


    public final TextProgressBar getProgressBar() {
        return this.progressBar;
    }

    /**
     * This turns the bar grey-bordered with grey text. The fill stays blue, so progress still
     * shows.
     */
    public final void applyInactiveStyle(TextProgressBar bar) {
        int currentTag;
        Checks.checkNotNullParameter(bar, "<this>");
        Object tag = bar.getTag();
        Integer tagValue;
        if (tag instanceof Integer) {
            tagValue = (Integer) tag;
        } else {
            tagValue = null;
        }
        if (tagValue != null) {
            currentTag = tagValue;
        } else {
            currentTag = -1;
        }
        // Tag 1 marks the inactive look as already applied. Both style methods read and write the
        // same tag, so switching styles always rebuilds, and any other use of the bar's tag would
        // confuse this check.
        if (currentTag == 1) return;

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(0);
        Context context = bar.getContext();
        Checks.checkNotNullExpressionValue(context, "context");
        backgroundDrawable.setStroke(Checks.dpToPx(context, 1f), Color.parseColor("#FFEEEEEE"));
        backgroundDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        Context context2 = bar.getContext();
        Checks.checkNotNullExpressionValue(context2, "context");
        // A 999dp radius is larger than half the bar's 28dp height, so every corner is fully
        // rounded into a pill shape.
        float dpToPxFloat = Checks.dpToPxFloat(context2, 999f);
        backgroundDrawable.setCornerRadii(new float[]{dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat});
        GradientDrawable fillDrawable = new GradientDrawable();
        fillDrawable.setShape(0);
        fillDrawable.setColor(Color.parseColor("#FF62B4FF"));
        Context context3 = bar.getContext();
        Checks.checkNotNullExpressionValue(context3, "context");
        float dpToPxFloat2 = Checks.dpToPxFloat(context3, 999f);
        fillDrawable.setCornerRadii(new float[]{dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2});
        // Gravity 8388611 is START and orientation 1 is horizontal, so the fill is revealed from
        // the start edge in proportion to the progress level.
        ClipDrawable clipDrawable = new ClipDrawable(fillDrawable, 8388611, 1);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, clipDrawable});
        // ProgressBar finds its track and fill layers by these ids, so the background layer must
        // be 0 and the clipped fill must be 1.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        bar.setProgressDrawable(layerDrawable);
        bar.setTextColor(Color.parseColor("#FF666666"));
        bar.setTag(1);
    }

    /**
     * This gives the bar a blue border and blue text to match its fill. The constructor calls it
     * on every new bar.
     */
    public final void applyActiveStyle(TextProgressBar bar) {
        int currentTag;
        Checks.checkNotNullParameter(bar, "<this>");
        Object tag = bar.getTag();
        Integer tagValue;
        if (tag instanceof Integer) {
            tagValue = (Integer) tag;
        } else {
            tagValue = null;
        }
        if (tagValue != null) {
            currentTag = tagValue;
        } else {
            currentTag = -1;
        }
        // Tag 0 marks the active look as already applied, so a repeated call returns without
        // rebuilding the drawables. A missing or non-Integer tag counts as -1 and never matches.
        if (currentTag == 0) return;
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(0);
        Context context = bar.getContext();
        Checks.checkNotNullExpressionValue(context, "context");
        backgroundDrawable.setStroke(Checks.dpToPx(context, 1f), Color.parseColor("#FF62B4FF"));
        backgroundDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        Context context2 = bar.getContext();
        Checks.checkNotNullExpressionValue(context2, "context");
        float dpToPxFloat = Checks.dpToPxFloat(context2, 999f);
        backgroundDrawable.setCornerRadii(new float[]{dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat});
        GradientDrawable fillDrawable = new GradientDrawable();
        fillDrawable.setShape(0);
        fillDrawable.setColor(Color.parseColor("#FF62B4FF"));
        Context context3 = bar.getContext();
        Checks.checkNotNullExpressionValue(context3, "context");
        float dpToPxFloat2 = Checks.dpToPxFloat(context3, 999f);
        fillDrawable.setCornerRadii(new float[]{dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2});
        ClipDrawable clipDrawable = new ClipDrawable(fillDrawable, 8388611, 1);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, clipDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        bar.setProgressDrawable(layerDrawable);
        bar.setTextColor(Color.parseColor("#FF62B4FF"));
        bar.setTag(0);
    }
}
