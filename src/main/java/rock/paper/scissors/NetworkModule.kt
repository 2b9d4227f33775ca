package rock.paper.scissors

import okhttp3.Interceptor

/** The shared HTTP client and the interceptors the clients are built with. */
object NetworkModule {
    /** The cached client (ServiceFactory kind 0), built on first use. */
    @JvmField
    val client: Lazy<Any?> = lazy(ServiceFactory.HTTP_CACHE_CLIENT)

    /** First application interceptor of the cached client: passes requests through unchanged. */
    @JvmField
    val primaryInterceptor: Interceptor = CacheControlInterceptor(0)

    /** Network interceptor of the derived client: makes responses cacheable for a year. */
    @JvmField
    val extraInterceptor: Interceptor = CacheControlInterceptor(1)
}
