package rock.paper.scissors

/**
 * Collects the mod list's load-state flow into a ModListCollector for the sheet's view until the collection ends.
 */
class ModEntryUpdateCoroutine(
    val sheet: SuggestionHolder,
    val binding: ArchiveToolbarView,
    completion: ResumeContinuation<Any?>?,
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(first: Any?, second: Any?): Any? {
        return (create(first as ScopeOwner, second as ResumeContinuation<Any?>) as ModEntryUpdateCoroutine)
            .invokeSuspend(UnitResult.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.consume(result)
        } else {
            ResultChecks.consume(result)
            val modListAdapter = sheet.modListAdapter
            val keySelector = DefaultKeySelector.INSTANCE
            val equivalence = DefaultEquivalence.INSTANCE
            // The flow is wrapped at most once, because an existing DistinctFlow with the same
            // selector and equivalence is reused.
            var stateFlow = modListAdapter.stateFlow
            // Reuse the flow only if it is already a DistinctFlow with the default selector and equivalence
            if (stateFlow !is DistinctFlow
                || stateFlow.keySelector !== keySelector
                || stateFlow.equivalence !== equivalence
            ) {
                stateFlow = DistinctFlow(stateFlow, keySelector)
            }
            val collector = ModListCollector(sheet, 3, binding)
            // The label is set before collect so that a resume after suspension goes straight to
            // completion.
            label = 1
            if (stateFlow.collect(collector, this) === suspended) {
                return suspended
            }
        }
        return UnitResult.INSTANCE
    }

    /**
     * The value argument is ignored; each copy keeps only the sheet, its view and the new
     * completion.
     */
    override fun create(value: Any?, completion: ResumeContinuation<Any?>): ResumeContinuation<Any?> {
        return ModEntryUpdateCoroutine(sheet, binding, completion)
    }
}
