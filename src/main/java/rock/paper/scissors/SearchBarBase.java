package rock.paper.scissors;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A menu row: a title at the start and a divider along the bottom, in a row layout the subclass
 * adds them to, together with its own views.
 */
public abstract class SearchBarBase extends BaseItemView {
    public final RelativeLayout layout;
    public final TextView title;
    public final View divider;

    public SearchBarBase(ViewContext viewContext) {
        super(viewContext);
        layout = new RelativeLayout(viewContext);
        // The top row is a fixed 49dp; a subclass that stacks a second row puts this layout inside
        // its own container.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp(49f)));

        // Neither the title nor the divider is added here; each subclass adds them to the layout
        // it returns from getContainer.
        title = new TextView(viewContext);
        // assignId gives the view an id, which RelativeLayout rules need in order to refer to it.
        assignId(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleParams.setMarginStart(dp(16f));
        // The 120dp end margin leaves room for the views a subclass places at the end of the row.
        titleParams.setMarginEnd(dp(120f));
        title.setLayoutParams(titleParams);
        title.setTextSize(14f);
        title.setTextColor(Color.parseColor("#FF333333"));
        // One line with an ellipsis at the end, so a long name never grows the row past its fixed
        // height.
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);

        divider = new View(viewContext);
        assignId(divider);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp(0.5f));
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dividerParams.setMarginStart(dp(16f));
        dividerParams.setMarginEnd(dp(16f));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
    }

    /** Gives a view the subclass builds an id, so the layout rules can point at it. */
    public final void attachView(View view) {
        assignId(view);
    }

    /** The row's layout with all its children added. */
    public abstract RelativeLayout getContainer();

    @Override
    public View getRoot() {
        return getContainer();
    }
}
