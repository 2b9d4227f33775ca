package rock.paper.scissors;

import android.view.View;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

/**
 * A sheet's header buttons. Index 0 closes the sheet; 1 (back) takes a menu sheet back to the
 * main menu and closes any other sheet; 2 opens the options dialog from the menu and the
 * instructions panel from the options dialog.
 */
public final class ClickListener implements View.OnClickListener {
    public final BaseContentView view;
    public final int index;

    public ClickListener(BaseContentView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        SheetDialogBase sheet = null;
        // If several sheets show this view, the last one listed is taken.
        for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(view.viewContext)) {
            if (dialog instanceof SheetDialogBase && ((SheetDialogBase) dialog).getContentView() == view) {
                sheet = (SheetDialogBase) dialog;
            }
        }
        // Index 2 needs no sheet; it works wherever the view is shown.
        if (index == 2) {
            // Any content other than MenuBinding opens the instructions panel.
            boolean help = !(view instanceof MenuBinding);
            BaseDialog found = null;
            for (BaseDialog dialog : AppGlobals.getDialogManager().getDialogs(view.viewContext)) {
                // An open dialog of the kind is shown again rather than a second one being
                // created; the last match wins.
                if (help ? dialog instanceof SearchPanel : dialog instanceof OptionsDialog) {
                    found = dialog;
                }
            }
            (found != null ? found : help ? new SearchPanel(view.viewContext) : new OptionsDialog(view.viewContext)).show();
        } else if (sheet != null) {
            ModUiConfig config = AppGlobals.getModUiConfig().getState().getValue();
            sheet.dismiss();
            // The main menu is reopened only after the dismiss, and only for a menu sheet with a
            // configured main menu. Otherwise back just closes.
            if (index == 1 && sheet instanceof MenuBottomSheet && config != null && config.getMainMenu() != null) {
                ((MenuBottomSheet) sheet).showMenu(config.getMainMenu().getCode());
            }
        }
    }
}
