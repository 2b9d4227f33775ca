/*
 * Holds two process-wide singletons: a map from each primitive class, void included, to its
 * wrapper, and a settings value read lazily.
 */
package rock.paper.scissors

/** Primitive classes and their wrapper classes (Gson's Primitives). */
object PrimitiveTypes {
    /**
     * Keys are primitive classes such as int.class; wrapper classes are only values.
     */
    @JvmField
    val wrapperTypes: Map<Class<*>, Class<*>> = mapOf(
        Boolean::class.javaPrimitiveType!! to java.lang.Boolean::class.java,
        Byte::class.javaPrimitiveType!! to java.lang.Byte::class.java,
        Char::class.javaPrimitiveType!! to java.lang.Character::class.java,
        Short::class.javaPrimitiveType!! to java.lang.Short::class.java,
        Int::class.javaPrimitiveType!! to java.lang.Integer::class.java,
        Long::class.javaPrimitiveType!! to java.lang.Long::class.java,
        Float::class.javaPrimitiveType!! to java.lang.Float::class.java,
        Double::class.javaPrimitiveType!! to java.lang.Double::class.java,
        Void.TYPE to java.lang.Void::class.java
    )
}

/** nb_settings.json from the OBB directory, read once (ServiceFactory kind 3). */
object LocalSettings {
    /**
     * The initializer runs on first access of value, and later reads reuse its result.
     */
    @JvmField
    val settings: Lazy<Any?> = lazy(ServiceFactory.MOD_CONFIG_JSON)
}
