package rock.paper.scissors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Thrown into the transform of a value when a newer value replaces it. */
class ChildCancelledException : kotlinx.coroutines.CancellationException("Child of the scoped flow was cancelled")

/** A Transform that emits each value to a kotlinx collector. */
class CollectorTransform(private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>) : Transform {
    override suspend fun apply(value: Any?): Any? {
        // emit suspends until the collector takes the value, so the transform waits on a slow
        // collector.
        collector.emit(value)
        return Unit
    }
}

/**
 * Body of a transform-latest flow: for each upstream value it cancels the transform of the
 * previous value and starts the host's transform of the new one into the collector.
 */
class ProgressLambda(
    private val owner: SuspendLambda,
    private val collector: Transform,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Job of the last value's transform; null before the first value arrives.
        var previous: Job? = null
        @Suppress("UNCHECKED_CAST")
        val transform = owner.host as suspend (Transform, Any?) -> Unit
        owner.source.collect { value ->
            previous?.apply {
                // Cancels the old transform and waits for it before the next one starts, so two
                // transforms never run at once.
                cancel(ChildCancelledException())
                join()
            }
            // UNDISPATCHED runs the transform in this thread up to its first suspension before
            // collect takes the next value.
            previous = scope.launch(start = CoroutineStart.UNDISPATCHED) { transform(collector, value) }
        }
    }
}
