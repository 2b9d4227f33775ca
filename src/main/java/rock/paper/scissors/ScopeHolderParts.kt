package rock.paper.scissors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// The pieces ScopeHolder builds its shared source from: the parent's flow with start and
// completion callbacks, each a kotlinx flow operator.

/** The parent a ScopeHolder shares: its flow of items. */
class JobParent(@JvmField val holder: Flow<Any?>)

/** Start callback of a ScopeHolder's source; no tracker is attached, so it has nothing to report. */
class ScopeCallback(val owner: ScopeHolder, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Empty body: the start callback emits nothing before the holder's items, so collectors see
     * the items unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {}
}

/** Completion callback of a ScopeHolder's source; no tracker is attached, so it has nothing to report. */
class ScopeStateBlock(val owner: ScopeHolder, completion: Continuation<*>?, val label: Int) :
    suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    /**
     * Empty body: completion, normal or with a cause, adds nothing after the items. cause is null
     * when the upstream ends normally.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {}
}

/** kotlinx's onStart: runs callback before the holder's items. */
class ContextBinder(callback: ScopeCallback, holder: Flow<Any?>) :
    Flow<Any?> by holder.onStart({ callback(this) })

/** kotlinx's onCompletion: runs block after the upstream's items end. */
class ChannelFactory(upstream: ContextBinder, block: ScopeStateBlock) :
    Flow<Any?> by upstream.onCompletion({ block(this, it) })
