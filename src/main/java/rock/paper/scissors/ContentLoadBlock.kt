package rock.paper.scissors

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the current page (the one the mods sheet's tutorial button shows) in the web page; back closes it. */
class ContentLoadBlock(val view: InstructionDialogView, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Runs once without suspending, so it returns Unit straight away.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        view.titleView.text = "教程"
        // Back dismisses the sheet holding this view, if it is in one.
        view.backIcon.setOnClickListener { sheetOf(view)?.dismiss() }
        view.webView.loadUrl(SharedState.current.text)
        return Unit
    }
}
