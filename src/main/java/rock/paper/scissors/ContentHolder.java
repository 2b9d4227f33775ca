package rock.paper.scissors;

import android.graphics.Color;
import android.view.Gravity;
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
        card.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        contentList = new ArchiveListView(viewContext);
        assignId(contentList);
        contentList.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        emptyContainer = new FrameLayout(viewContext);
        emptyContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        emptyContainer.setVisibility(android.view.View.GONE);
        emptyText = new TextView(viewContext);
        emptyText.setTextSize(14f);
        emptyText.setTextColor(Color.parseColor("#FF999999"));
        emptyContainer.addView(emptyText, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        card.addView(contentList);
        card.addView(emptyContainer);
        root.addView(card);
    }

    @Override
    public RelativeLayout getContentCard() {
        return card;
    }
}
