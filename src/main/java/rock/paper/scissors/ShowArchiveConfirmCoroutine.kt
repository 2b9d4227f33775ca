package rock.paper.scissors

/** Suspend lambda that hands its argument to [Host.confirmArchive] together with the captured [scope]. */
fun showArchiveConfirmCoroutine(owner: Host, scope: ArchiveConfirmLambda): suspend (Any?) -> Unit = { value ->
    owner.confirmArchive(scope, value)
}

/** Runs the host's suspend transform with collector and value. */
suspend fun Host.confirmArchive(collector: Any?, value: Any?): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { c -> invoke(collector, value, c) }
