@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package rock.paper.scissors

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow

/** A kotlinx MutableSharedFlow under the name its callers use. */
class SheetConfig(flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow, FlowSource {
    companion object {
        /** Emits key into config, waiting while its buffer is full. */
        @JvmStatic
        suspend fun fetch(config: SheetConfig, key: Any?) = config.emit(key)
    }
}
