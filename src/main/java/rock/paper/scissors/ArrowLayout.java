/*
 * Builds a fixed-height menu row entirely in code, with no XML layout. A full-width RelativeLayout
 * holds a small arrow image pinned to the end edge and a dark grey title pinned to the start edge,
 * both centred vertically. The title has no text here; callers fill it through the public field.
 * getRoot hands the RelativeLayout to whatever list or page hosts the row.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

/** Menu row of the player-mod entry: its name and an arrow at the end. */
public final class ArrowLayout extends BaseItemView {
    public final RelativeLayout rootLayout;
    public final TextView title;

    public ArrowLayout(ViewContext context) {
        super(context);
        rootLayout = new RelativeLayout(context);
        // The row is 49dp tall and the arrow box is 16dp square, each converted to pixels by the
        // dp helper, so the row has the same physical size on every screen density.
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp(49f)));
        ImageView arrow = new ImageView(context);
        assignId(arrow);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(dp(16f), dp(16f));
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_END and setMarginEnd are direction-aware, so in a right-to-left layout the
        // arrow moves to the left edge and the title to the right.
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        arrowParams.setMarginEnd(dp(16f));
        arrow.setLayoutParams(arrowParams);
        arrow.setImageDrawable(ResUtils.getDrawable(context, R.mipmap.icon_back));
        // icon_back points left; turned round it points into the entry.
        arrow.setRotation(180f);
        title = new TextView(context);
        assignId(title);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        textParams.setMarginStart(dp(16f));
        title.setLayoutParams(textParams);
        title.setTextSize(14f);
        title.setTextColor(Color.parseColor("#FF333333"));
        // The arrow is added before the title, and neither one has a rule that points at the
        // other, so each is placed only against the parent.
        rootLayout.addView(arrow);
        rootLayout.addView(title);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
