package rock.paper.scissors

import kotlinx.coroutines.flow.Flow

/** A flow handed on under its own type; collecting it collects [source]. */
class WrappedFlow(val source: Flow<Any?>) : Flow<Any?> by source
