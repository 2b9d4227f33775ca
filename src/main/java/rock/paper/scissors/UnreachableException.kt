package rock.paper.scissors

/** Thrown where a branch the code rules out is reached. */
typealias UnreachableException = NoWhenBranchMatchedException
