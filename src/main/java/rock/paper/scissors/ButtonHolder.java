package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A rounded button: a title or an icon centred in a layout. The owner sets the layout params on
 * root, then calls refresh(); showTrue()/showFalse() pick the filled or the plain look, and
 * startRepeat()/stopRepeat() dim it while it is held.
 */
public final class ButtonHolder extends BaseItemView {
    public final RelativeLayout root;
    public final TextView title;
    public final ImageView icon;
    /**
     * The button starts filled, so refresh before any showTrue or showFalse gives the blue look.
     */
    private boolean filled = true;

    public ButtonHolder(ViewContext viewContext) {
        super(viewContext);
        root = new RelativeLayout(viewContext);
        assignId(root);
        // The button is at least 56dp wide with 12dp padding on each side, so a short title still
        // gets a 56dp button.
        root.setMinimumWidth(dp(56f));
        root.setPadding(dp(12f), 0, dp(12f), 0);

        title = new TextView(viewContext);
        assignId(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(titleParams);
        title.setTextSize(12f);
        // The title is held to one line, so a long title is cut rather than making the button
        // taller.
        title.setMaxLines(1);

        icon = new ImageView(viewContext);
        assignId(icon);
        int size = dp(16f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        // The icon is hidden until the owner makes it visible, so a new button shows only its
        // title.
        icon.setVisibility(View.GONE);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Adds the title and icon to root (once) and applies the current look. */
    public void refresh() {
        // The title's parent shows whether the children were already added; adding them again
        // would throw, because a view can have only one parent.
        if (title.getParent() == null) {
            root.addView(title);
            root.addView(icon);
        }
        applyLook();
    }

    /** The filled look: blue with white text. */
    public void showTrue() {
        filled = true;
        applyLook();
    }

    /** The plain look: light grey with grey text. */
    public void showFalse() {
        filled = false;
        applyLook();
    }

    /**
     * This dims the button to the same 0.6 alpha as ButtonController.press.
     */
    public void startRepeat() {
        root.setAlpha(0.6f);
    }

    public void stopRepeat() {
        root.setAlpha(1.0f);
    }

    private void applyLook() {
        // A new drawable is made each time, so changing one button's look never changes another's.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.parseColor(filled ? "#FF62B4FF" : "#FFEEEEEE"));
        background.setCornerRadius(dpFloat(4f));
        root.setBackground(background);
        title.setTextColor(Color.parseColor(filled ? "#FFFFFFFF" : "#FF999999"));
    }
}
