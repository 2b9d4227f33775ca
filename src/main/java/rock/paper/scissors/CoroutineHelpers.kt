package rock.paper.scissors

import kotlinx.coroutines.channels.Channel

/** A kotlinx channel of untyped values. */
typealias ValueChannel = Channel<Any?>

/** A token a scope registers with while it works. */
class ScopeToken

/** The scopes currently registered. */
class ScopeRegistry {
    /**
     * Registering a token twice keeps one entry; unregistering an absent token does nothing.
     */
    private val tokens = LinkedHashSet<ScopeToken>()

    @Synchronized
    fun register(token: ScopeToken) {
        tokens.add(token)
    }

    @Synchronized
    fun unregister(token: ScopeToken) {
        tokens.remove(token)
    }
}

/** An owner of a scope registry. */
interface RegistryHolder {
    /**
     * The registry scopes of this owner register with.
     */
    val registry: ScopeRegistry
}

/** Keys the config fetch uses. */
object ConfigDefaults {
    /** The key fetch emits when no other is given. */
    @JvmField
    val defaultKey: Any? = null
}

/** Thrown to end a wait early; owner says whose wait it ends. */
class FlowAbortedException(val owner: Any) : kotlinx.coroutines.CancellationException("Flow was aborted, no more elements needed")

/** Receives the width a producer produces for, in the producer's scope. */
fun interface ResultTarget {
    suspend fun onResult(producer: ResultProducer, width: Int, scope: kotlinx.coroutines.CoroutineScope)
}

/**
 * Produces a result for an awaiter by handing the width to a target; the target may end the
 * wait early with abort().
 */
class ResultProducer(val owner: ResultAwaiter, val isLoading: Boolean) {
    /**
     * Runs in the caller's scope; if the target calls abort, this call ends with
     * FlowAbortedException.
     */
    suspend fun produce(width: Int, target: ResultTarget, scope: kotlinx.coroutines.CoroutineScope) {
        target.onResult(this, width, scope)
    }

    /**
     * Always throws; a catcher tells whose wait ended by the exception's owner.
     */
    fun abort(): Nothing = throw FlowAbortedException(owner)
}
