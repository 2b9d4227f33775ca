package rock.paper.scissors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlin.coroutines.CoroutineContext

// The flow pieces ChannelDispatcher's flow constructors are built from, each a kotlinx flow.

object Flows {
    /** kotlinx's MutableStateFlow(initial). */
    @JvmStatic
    fun stateFlow(initial: Any?) = StateFlowHandle(MutableStateFlow(initial))

    /** kotlinx's MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow). */
    @JvmStatic
    fun sharedFlow(replay: Int, extraBufferCapacity: Int, policy: OverflowPolicy) =
        EventFlow(MutableSharedFlow(replay, extraBufferCapacity, policy.overflow))
}

/** A state flow seen read-only (kotlinx's asStateFlow). */
class ReadOnlyValueFlow(flow: StateFlow<Any?>) : StateFlow<Any?> by flow

/** The app-wide state the module list is combined with; null until something sets it. */
object GlobalState {
    /**
     * Starts at null, so a combine with this source can emit at once with a null state.
     */
    @JvmField
    val source = StateFlowHandle(MutableStateFlow(null))
}

/**
 * The combine steps of the module list: 3 keeps the items whose text holds the keyword (all for
 * ""), 2 passes the list on beside the global state.
 */
class FlowTransform(val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (Any?, Any?) -> Any? {
    /**
     * Kind 3 with keyword "map" keeps "Big Map" and drops "Road", since case is ignored; a
     * non-list first value passes through unchanged.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        3 -> {
            // A null keyword counts as empty, so every item is kept.
            val keyword = second?.toString().orEmpty()
            (first as? Iterable<*>)?.filter { keyword.isEmpty() || it.toString().contains(keyword, true) } ?: first
        }
        else -> first
    }
}

/** A cold flow whose body is the block (kotlinx's flow { }). */
class BlockFlow(block: FlowBlock) : Flow<Any?> by flow({ block.run(this) })

/** The body of a dispatcher's event flow: it re-emits what the dispatcher's subscribed flow carries. */
class FlowBlock(val dispatcher: ChannelDispatcher, @Suppress("UNUSED_PARAMETER") completion: Any?) {
    // dispatcher.context must hold a Flow by the time this runs; the cast is checked only here.
    @Suppress("UNCHECKED_CAST")
    suspend fun run(collector: FlowCollector<Any?>) = (dispatcher.context as Flow<Any?>).collect(collector)
}

/** A shared flow that runs the block whenever a collector subscribes (kotlinx's onSubscription). */
class SubscribedFlow(flow: EventFlow, block: SubscriptionBlock) :
    Flow<Any?> by flow.onSubscription({ block.run() })

/** Run on each subscription of a dispatcher's event flow: buffered events are replayed into it. */
class SubscriptionBlock(val dispatcher: ChannelDispatcher, @Suppress("UNUSED_PARAMETER") completion: Any?) {
    suspend fun run() {
        // Drains only events already buffered, oldest first, and stops at the first empty or
        // closed receive without suspending on the channel.
        val buffer = dispatcher.client as EventBuffer
        val events = dispatcher.deviceInfo as EventFlow
        // emit may still suspend when the event flow's buffer is full under a SUSPEND policy.
        while (true) events.emit(buffer.channel.tryReceive().getOrNull() ?: return)
    }
}

/** The events received before anyone collects (a kotlinx Channel). */
class EventBuffer {
    /**
     * Unlimited capacity, so sends never suspend or drop; events wait here until a subscription
     * drains them.
     */
    val channel = Channel<Any?>(Channel.UNLIMITED)

    fun close(cause: Throwable?) = channel.close(cause)
}

/** A launched job, with kotlinx's completion hook. */
class LaunchedJob(val job: Job) : Job by job {
    /**
     * With onCancelling true the handler runs when cancelling starts; with invokeImmediately it
     * runs at once for a job already done.
     */
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun onCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: JobEndHandler) =
        job.invokeOnCompletion(onCancelling, invokeImmediately) { handler.onEnd(it) }
}

object Coroutines {
    /** Checks.launch (launch with a default-argument mask), as a LaunchedJob. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int) =
        LaunchedJob(Checks.launch(scope, context, start, block, mask))
}

/** When a dispatcher's collecting job ends, its event buffer is closed with the job's cause. */
class JobEndHandler(val kind: Int, val dispatcher: ChannelDispatcher) {
    /**
     * Closing keeps what is buffered: tryReceive still returns those events until the channel is
     * empty.
     */
    fun onEnd(cause: Throwable?) {
        (dispatcher.client as EventBuffer).close(cause)
    }
}

/** The first step of the module list: the downloaded mods, with no list as an empty one. */
class ModsMapping : suspend (Any?) -> Any? {
    /**
     * A null download result becomes an empty list, so later steps filter a list rather than null.
     */
    override suspend fun invoke(mods: Any?): Any? = mods ?: emptyList<Any?>()
}

/** The job of a dispatcher over a source: every value of the source goes into its event flow. */
class CollectEventsBlock(val source: Flow<Any?>, val dispatcher: ChannelDispatcher, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val events = dispatcher.deviceInfo as EventFlow
        // Each value waits for emit, so a full event flow under SUSPEND slows collection of the
        // source.
        source.collect { events.emit(it) }
    }
}
