package rock.paper.scissors

import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp's interceptor chain as the code's interceptors see it: the request in flight and
 * [proceed], which hands a request to the rest of the chain and returns its response.
 */
class Chain(private val real: okhttp3.Interceptor.Chain) {
    @JvmField
    val request: Request = real.request()

    fun proceed(request: Request): Response = real.proceed(request)
}
