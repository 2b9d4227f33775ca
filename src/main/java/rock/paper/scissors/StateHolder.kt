@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package rock.paper.scissors

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** A kotlinx MutableStateFlow holding a piece of UI state. */
class StateHolder(flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow, FlowSource
