package rock.paper.scissors

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Fills the options dialog: re-register the shake sensor, and turn the prompt off while it is on. */
class PromptTask(val binding: ContentBinding, val dialog: OptionsDialog, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Item 0 is always offered. Item 1 is offered only while the dialog manager's prompt is
        // on.
        val items = mutableListOf(TypedItemData(0, "重新校准摇一摇"))
        if (AppGlobals.getDialogManager().promptEnabled) {
            items.add(TypedItemData(1, "关闭摇一摇提示"))
        }
        // Replaces the whole list, so filling the dialog again never duplicates items.
        dialog.adapter.setItems(items)
        return Unit
    }
}

/** Tells the player that an option was applied. */
class LaunchBlock(val itemData: ItemData, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // The item's string form starts the text. The toast uses the app's base context, not the
        // dialog's.
        Toast.makeText(AppGlobals.getBaseContext(), "$itemData: 已生效", Toast.LENGTH_SHORT).show()
        return Unit
    }
}
