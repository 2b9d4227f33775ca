package rock.paper.scissors

import kotlin.coroutines.CoroutineContext

/**
 * Base of the hand-written suspend lambdas: a continuation whose body is [invokeSuspend]; when the
 * body finishes without suspending, its value (or its exception) resumes [completion].
 */
abstract class CoroutineLambda(val arity: Int, val completion: ResumeContinuation<Any?>?) : ResumeContinuation<Any?> {

    /**
     * Returns COROUTINE_SUSPENDED when the body suspends; the body is later resumed through
     * resumeWith.
     */
    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: ResumeContinuation<Any?>): ResumeContinuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /**
     * Needs a completion; with none, reading the context throws.
     */
    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        // invokeSuspend gets the value as the compiled frames do: a failure as its raw marker
        val raw = result.exceptionOrNull()?.let { FailureValue.of(it) } ?: result.getOrNull()
        val outcome = try {
            invokeSuspend(raw)
        } catch (t: Throwable) {
            // A body that throws fails the completion rather than the caller of resumeWith.
            completion!!.resumeWith(Result.failure(t))
            return
        }
        // On suspension the completion is left alone; the later resume reaches it.
        if (outcome !== CoroutineIntrinsics.COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}
