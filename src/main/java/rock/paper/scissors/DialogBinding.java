package rock.paper.scissors;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The update hint's views: the description, the "don't show again" box (built on first use), the
 * cancel/exit button (title) and the update button (manageButton).
 */
public final class DialogBinding {
    public final LinearLayout root;
    public final TextView emptyContainer;
    public final ContextHolder checkBox;
    public final TextView title;
    public final TextView manageButton;

    public DialogBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        emptyContainer = new TextView(context);
        root.addView(emptyContainer);
        CheckBox box = new CheckBox(context);
        box.setText("不再提示");
        root.addView(box);
        checkBox = new ContextHolder(() -> box);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        title = new TextView(context);
        manageButton = new TextView(context);
        manageButton.setText("更新");
        title.setPadding(pad, pad / 2, pad, pad / 2);
        manageButton.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(title);
        buttons.addView(manageButton);
        root.addView(buttons);
    }
}
