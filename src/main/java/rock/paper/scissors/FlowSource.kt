package rock.paper.scissors

import kotlinx.coroutines.flow.Flow

/** A kotlinx flow of untyped values. */
interface FlowSource : Flow<Any?>
