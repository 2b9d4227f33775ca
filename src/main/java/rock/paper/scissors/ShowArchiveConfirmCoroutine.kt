package rock.paper.scissors

/** Suspend lambda that hands its argument to [Host.confirmArchive] together with the captured [collector]. */
fun showArchiveConfirmCoroutine(owner: Host, collector: ArchiveConfirmLambda): suspend (Any?) -> Unit = { value ->
    owner.confirmArchive(collector, value)
}

/** Runs the host's suspend transform with collector and value. */
suspend fun Host.confirmArchive(collector: Any?, value: Any?): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { c -> invoke(collector, value, c) }
