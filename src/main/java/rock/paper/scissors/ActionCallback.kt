package rock.paper.scissors

import kotlinx.coroutines.CoroutineScope

/** Runs an ActionDialog's action in the coroutine it is launched as. */
class ActionCallback(val dialog: ActionDialog, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used. The action runs on whatever dispatcher launches this callback, and
     * completion is not kept.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.runAction()
    }
}
