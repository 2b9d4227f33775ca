package rock.paper.scissors

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.UiItem
import com.solvoza.mod.core.statistics.SlsLog
import rock.paper.scissors.ModUiConfigAdapter.Companion.requestStorageAccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves (SaveFileCopier) or loads (SaveFileProvider.restore) the item's slot on the IO dispatcher;
 * events gets SaveAction first and SaveItemHolder with the result after. When a rule reads the
 * sdcard, storage access is asked for first on the game activity the menu is shown over.
 */
fun runGameSave(item: ModUiConfig.GameSaveItem, events: MutableSharedFlow<Any?>) =
    AppGlobals.mainScope.launch {
        if (item.rules.any { it.sdcard }) {
            AppGlobals.pluginActivityMonitor?.menuShownFor?.requestStorageAccess()
        }
        val request = SaveRequest(item, null)
        events.emit(SaveAction(request))
        val success = withContext(Dispatchers.IO) {
            if (item.actionLoad) {
                SaveFileProvider.restore(item)
            } else {
                SaveFileCopier(item, null).invokeSuspend(Unit) as Boolean
            }
        }
        events.emit(SaveItemHolder(request, success))
    }

/** Logs a menu row's action as the local_mod_menu_func_click event, with its code and name. */
fun logMenuClick(item: UiItem) {
    val (code, name) = when (item) {
        is ModUiConfig.SwitchItem -> item.code to item.name
        is ModUiConfig.ButtonItem -> item.code to item.name
        is ModUiConfig.DebugButtonItem -> item.code to item.name
        is ModUiConfig.SubMenuItem -> item.code to item.name
        is ModUiConfig.SeekBarItem -> item.code to item.name
        is ModUiConfig.LinkButtonItem -> item.code to item.name
        is ModUiConfig.GameSaveItem -> item.slotId.toString() to item.name
        is ModUiConfig.SubMenuPlayerModItem -> item.gameId to item.name
        is ModUiConfig.StateLabelItem -> "" to item.name
        else -> "" to ""
    }
    SlsLog.log(LogEventMenuFuncClick(code, name))
}

/** Restarts the game once a loaded save is confirmed. */
fun restartAfterLoad(restart: SaveGameDialogContinuation) {
    AppGlobals.mainScope.launch { restart() }
}

/**
 * Warns before a save is loaded over the game's progress; onConfirm runs when the player chooses
 * "使用", cancel just closes the warning.
 */
fun confirmLoad(context: ViewContext, onConfirm: Runnable) {
    val dialog = AppGlobals.getDialogManager().getDialogs(context).firstOrNull { it is PageController && it !is ConfirmDialog }
        as PageController? ?: PageController(context)
    val view = dialog.contentLayout
    view.title.text = "提示"
    view.message.text = SpannableString(LOAD_WARNING).apply {
        setSpan(ForegroundColorSpan(Color.parseColor("#FF1383EB")), 46, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    (view.cancelButton.root as TextView).text = "取消"
    (view.confirmButton.root as TextView).text = "使用"
    dialog.onConfirm = { _: Any? -> dialog.dismiss(); onConfirm.run() }
    dialog.onCancel = { _: Any? -> dialog.dismiss() }
    dialog.show()
}

private const val LOAD_WARNING = "使用存档后，将会覆盖相关游戏进度，若您想保留自己的游戏数据，请先上传存档保存至本地后在使用\n说明：使用存档需重启游戏"
