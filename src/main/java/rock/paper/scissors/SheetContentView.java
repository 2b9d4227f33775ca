package rock.paper.scissors;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Content of the notice sheet: a card at the bottom with a title and the scrollable notice text. */
public final class SheetContentView extends BaseContentView {
    public final TextView title;
    public final TextView text;

    public SheetContentView(ViewContext context) {
        super(context);
        bottomCard(360f);
        title = new TextView(context);
        assignId(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, dp(48f));
        title.setLayoutParams(titleParams);
        title.setGravity(android.view.Gravity.CENTER);
        title.setTextSize(16f);
        title.setTextColor(Color.parseColor("#FF333333"));
        title.setText("公告");
        ScrollView scroll = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
        scrollParams.addRule(RelativeLayout.BELOW, title.getId());
        scroll.setLayoutParams(scrollParams);
        text = new TextView(context);
        text.setPadding(dp(16f), 0, dp(16f), dp(16f));
        text.setTextSize(14f);
        text.setTextColor(Color.parseColor("#FF666666"));
        scroll.addView(text);
        card.addView(title);
        card.addView(scroll);
        root.addView(card);
    }

    @Override
    public RelativeLayout getContentCard() {
        return card;
    }
}
