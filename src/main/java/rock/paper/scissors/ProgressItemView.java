/*
 * Builds one list-row view in code, in one of two layouts chosen by style, and restyles its
 * pill-shaped progress bars. The constructor creates the children and adds them to an
 * ItemConstraintLayout. It then links them with a ConstraintSetBuilder, which clones the layout
 * before any connect and is applied afterwards. Style 1 shows a title and subtitle beside two
 * TextProgressBars at the end edge; every other style shows three stacked text lines beside one
 * bar. applyActiveStyle and applyInactiveStyle swap a bar's drawable and text colour, recording
 * the current look in the bar's view tag so that a repeated call for the same look does nothing.
 */
package rock.paper.scissors;

import static rock.paper.scissors.ConstraintSetBuilder.BOTTOM;
import static rock.paper.scissors.ConstraintSetBuilder.END;
import static rock.paper.scissors.ConstraintSetBuilder.PARENT;
import static rock.paper.scissors.ConstraintSetBuilder.START;
import static rock.paper.scissors.ConstraintSetBuilder.TOP;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ProgressItemView extends BaseItemView {
    /**
     * The value given to the constructor; only 1 selects the two-bar layout, and any other value,
     * including 0 or a negative, gives the three-line layout.
     */
    public final int style;
    public final ItemConstraintLayout rootLayout;
    /**
     * Holds a TextView in the three-line layout but the second TextProgressBar in style 1, so code
     * that needs TextView methods on it must check its type first.
     */
    public final View trailingView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * The bar pinned to the end edge in both layouts; in style 1 the second bar sits directly on
     * its start side.
     */
    public final TextProgressBar progressBar;

    public ProgressItemView(ViewContext context, int style) {
        super(context);
        this.style = style;

        // Each branch assigns all five final fields before leaving; the early return keeps the
        // style 1 code below from running and assigning them a second time.
        if(style != 1) {
            Checks.checkNotNullParameter(context, "context");
            TextView titleView = new TextView(context);
            assignId(titleView);
            // Width 0 pairs with the START and END constraints set below, which decide how far the
            // text may stretch between the start margin and the bar.
            titleView.setLayoutParams(new ConstraintLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setMaxLines(1);
            titleView.setTextColor(Color.parseColor("#FF333333"));
            titleView.setTextSize(14f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            TextView subtitleView = new TextView(context);
            assignId(subtitleView);
            subtitleView.setLayoutParams(new ConstraintLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            subtitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            subtitleView.setMaxLines(1);
            subtitleView.setTextColor(Color.parseColor("#FF999999"));
            subtitleView.setTextSize(11f);
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);

            TextView trailingView = new TextView(context);
            assignId(trailingView);
            trailingView.setLayoutParams(new ConstraintLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            trailingView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            trailingView.setMaxLines(1);
            trailingView.setTextColor(Color.parseColor("#FF999999"));
            trailingView.setTextSize(11f);
            trailingView.setEllipsize(TextUtils.TruncateAt.END);

            View dividerView = new View(context);
            assignId(dividerView);
            // A divider 0.5dp high; its START and END are both tied to the parent below, so it
            // spans the full row.
            dividerView.setLayoutParams(new ConstraintLayoutParams(0, Checks.dpToPx(context, 0.5f)));
            dividerView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));

            TextProgressBar progressBar = new TextProgressBar(context);
            assignId(progressBar);
            // Fixed at 48 by 28 dp, unlike the text views, whose width follows their constraints.
            progressBar.setLayoutParams(new ConstraintLayoutParams(Checks.dpToPx(context, 48f), Checks.dpToPx(context, 28f)));
            progressBar.setIndeterminate(false);
            // With max 100 and progress 0 the bar starts empty; a later setProgress(50) reveals
            // half the fill.
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setIndeterminateDrawable(null);
            progressBar.setTextSize(Checks.progressTextSize(context));
            progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
            // Styling here sets the tag to 0, so a later applyActiveStyle call on this bar returns
            // at once until applyInactiveStyle changes the tag.
            applyActiveStyle(progressBar);

            ItemConstraintLayout rootLayout = new ItemConstraintLayout(context);
            rootLayout.setLayoutParams(new ConstraintLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rootLayout.addView(titleView);
            rootLayout.addView(subtitleView);
            rootLayout.addView(trailingView);
            rootLayout.addView(dividerView);
            rootLayout.addView(progressBar);
            ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
            // Cloning first copies the current parameters of all five children, so applyTo keeps
            // their sizes while adding the connections made below.
            constraintSet.cloneFrom(rootLayout);
            // The bar is pinned to the end edge and centred vertically.
            constraintSet.connectMargin(progressBar.getId(), END, PARENT, END, Checks.dpToPx(context, 16f));
            constraintSet.connect(progressBar.getId(), TOP, PARENT, TOP);
            constraintSet.connect(progressBar.getId(), BOTTOM, PARENT, BOTTOM);
            constraintSet.connectMargin(titleView.getId(), START, PARENT, START, Checks.dpToPx(context, 16f));
            // Text ends 16dp before the bar's start, so long text is cut with an ellipsis instead
            // of running under the bar.
            constraintSet.connectMargin(titleView.getId(), END, progressBar.getId(), START, Checks.dpToPx(context, 16f));
            // Title, subtitle and trailing text are linked top to bottom in both directions,
            // forming a vertical stack closed by the divider at the parent bottom. The row height
            // is 8 + title + 6 + subtitle + 6 + trailing + 6 + 0.5 dp; with each line measuring
            // 16dp that is 74.5dp.
            constraintSet.connectMargin(titleView.getId(), TOP, PARENT, TOP, Checks.dpToPx(context, 8f));
            constraintSet.connect(titleView.getId(), BOTTOM, subtitleView.getId(), TOP);
            constraintSet.connectMargin(subtitleView.getId(), START, PARENT, START, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(subtitleView.getId(), END, progressBar.getId(), START, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(subtitleView.getId(), TOP, titleView.getId(), BOTTOM, Checks.dpToPx(context, 6f));
            constraintSet.connect(subtitleView.getId(), BOTTOM, trailingView.getId(), TOP);
            constraintSet.connectMargin(trailingView.getId(), START, PARENT, START, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(trailingView.getId(), END, progressBar.getId(), START, Checks.dpToPx(context, 16f));
            constraintSet.connectMargin(trailingView.getId(), TOP, subtitleView.getId(), BOTTOM, Checks.dpToPx(context, 6f));
            constraintSet.connect(trailingView.getId(), BOTTOM, dividerView.getId(), TOP);
            constraintSet.connect(dividerView.getId(), START, PARENT, START);
            constraintSet.connect(dividerView.getId(), END, PARENT, END);
            constraintSet.connectMargin(dividerView.getId(), TOP, trailingView.getId(), BOTTOM, Checks.dpToPx(context, 6f));
            constraintSet.connect(dividerView.getId(), BOTTOM, PARENT, BOTTOM);
            constraintSet.applyTo(rootLayout);
            rootLayout.setConstraintSet(null);
            // Asks for a fresh layout pass so the new constraints take effect even if the row was
            // already measured.
            rootLayout.requestLayout();
            this.rootLayout = rootLayout;
            this.trailingView = trailingView;
            this.titleView = titleView;
            this.progressBar = progressBar;
            this.subtitleView = subtitleView;
            return;
        }
        // Style 1 path: there is no trailing text line, and a second bar takes the trailing slot.
        Checks.checkNotNullParameter(context, "context");

        TextView titleView = new TextView(context);
        assignId(titleView);
        titleView.setLayoutParams(new ConstraintLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setMaxLines(1);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        titleView.setTextSize(14f);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        TextView subtitleView = new TextView(context);
        assignId(subtitleView);
        subtitleView.setLayoutParams(new ConstraintLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        subtitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        subtitleView.setMaxLines(1);
        subtitleView.setTextColor(Color.parseColor("#FF999999"));
        subtitleView.setTextSize(11f);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);

        View dividerView = new View(context);
        assignId(dividerView);
        dividerView.setLayoutParams(new ConstraintLayoutParams(0, Checks.dpToPx(context, 0.5f)));
        dividerView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));

        TextProgressBar progressBar = new TextProgressBar(context);
        assignId(progressBar);
        progressBar.setLayoutParams(new ConstraintLayoutParams(Checks.dpToPx(context, 48f), Checks.dpToPx(context, 28f)));
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setIndeterminateDrawable(null);
        progressBar.setTextSize(Checks.progressTextSize(context));
        progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
        applyActiveStyle(progressBar);

        // Configured exactly like progressBar, so both bars begin empty, out of 100, and in the
        // active look with tag 0.
        TextProgressBar trailingBar = new TextProgressBar(context);
        assignId(trailingBar);
        trailingBar.setLayoutParams(new ConstraintLayoutParams(Checks.dpToPx(context, 48f), Checks.dpToPx(context, 28f)));
        trailingBar.setIndeterminate(false);
        trailingBar.setMax(100);
        trailingBar.setProgress(0);
        trailingBar.setIndeterminateDrawable(null);
        trailingBar.setTextSize(Checks.progressTextSize(context));
        trailingBar.setTextColor(Color.parseColor("#FF62B4FF"));
        applyActiveStyle(trailingBar);

        ItemConstraintLayout rootLayout = new ItemConstraintLayout(context);
        rootLayout.setLayoutParams(new ConstraintLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(titleView);
        rootLayout.addView(subtitleView);
        rootLayout.addView(dividerView);
        rootLayout.addView(progressBar);
        rootLayout.addView(trailingBar);
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.cloneFrom(rootLayout);
        // The second bar's end sits 8dp before the first bar's start, lining both bars up at the
        // end edge. From the end that takes a 16dp margin, a 48dp bar, an 8dp gap and another 48dp
        // bar, 120dp in all, before the text area's own 8dp gap.
        constraintSet.connectMargin(trailingBar.getId(), END, progressBar.getId(), START, Checks.dpToPx(context, 8f));
        constraintSet.connect(trailingBar.getId(), TOP, PARENT, TOP);
        constraintSet.connect(trailingBar.getId(), BOTTOM, PARENT, BOTTOM);
        constraintSet.connectMargin(progressBar.getId(), END, PARENT, END, Checks.dpToPx(context, 16f));
        constraintSet.connect(progressBar.getId(), TOP, PARENT, TOP);
        constraintSet.connect(progressBar.getId(), BOTTOM, PARENT, BOTTOM);
        constraintSet.connectMargin(titleView.getId(), START, PARENT, START, Checks.dpToPx(context, 16f));
        // Text now ends 8dp before the second bar instead of 16dp before the only bar.
        constraintSet.connectMargin(titleView.getId(), END, trailingBar.getId(), START, Checks.dpToPx(context, 8f));
        constraintSet.connectMargin(titleView.getId(), TOP, PARENT, TOP, Checks.dpToPx(context, 8f));
        constraintSet.connect(titleView.getId(), BOTTOM, subtitleView.getId(), TOP);
        constraintSet.connectMargin(subtitleView.getId(), START, PARENT, START, Checks.dpToPx(context, 16f));
        constraintSet.connectMargin(subtitleView.getId(), END, trailingBar.getId(), START, Checks.dpToPx(context, 8f));
        constraintSet.connectMargin(subtitleView.getId(), TOP, titleView.getId(), BOTTOM, Checks.dpToPx(context, 6f));
        constraintSet.connect(subtitleView.getId(), BOTTOM, dividerView.getId(), TOP);
        constraintSet.connect(dividerView.getId(), START, PARENT, START);
        constraintSet.connect(dividerView.getId(), END, PARENT, END);
        // With only two text lines the divider gap grows to 8dp; the row height is 8 + title + 6 +
        // subtitle + 8 + 0.5 dp, for example 54.5dp with 16dp lines.
        constraintSet.connectMargin(dividerView.getId(), TOP, subtitleView.getId(), BOTTOM, Checks.dpToPx(context, 8f));
        constraintSet.connect(dividerView.getId(), BOTTOM, PARENT, BOTTOM);
        constraintSet.applyTo(rootLayout);
        rootLayout.setConstraintSet(null);
        rootLayout.requestLayout();
        this.rootLayout = rootLayout;
        // The second bar fills the trailingView field, which is typed View so it can hold either a
        // TextView or a bar.
        this.trailingView = trailingBar;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }


    /**
     * Returns the same end-pinned bar as the public field, in either layout.
     */
    public final TextProgressBar getProgressBar() {
        return this.progressBar;
    }

    /**
     * Gives a bar the inactive look: grey outline, white inside, blue fill and grey text, then
     * sets the tag to 1.
     */
    public final void applyInactiveStyle(TextProgressBar bar) {
        int currentTag;
        Checks.checkNotNullParameter(bar, "<this>");
        Object tag = bar.getTag();
        Integer tagValue;
        // Any tag that is not an Integer, including null, counts as -1, so an untagged bar or one
        // tagged with another type is always styled.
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
        // Tag 1 means this look is already in place; returning here skips building and installing
        // new drawables on every repeated call.
        if (currentTag == 1) return;

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        Context context = bar.getContext();
        Checks.checkNotNullExpressionValue(context, "context");
        backgroundDrawable.setStroke(Checks.dpToPx(context, 1f), Color.parseColor("#FFEEEEEE"));
        backgroundDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        Context context2 = bar.getContext();
        Checks.checkNotNullExpressionValue(context2, "context");
        // A 999dp radius is far above the 28dp bar height, so each corner rounds as far as the
        // shape allows and the ends come out round.
        float dpToPxFloat = Checks.dpToPxFloat(context2, 999f);
        // Eight values give an x and y radius for each of the four corners, in top-left,
        // top-right, bottom-right, bottom-left order.
        backgroundDrawable.setCornerRadii(new float[]{dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat});
        GradientDrawable fillDrawable = new GradientDrawable();
        fillDrawable.setShape(GradientDrawable.RECTANGLE);
        fillDrawable.setColor(Color.parseColor("#FF62B4FF"));
        Context context3 = bar.getContext();
        Checks.checkNotNullExpressionValue(context3, "context");
        float dpToPxFloat2 = Checks.dpToPxFloat(context3, 999f);
        fillDrawable.setCornerRadii(new float[]{dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2});
        // The fill is revealed from the start edge in proportion to the progress level.
        ClipDrawable clipDrawable = new ClipDrawable(fillDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, clipDrawable});
        // ProgressBar finds the layer with id progress to set its level, while the background
        // layer keeps its full shape. For example, progress 30 of 100 gives level 3000 of 10000,
        // so the ClipDrawable shows the start-side 30% of the fill.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        bar.setProgressDrawable(layerDrawable);
        // Grey text marks the inactive bar; the fill colour matches the active look, so only the
        // outline and the text colour differ.
        bar.setTextColor(Color.parseColor("#FF666666"));
        bar.setTag(1);
    }

    /**
     * Gives a bar the active look: blue outline, white inside, blue fill and blue text, then sets
     * the tag to 0. Both constructor branches give every bar this look.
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
        // Tag 0 means the active look is already in place; tag 1 from applyInactiveStyle, or -1
        // for an untagged bar, falls through and rebuilds.
        if (currentTag == 0) return;
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        Context context = bar.getContext();
        Checks.checkNotNullExpressionValue(context, "context");
        backgroundDrawable.setStroke(Checks.dpToPx(context, 1f), Color.parseColor("#FF62B4FF"));
        backgroundDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        Context context2 = bar.getContext();
        Checks.checkNotNullExpressionValue(context2, "context");
        float dpToPxFloat = Checks.dpToPxFloat(context2, 999f);
        backgroundDrawable.setCornerRadii(new float[]{dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat, dpToPxFloat});
        GradientDrawable fillDrawable = new GradientDrawable();
        fillDrawable.setShape(GradientDrawable.RECTANGLE);
        fillDrawable.setColor(Color.parseColor("#FF62B4FF"));
        Context context3 = bar.getContext();
        Checks.checkNotNullExpressionValue(context3, "context");
        float dpToPxFloat2 = Checks.dpToPxFloat(context3, 999f);
        fillDrawable.setCornerRadii(new float[]{dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2, dpToPxFloat2});
        ClipDrawable clipDrawable = new ClipDrawable(fillDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        // Same layer order and ids as the inactive look, with the background at index 0 and the
        // clipped fill at index 1.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, clipDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        bar.setProgressDrawable(layerDrawable);
        bar.setTextColor(Color.parseColor("#FF62B4FF"));
        // Setting 0 here is what lets the check above skip a repeat call.
        bar.setTag(0);
    }
}
