package rock.paper.scissors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException

/** The catch and combine operators of ValueStream, done with kotlinx flows. */
object StreamOps {
    /** Collects stream into collector; returns the failure the stream raised, or null. */
    suspend fun catchFailure(stream: ValueStream, collector: ViewAction): Throwable? {
        // Set by the wrapping collector, so a failure thrown downstream can be told apart from one
        // the stream raised.
        var downstream: Throwable? = null
        return try {
            stream.collect(ViewAction(null, 0, object : Transform {
                override suspend fun apply(value: Any?): Any? {
                    try {
                        return collector.emitSuspend(value)
                    } catch (e: Throwable) {
                        // Recorded before rethrowing, so the catch below rethrows this exact
                        // instance instead of returning it.
                        downstream = e
                        throw e
                    }
                }
            }))
            // Null means the stream completed without failing.
            null
        } catch (e: Throwable) {
            // Failures of the collector itself and cancellation are not the stream's to catch.
            if (e === downstream || e is CancellationException) throw e
            e
        }
    }

    /** Combines the latest values of sources and runs step with each array. */
    suspend fun combineInto(step: CombineStep, collector: ViewAction, sources: Array<ValueStream>) {
        val flows: List<Flow<Any?>> = sources.map { s -> flow { s.collect(ViewAction(this)) } }
        // Each emission gets its own copy of the array, so step may keep it.
        combine(flows) { it.copyOf() }.collect { step.invoke(collector, it) }
    }
}

/** Emits value to this collector from a suspend function. */
suspend fun ViewAction.emitSuspend(value: Any?): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { c -> emit(value, c) }
