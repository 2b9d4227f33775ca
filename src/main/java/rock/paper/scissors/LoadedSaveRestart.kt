package rock.paper.scissors

import android.widget.TextView

import com.solvoza.mod.core.statistics.SlsLog

class LoadedSaveRestart(
    val dialogHost: ConfirmDialogContent,
    val saveSource: SaveEvent,
    val progressDialog: PageController
) {

    suspend operator fun invoke() {
        // Throws ClassCastException unless the confirm button is a TextView; its text is logged as is.
        val editText = dialogHost.confirmButton.root as TextView
        val slsContent = editText.text.toString()

        SlsLog.log(LogEntry(slsContent))

        // Throws ClassCastException unless saveSource is a SaveItemEvent.
        Checks.check(CheckType.SAVE_GAME, SaveRequest((saveSource as SaveItemEvent).item, null))
        progressDialog.dismiss()
        AppGlobals.restartApp(dialogHost.target)
    }
}
