/*
 * When invoked, passes the source streams and the collector to StreamOps.combineInto, with a
 * CombineStep that wraps the transform.
 */
package rock.paper.scissors

class BatchFetchContinuation(
    val sources: Array<ValueStream>,
    val transform: BatchTransform
) : suspend (ViewAction) -> Unit {

    override suspend fun invoke(collector: ViewAction) {
        // 5 selects the transform step within CombineStep
        StreamOps.combineInto(CombineStep(null, transform, 5), collector, sources)
    }
}
