package rock.paper.scissors

/** The package's Kotlin files name Kotlin's continuation without importing it. */
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
