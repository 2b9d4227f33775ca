package rock.paper.scissors;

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
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        card = new RelativeLayout(viewContext);
        assignId(card);
    }

    /** The card holding the dialog's own views. */
    public abstract RelativeLayout getContentCard();

    @Override
    public View getRoot() {
        return root;
    }
}
