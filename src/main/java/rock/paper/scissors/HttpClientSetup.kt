package rock.paper.scissors

import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * What an HTTP client is built from: OkHttp's builder, its disk cache, the application
 * interceptors ([interceptors]) and the network interceptors ([networkInterceptors]).
 */
class HttpClientSetup(@JvmField val builder: OkHttpClient.Builder) {
    constructor() : this(OkHttpClient.Builder())

    /** Starts from [client]'s settings, keeping its cache, interceptors and connection pool. */
    constructor(client: HttpEngine) : this(client.okHttp.newBuilder())

    var cache: Cache? = null

    @JvmField
    val interceptors: MutableList<Interceptor> = ArrayList()

    @JvmField
    val networkInterceptors: MutableList<Interceptor> = ArrayList()

    fun build(): OkHttpClient {
        cache?.let { builder.cache(it) }
        interceptors.forEach { builder.addInterceptor(Interceptor.toOkHttp(it)) }
        networkInterceptors.forEach { builder.addNetworkInterceptor(Interceptor.toOkHttp(it)) }
        return builder.build()
    }
}

/** An OkHttp client built from a [HttpClientSetup]; Retrofit makes its calls through it. */
class HttpEngine(setup: HttpClientSetup) : okhttp3.Call.Factory {
    @JvmField
    val okHttp: OkHttpClient = setup.build()

    override fun newCall(request: okhttp3.Request): okhttp3.Call = okHttp.newCall(request)
}
