/*
 * Builds the options sheet's views in code. The constructor sets up a bottom card, creates the
 * three header icons through icon(), places a list below them, then adds everything to the card
 * and the card to root. Each view gets its id from assignId before any layout rule refers to it,
 * so the close icon has to be created before the help icon that anchors to it.
 */
package rock.paper.scissors;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solvoza.mod.R;

/**
 * Content of the options sheet: a card along the bottom with a header (back at the start, help and
 * close at the end) above the options list.
 */
public final class ContentBinding extends BaseContentView {
    public final ImageView backButton;
    public final ImageView helpButton;
    public final ImageView closeButton;
    public final ListView listView;

    public ContentBinding(ViewContext viewContext) {
        super(viewContext);
        bottomCard(360f);

        // The back and close icons use parent-relative rules, so they pass anchor 0 and take no
        // sibling id.
        backButton = icon(R.mipmap.icon_back, RelativeLayout.ALIGN_PARENT_START, 0);
        closeButton = icon(R.mipmap.icon_clear, RelativeLayout.ALIGN_PARENT_END, 0);
        // START_OF puts help directly before close, so closeButton's id must already be assigned
        // when this line runs.
        helpButton = icon(R.mipmap.icon_tutorial, RelativeLayout.START_OF, closeButton.getId());

        listView = new ListView(viewContext);
        assignId(listView);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Every icon is 32dp tall, aligned to the parent top with a 10dp margin, so placing the
        // list below the back icon puts it under the whole header row.
        listParams.addRule(RelativeLayout.BELOW, backButton.getId());
        listParams.topMargin = dp(14f);
        listView.setLayoutParams(listParams);

        card.addView(backButton);
        card.addView(closeButton);
        card.addView(helpButton);
        card.addView(listView);
        root.addView(card);
    }

    private ImageView icon(int resId, int rule, int anchor) {
        ImageView icon = new ImageView(viewContext);
        assignId(icon);
        icon.setImageDrawable(DrawableLoader.load(viewContext, resId));
        icon.setPadding(dp(4f), dp(4f), dp(4f), dp(4f));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp(32f), dp(32f));
        // An anchor of 0 means the rule takes no subject view, as with ALIGN_PARENT_START, and is
        // added as true. Any other value is a sibling's id, as with START_OF.
        if (anchor == 0) {
            params.addRule(rule);
        } else {
            params.addRule(rule, anchor);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = dp(10f);
        // Both margins are set, so each icon keeps 12dp from the card edge or from its neighbour.
        // Help and close end up 24dp apart: close's start margin plus help's end margin.
        params.setMarginStart(dp(12f));
        params.setMarginEnd(dp(12f));
        icon.setLayoutParams(params);
        return icon;
    }

    @Override
    public RelativeLayout getContentCard() {
        return card;
    }
}
