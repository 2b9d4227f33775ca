package rock.paper.scissors

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend lambda base of the Kotlin frames that write their state machine by hand: resumeWith
 * runs invokeSuspend with the raw result (a value or a failure, as Kotlin's own frames get it)
 * and hands its outcome to the completion, as Kotlin's SuspendLambda does.
 */
abstract class SuspendBase(val arity: Int, @JvmField val completion: Continuation<Any?>?) :
    Continuation<Any?>, java.io.Serializable {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        // A failure is handed in wrapped as a failure value, the raw form invokeSuspend expects.
        var param: Any? = result.fold({ it }, { ResultSupport.failureOf(it) })
        while (true) {
            val next = current.completion
            val outcome: Any? = try {
                val r = current.invokeSuspend(param)
                // The frame resumes later through resumeWith, so nothing is passed upward now.
                if (r === COROUTINE_SUSPENDED) return
                r
            } catch (e: Throwable) {
                // A throw becomes a failure result for the calling frame instead of escaping
                // resumeWith.
                ResultSupport.failureOf(e)
            }
            if (next is SuspendBase) {
                // Unrolls the chain of own frames instead of recursing.
                current = next
                param = outcome
            } else {
                // A foreign continuation takes a Result, so the raw outcome is unwrapped here.
                val error = ResultSupport.exceptionOrNull(outcome)
                // The outermost frame must have a completion; a null one throws here.
                next!!.resumeWith(if (error != null) Result.failure(error) else Result.success(outcome))
                return
            }
        }
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
