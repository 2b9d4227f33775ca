package rock.paper.scissors

class BatchFetchContinuation(
    val sources: Array<ValueStream>,
    val scope: BatchTransform
) : suspend (ViewAction) -> Unit {

    /**
     * Each call combines all sources into the given collector.
     */
    override suspend fun invoke(collector: ViewAction) {
        // 5 selects the transform step within CombineStep
        StreamOps.combineInto(CombineStep(null, scope, 5), collector, sources)
    }
}
