package rock.paper.scissors

/** A lazy-value factory: invoking it creates the value of its kind. */
interface KindSupplier : () -> Any? {
    /**
     * invoke forwards here, so implementers define only this.
     */
    fun createByKind(): Any?

    override fun invoke(): Any? = createByKind()
}
