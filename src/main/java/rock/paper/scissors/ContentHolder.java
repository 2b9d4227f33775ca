/*
 * Builds a list page's views in code. A card that fills its parent holds the list and, over it, an
 * empty-state frame that starts GONE and shows centred grey text. Both children fill the card, so
 * the owner switches between them by visibility. The frame is added after the list, so it draws on
 * top whenever it is shown.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Content of a list page: the list, and in its place an empty-state container with a text (which
 * its owner may make a retry button).
 */
public class ContentHolder extends BaseContentView {
    public final ArchiveListView contentList;
    public final FrameLayout emptyContainer;
    public final TextView emptyText;

    public ContentHolder(ViewContext viewContext) {
        super(viewContext);
        card.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentList = new ArchiveListView(viewContext);
        assignId(contentList);
        contentList.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(viewContext);
        emptyContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The frame starts hidden; the owner must make it visible to show the empty text.
        emptyContainer.setVisibility(android.view.View.GONE);
        emptyText = new TextView(viewContext);
        emptyText.setTextSize(14f);
        emptyText.setTextColor(Color.parseColor("#FF999999"));
        // The text wraps its content, and CENTER gravity keeps it in the middle of the full-size
        // frame.
        emptyContainer.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        card.addView(contentList);
        card.addView(emptyContainer);
        root.addView(card);
    }

    @Override
    public RelativeLayout getContentCard() {
        return card;
    }
}
