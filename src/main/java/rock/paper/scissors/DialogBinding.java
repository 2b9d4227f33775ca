/*
 * Builds a vertical white panel in code with a description, a checkbox, and an end-aligned row
 * holding the cancel and update buttons. The checkbox is created and added at once, then wrapped
 * in a ContextHolder, so get() returns that same box. cancelButton gets no text here; its owner
 * sets it.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The update hint's views: the description, the "don't show again" box (built on first use), the
 * cancel/exit button and the update button.
 */
public final class DialogBinding {
    public final LinearLayout root;
    public final TextView description;
    public final ContextHolder checkBox;
    public final TextView cancelButton;
    public final TextView updateButton;

    public DialogBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Converts 16dp to pixels, for example 48 px at density 3. The buttons use half of it as
        // vertical padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        description = new TextView(context);
        root.addView(description);
        CheckBox box = new CheckBox(context);
        box.setText("不再提示");
        root.addView(box);
        checkBox = new ContextHolder(() -> box);
        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes both buttons to the end side, with cancel placed before update.
        buttons.setGravity(Gravity.END);
        cancelButton = new TextView(context);
        updateButton = new TextView(context);
        updateButton.setText("更新");
        cancelButton.setPadding(pad, pad / 2, pad, pad / 2);
        updateButton.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(cancelButton);
        buttons.addView(updateButton);
        root.addView(buttons);
    }
}
