package rock.paper.scissors

import android.widget.TextView

import com.solvoza.mod.core.statistics.SlsLog

class LoadedSaveRestart(
    val content: ConfirmDialogContent,
    val event: SaveEvent,
    val dialog: PageController
) {

    suspend operator fun invoke() {
        // Throws ClassCastException unless the confirm button is a TextView; its text is logged as is.
        val confirmButton = content.confirmButton.root as TextView
        val buttonText = confirmButton.text.toString()

        SlsLog.log(LogEntry(buttonText))

        // Throws ClassCastException unless event is a SaveItemEvent.
        Checks.check(CheckType.SAVE_GAME, SaveRequest((event as SaveItemEvent).item, null))
        dialog.dismiss()
        AppGlobals.restartApp(content.target)
    }
}
