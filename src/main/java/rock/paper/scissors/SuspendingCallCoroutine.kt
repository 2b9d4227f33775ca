package rock.paper.scissors

/** Suspend lambda that calls [SharedFlowHandle.fetch] on the owner's config; the call never returns normally. */
fun suspendingCallCoroutine(owner: DialogManager): suspend TaskScope.() -> Unit = {
    SharedFlowHandle.fetch(owner.sheetConfig, ConfigDefaults.defaultKey)
}
