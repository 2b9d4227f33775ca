package rock.paper.scissors;

import android.widget.RelativeLayout;

/** Layout params shared by the menu rows. */
final class RowLayouts {
    private RowLayouts() {
    }

    /** A 28 dp tall button, vertically centred at the row's end with the given end margin. */
    static RelativeLayout.LayoutParams endButton(ViewContext context, float marginEndDp) {
        // Height is fixed at 28 dp; width follows the content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Checks.dpToPx(context, 28.0f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        // setMarginEnd mirrors in right-to-left layouts, unlike a right margin.
        params.setMarginEnd(Checks.dpToPx(context, marginEndDp));
        return params;
    }

    /** A button laid out at the row's end, ready for adding. */
    static ButtonHolder endButtonHolder(ViewContext context) {
        ButtonHolder holder = new ButtonHolder(context);
        holder.root.setLayoutParams(endButton(context, 16.0f));
        holder.refresh();
        return holder;
    }
}
