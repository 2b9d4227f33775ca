package rock.paper.scissors

/** The Moshi the HTTP converters use (ServiceFactory kind 21), as a [ConverterProvider]. */
object MapperProvider {
    private val moshi: Lazy<Any?> = lazy(ServiceFactory.JSON_MAPPER)

    @JvmStatic
    fun mapper(): ConverterProvider {
        val mapper = moshi.value as Moshi
        return ConverterProvider { type, qualifiers, name -> mapper.adapter<Any>(type, qualifiers, name) }
    }
}
