package rock.paper.scissors

import android.view.View
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The menu sheet's jobs, started in its scope once its views are wired: it shows the current menu
 * (title, back button off on the main menu, rows through the adapter), hands each mod function
 * sent through the store's channel to the game, shows the game-save events, and fetches the
 * player-mod setting into the player-mod row.
 */
class MenuUpdateTask(
    val sheet: MenuBottomSheet,
    val view: MenuBinding,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val store = sheet.stateStore
        scope.launch {
            store.currentMenu.collect { value ->
                val menu = value as ModUiConfig.Menu?
                val main = AppGlobals.getModUiConfig().state.value?.mainMenu
                view.title.text = menu?.title ?: ""
                view.backButton.visibility = if (menu != null && menu.code != main?.code) View.VISIBLE else View.GONE
                sheet.adapter.setItems(menu?.items)
                // Once rows are shown, the player-mod setting (Idle until the server answers) goes to its row.
                if (menu != null && sheet.settingFetch == null) {
                    val updater = SubMenuItemUpdater(sheet.sheetDialog)
                    sheet.settingFetch = scope.launch { playerModSetting().collect { updater.apply(it) } }
                }
            }
        }
        scope.launchStoreJobs(store, sheet, view)
        return Unit
    }
}

/** The player-mod setting of the main menu's player-mod entry's game: Idle, then SettingChanged once the mod server answers. */
fun playerModSetting(): Flow<ActionState> = flow {
    emit(Idle)
    val entry = AppGlobals.getModUiConfig().state.value?.mainMenu?.items
        ?.firstOrNull { it is ModUiConfig.SubMenuPlayerModItem } as ModUiConfig.SubMenuPlayerModItem? ?: return@flow
    // An unreachable server leaves the entry as the config has it.
    val setting = runCatching { ApiClient.api.setting(ApiConstants.token, entry.gameId) }.getOrNull() ?: return@flow
    emit(SettingChanged(setting))
}
