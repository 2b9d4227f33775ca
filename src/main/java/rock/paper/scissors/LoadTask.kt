package rock.paper.scissors

import com.solvoza.game.ModFuncReceiver
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.UiItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sub-menu sheet's jobs, started in its scope once its views are wired: it shows the rows of
 * the sheet's current menu through the adapter, hands each mod function sent through the store's
 * channel to the game, and shows the game-save events.
 */
class LoadTask(
    val dialog: SheetDialog,
    val view: BaseContentView,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val store = dialog.stateStore
        scope.launch {
            store.currentMenu.collect { value ->
                val menu = value as ModUiConfig.Menu?
                dialog.adapter.setItems(menu?.items)
            }
        }
        scope.launchStoreJobs(store, dialog, view)
        return Unit
    }
}

/** Both menu sheets' store jobs: each mod function sent through the store goes to the game, and its game-save events are shown. */
internal fun CoroutineScope.launchStoreJobs(store: StateStore, dialog: BaseDialog, view: BaseContentView) {
    launch {
        store.modFuncs.collect { ModFuncReceiver.onModFunc(it as UiItem) }
    }
    launch {
        val handler = ArchiveActionHandler(dialog, view)
        store.saveEvents.collect { handler.apply(it) }
    }
}
