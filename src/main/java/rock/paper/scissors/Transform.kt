package rock.paper.scissors

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Maps a result to a new value, given the continuation it resumes: a flow collector whose emit
 * is apply. Java implementers override the form with an explicit continuation, Kotlin ones the
 * suspend form; each form reaches the other.
 */
interface Transform {
    /**
     * Each default reaches the other form, so an implementation must override at least one of
     * them.
     */
    fun apply(result: Any?, cont: ResumeContinuation<Any?>): Any? = TransformCalls.applySuspend(this, result, cont)

    suspend fun apply(value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { c -> apply(value, ContinuationAdapter.of(c)) }
}
