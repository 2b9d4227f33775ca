/*
 * Collects holder.eventFlow into a SuggestionCollector inside a resumable suspend lambda. invoke
 * builds a copy through create and starts it. label 0 starts the collection, and label 1 handles
 * the resume after it suspended.
 */
package rock.paper.scissors

class SuggestionLambda(
    val holder: SuggestionHolder,
    completion: Continuation<Any?>?
) : SuspendBase(2, completion),
    Function2<ScopeOwner, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun invoke(scope: ScopeOwner, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as SuggestionLambda).invokeSuspend(Unit)
        return CoroutineIntrinsics.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                RuntimeChecks.throwOnFailure(result)
                val holder = this.holder
                val source = holder.eventFlow
                // A new collector is built on every start, and it is bound to the same holder
                // whose flow is being collected.
                val collector = SuggestionCollector(holder, 1)
                label = 1
                if (source.collect(collector, this) === suspended) {
                    return suspended
                }
            }
            1 -> RuntimeChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Collecting the source never completes normally
        throw NoWhenBranchMatchedException()
    }

    /**
     * The scope argument is ignored, so each copy differs only in its completion.
     */
    override fun create(it: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuggestionLambda(holder, completion as Continuation<Any?>)
}
