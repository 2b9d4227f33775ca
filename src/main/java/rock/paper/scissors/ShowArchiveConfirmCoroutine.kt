package rock.paper.scissors

/** Suspend lambda that hands its argument to [Host.confirmArchive] together with the captured [scope]. */
fun showArchiveConfirmCoroutine(owner: Host, scope: ArchiveConfirmLambda): suspend (Any?) -> Unit = { value ->
    owner.confirmArchive(scope, value)
}
