package rock.paper.scissors

import android.widget.TextView

import com.solvoza.mod.core.statistics.SlsLog

class SaveGameDialogContinuation(
    val content: ConfirmDialogContent,
    val event: SaveItemSource,
    val dialog: PageController
) {

    suspend operator fun invoke() {
        // Throws ClassCastException unless the confirm button is a TextView; its text is logged as is.
        val confirmButton = content.confirmButton.root as TextView
        val buttonText = confirmButton.text.toString()

        SlsLog.log(LogEntry(buttonText))

        // Throws ClassCastException unless event is a GameSaveItemHolder.
        Checks.check(CheckType.SAVE_GAME, SaveRequest((event as GameSaveItemHolder).item, null))
        dialog.dismiss()
        AppGlobals.restartApp(content.target)
    }
}
