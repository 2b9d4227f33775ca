package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.UiItem;

import kotlin.Unit;

/**
 * Click handler of SheetDialog's rows: a sub-menu item shows its menu in the sheet, any other item
 * goes to the sheet's StateStore.
 */
public final class ScrollListener implements ArchiveActionListener {
    public final SheetDialog dialog;
    public final MenuBinding view;

    public ScrollListener(SheetDialog dialog, MenuBinding view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public Object invoke(Object value) {
        // The value must be a UiItem; anything else throws ClassCastException here.
        UiItem item = (UiItem) value;
        // A sub-menu item only changes the menu code, so the sheet shows that menu; it never
        // reaches handleItem.
        if (item instanceof ModUiConfig.SubMenuItem) {
            dialog.stateStore.menuCode.update(((ModUiConfig.SubMenuItem) item).getCode());
        } else {
            dialog.stateStore.handleItem(item);
        }
        return Unit.INSTANCE;
    }
}
