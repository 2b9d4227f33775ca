/*
 * Reacts to action states. When a setting change arrives, it stores the new player-mod setting in
 * SettingHolder and copies its enabled flag onto the first player-mod sub menu item in the sheet
 * dialog's adapter list. The updated copy is saved through the mod UI config store. Other states
 * do nothing, and Unit is always returned.
 */
package rock.paper.scissors;

import kotlin.Unit;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiConfigStore;
import com.solvoza.mod.core.playermod.PlayerModService;

import java.util.ArrayList;

public final class SubMenuItemUpdater implements Transform {
    public final SheetDialog adapterHolder;

    public SubMenuItemUpdater(SheetDialog adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final Object apply(Object state, ResumeContinuation<Object> resumeContinuation) {
        ActionState actionState = (ActionState) state;
        // Only SettingChanged states do work; every other state falls through to the Unit return.
        if (!(actionState instanceof Idle) && actionState instanceof SettingChanged) {
            SettingChanged settingChanged = (SettingChanged) actionState;
            PlayerModService.Setting setting = (PlayerModService.Setting) settingChanged.value;
            Checks.checkNotNullParameter(setting, "<set-?>");
            // This is stored before the adapter check, so the shared setting is updated even if
            // the adapter turns out to be unset.
            SettingHolder.setting = setting;
            ModUiConfigAdapter itemAdapter = this.adapterHolder.adapter;
            // The dialog's adapter must be assigned before a setting change arrives; otherwise
            // this throws.
            if (itemAdapter == null) {
                Checks.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Iterable currentList = itemAdapter.differ.currentList;
            Checks.checkNotNullExpressionValue(currentList, "adapter.currentList");
            // First player-mod sub menu item currently shown, if any
            ArrayList list = new ArrayList<>();
            for (Object element : currentList) {
                if (element instanceof ModUiConfig.SubMenuPlayerModItem) {
                    list.add(element);
                }
            }
            ModUiConfig.SubMenuPlayerModItem subMenuPlayerModItem = (ModUiConfig.SubMenuPlayerModItem) (!list.isEmpty() ? list.get(0)
                    : null);
            if (subMenuPlayerModItem != null) {
                ModUiConfigStore repository = AppGlobals.getModUiConfig();
                boolean enabled = ((PlayerModService.Setting) settingChanged.value).enabled;
                // The copy keeps the id, type, index, name and game id and replaces only the
                // enabled value, which comes from the changed setting.
                repository.updateItem(subMenuPlayerModItem.copy(subMenuPlayerModItem.getId(),
                        subMenuPlayerModItem.getType(), subMenuPlayerModItem.getItemIndex(),
                        subMenuPlayerModItem.getName(), subMenuPlayerModItem.getGameId(),
                        enabled));
            }
        }
        return Unit.INSTANCE;
    }
}
