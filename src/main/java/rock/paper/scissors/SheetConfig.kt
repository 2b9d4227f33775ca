@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package rock.paper.scissors

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow

/** A kotlinx MutableSharedFlow, also readable as a FlowSource. */
class SheetConfig(flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow, FlowSource {
    /**
     * JvmStatic lets Java call fetch on the class. The emit waits only when the flow's overflow
     * policy is SUSPEND.
     */
    companion object {
        /** Emits key into flow, waiting while its buffer is full. */
        @JvmStatic
        suspend fun fetch(flow: SheetConfig, key: Any?) = flow.emit(key)
    }
}
