package rock.paper.scissors

import android.content.Context
import com.solvoza.mod.core.moduiconfig.ModUiConfig

/** dp to pixels for this context's display. */
fun Context.dp(value: Float): Float = Checks.dpToPxFloat(this, value)

/** dp to whole pixels for this context's display. */
fun Context.dpInt(value: Float): Int = Checks.dpToPx(this, value)

/** Copies of menu items with one field changed, for the Java listeners. */
object MenuItems {
    @JvmStatic
    fun withState(item: ModUiConfig.SeekBarItem, state: Boolean) = item.copy(state = state)

    @JvmStatic
    fun withProgress(item: ModUiConfig.SeekBarItem, progress: Int) = item.copy(progress = progress)

    @JvmStatic
    fun withLoad(item: ModUiConfig.GameSaveItem, load: Boolean) = item.copy(actionLoad = load)
}
