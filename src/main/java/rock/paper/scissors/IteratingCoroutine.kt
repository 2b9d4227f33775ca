package rock.paper.scissors

import java.util.concurrent.Callable

/**
 * Registers [scope] with the owner's registry, then for every element received from [values]
 * calls [producer] and sends its result to [channel]; the registration is always removed afterwards.
 */
fun iteratingCoroutine(
    owner: RegistryHolder,
    scope: ScopeToken,
    values: ValueChannel,
    producer: Callable<Any>,
    channel: ValueChannel,
): suspend TaskScope.() -> Unit = {
    val registry = owner.registry
    registry.register(scope)
    try {
        val iterator = values.iterator()
        while (iterator.hasNext()) {
            // The element's value is ignored; each received element triggers exactly one producer
            // call.
            iterator.next()
            val value = producer.call()
            channel.send(value)
        }
    } finally {
        // Also runs when producer or send throws, so the scope never stays registered.
        registry.unregister(scope)
    }
}
