package rock.paper.scissors;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

/**
 * Content of the menu sheet: a white card at the bottom with a header (back, title, options and
 * close buttons) and the list of the menu's rows below it.
 */
public final class MenuBinding extends BaseContentView {
    public final TextView title;
    public final ImageView backButton;
    public final ImageView optionsButton;
    public final ImageView closeButton;
    public final ArchiveListView recyclerView;

    public MenuBinding(ViewContext context) {
        super(context);
        bottomCard(360f);

        backButton = headerButton(R.mipmap.icon_back, RelativeLayout.ALIGN_PARENT_START);
        backButton.setVisibility(View.GONE);
        closeButton = headerButton(R.mipmap.icon_clear, RelativeLayout.ALIGN_PARENT_END);
        optionsButton = headerButton(R.mipmap.icon_tutorial, RelativeLayout.START_OF);
        title = new TextView(context);
        assignId(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dp(48f));
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title.setLayoutParams(titleParams);
        title.setGravity(android.view.Gravity.CENTER);
        title.setTextSize(16f);
        title.setTextColor(Color.parseColor("#FF333333"));

        recyclerView = new ArchiveListView(context);
        assignId(recyclerView);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.BELOW, title.getId());
        recyclerView.setLayoutParams(listParams);

        card.addView(title);
        card.addView(backButton);
        card.addView(closeButton);
        card.addView(optionsButton);
        card.addView(recyclerView);
        root.addView(card);
    }

    private ImageView headerButton(int icon, int rule) {
        ImageView button = new ImageView(viewContext);
        assignId(button);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp(32f), dp(32f));
        if (rule == RelativeLayout.START_OF) {
            params.addRule(RelativeLayout.START_OF, closeButton.getId());
        } else {
            params.addRule(rule);
        }
        params.setMargins(dp(8f), dp(8f), dp(8f), dp(8f));
        button.setLayoutParams(params);
        button.setPadding(dp(6f), dp(6f), dp(6f), dp(6f));
        button.setImageDrawable(ResUtils.getDrawable(viewContext, icon));
        return button;
    }

    @Override
    public RelativeLayout getContentCard() {
        return card;
    }
}
