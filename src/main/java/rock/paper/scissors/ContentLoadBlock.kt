package rock.paper.scissors

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Fills the notice sheet with the current notice text (the one the mods sheet's button shows). */
class ContentLoadBlock(val view: SheetContentView, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        view.text.text = SharedState.current.text
        return Unit
    }
}
