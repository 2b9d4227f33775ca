package rock.paper.scissors

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * What an HTTP client is built from: OkHttp's builder, its disk cache, the application
 * interceptors ([interceptors]) and the network interceptors ([networkInterceptors]).
 */
class HttpClientSetup(@JvmField val builder: OkHttpClient.Builder) {
    constructor() : this(OkHttpClient.Builder())

    /** Starts from [client]'s settings, keeping its cache, interceptors and connection pool. */
    constructor(client: OkHttpClient) : this(client.newBuilder())

    var cache: Cache? = null

    @JvmField
    val interceptors: MutableList<Interceptor> = ArrayList()

    @JvmField
    val networkInterceptors: MutableList<Interceptor> = ArrayList()

    /**
     * Each call adds both lists to the same builder again, so a second build registers every
     * interceptor twice.
     */
    fun build(): OkHttpClient {
        // A null cache leaves whatever cache the builder already had.
        cache?.let { builder.cache(it) }
        interceptors.forEach { builder.addInterceptor(it) }
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        return builder.build()
    }
}
