package rock.paper.scissors

/** Suspend lambda that calls [SheetConfig.fetch] on the owner's config; the call never returns normally. */
fun suspendingCallCoroutine(owner: ItemRepository): suspend TaskScope.() -> Unit = {
    SheetConfig.fetch(owner.sheetConfig, ConfigDefaults.defaultKey)
}
