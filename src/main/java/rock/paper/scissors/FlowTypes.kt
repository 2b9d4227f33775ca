@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package rock.paper.scissors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// The flow types the tree names, each a kotlinx flow.

/** A kotlinx MutableStateFlow. */
class StateFlowHandle(flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow, FlowSource {
    /** Sets the value. */
    fun update(value: Any?) {
        // Setting a value equal to the current one notifies no collector.
        this.value = value
    }
}

/** A kotlinx MutableSharedFlow. */
class EventFlow(flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow, FlowSource

/**
 * kotlinx's combine: the latest values of the sources, passed through transform each time one
 * emits. transform is a suspend function of the two values, or of the array of all values.
 */
class CombinedFlow private constructor(flow: Flow<Any?>) : Flow<Any?> by flow, FlowSource {
    @Suppress("UNCHECKED_CAST")
    constructor(first: Flow<*>, second: Flow<*>, transform: Any) :
        this(combine(first, second, transform as suspend (Any?, Any?) -> Any?))

    @Suppress("UNCHECKED_CAST")
    constructor(sources: Array<out Flow<*>>, unused: Any?, transform: Any) :
        this(combine(sources.map { it as Flow<Any?> }, transform as suspend (Array<Any?>) -> Any?))
}

/**
 * Collects upstream into shared in scope as kotlinx's shareIn/stateIn do: at once for Eagerly,
 * on the first subscriber for Lazily, else following the commands of started.
 */
fun launchSharing(
    scope: CoroutineScope,
    context: CoroutineContext,
    upstream: Flow<Any?>,
    shared: MutableSharedFlow<Any?>,
    started: SharingStarted,
    initialValue: Any?,
): Job {
    // UNDISPATCHED starts watching subscriptions before launch returns, so an early subscriber is
    // not missed.
    val start = if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
    return scope.launch(context, start) {
        when {
            started === SharingStarted.Eagerly -> upstream.collect(shared)
            started === SharingStarted.Lazily -> {
                // Waits for the first subscriber; after that collection never stops on its own.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest {
                when (it) {
                    SharingCommand.START -> upstream.collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.tryEmit(initialValue)
                }
            }
        }
    }
}

/** kotlinx's map: each upstream value passed through transform, a suspend function of the value. */
class MappedFlow private constructor(flow: Flow<Any?>) : Flow<Any?> by flow, FlowSource {
    @Suppress("UNCHECKED_CAST")
    constructor(upstream: Flow<*>, transform: Any, completion: Continuation<*>?) :
        this((upstream as Flow<Any?>).map(transform as suspend (Any?) -> Any?))
}
