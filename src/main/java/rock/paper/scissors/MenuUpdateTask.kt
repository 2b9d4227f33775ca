package rock.paper.scissors

import android.view.View
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The menu sheet's jobs, started in its scope once its views are wired: it shows the current menu
 * (title, back button off on the main menu, rows through the adapter), hands each mod function
 * sent through the store's channel to the game, and shows the game-save events.
 */
class MenuUpdateTask(
    val sheet: MenuBottomSheet,
    val view: MenuBinding,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val store = sheet.viewBinding
        scope.launch {
            store.collector.collect { value ->
                val menu = value as ModUiConfig.Menu?
                val main = AppGlobals.getModUiConfig().state.value?.mainMenu
                view.title.text = menu?.title ?: ""
                view.editButton.visibility = if (menu != null && menu.code != main?.code) View.VISIBLE else View.GONE
                sheet.adapter.setItems(menu?.items)
            }
        }
        scope.launchStoreJobs(store, sheet, view)
        return Unit
    }
}
