package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Content of a dialog: a full-size root holding the card the subclass fills and places.
 */
public abstract class BaseContentView extends BaseItemView {
    /** The full-size root the dialog shows. */
    public final RelativeLayout root;
    /** The card inside the root; subclasses style it, fill it and add it to the root. */
    public final RelativeLayout card;

    public BaseContentView(ViewContext viewContext) {
        super(viewContext);
        root = new RelativeLayout(viewContext);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        card = new RelativeLayout(viewContext);
        // The card gets an id but no layout params and no parent; bottomCard or the subclass gives
        // it both.
        assignId(card);
    }

    /** Places the card at the bottom of the root, white with rounded top corners. */
    protected void bottomCard(float heightDp) {
        // The card is full width with a fixed height in dp, so it does not grow with its content.
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp(heightDp));
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        card.setLayoutParams(cardParams);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float r = dpFloat(12f);
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the four zeros keep the bottom corners square.
        background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        card.setBackground(background);
    }

    /** The card holding the dialog's own views. */
    public abstract RelativeLayout getContentCard();

    @Override
    public View getRoot() {
        return root;
    }
}
