/*
 * Wraps a call to holder.collectInto as a resumable suspend lambda that takes a ViewAction. create
 * copies the lambda with its argument stored in value, and invoke then runs that copy, which
 * either finishes at once or returns the suspended marker.
 */
package rock.paper.scissors

class ItemCollector(
    holder: ItemSource,
    completion: Continuation<Any?>?
) : SuspendBase(2, completion),
    Function2<ViewAction, Continuation<*>, Any> {

    val holder: ItemSource = holder
    var value: Any? = null
    var label: Int = 0

    override fun invoke(p1: ViewAction, p2: Continuation<*>): Any =
        (create(p1, p2) as ItemCollector).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any {
        val suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                RuntimeChecks.throwOnFailure(result)
                val collector = value as ViewAction
                label = 1
                if (holder.collectInto(collector, this) === suspended) {
                    return suspended
                }
            }
            1 -> RuntimeChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * The argument is kept in value because invokeSuspend reads the collector from there, not from
     * a parameter.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ItemCollector(holder, completion as Continuation<Any?>).also {
            it.value = value
        }
}
