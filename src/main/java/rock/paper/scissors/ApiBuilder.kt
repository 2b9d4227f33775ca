package rock.paper.scissors

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/** Retrofit's builder: base URL, the HTTP client and the converter factories. */
class ApiBuilder {
    /**
     * Empty until applyDefaults or a caller sets it. Retrofit rejects an empty base URL, and
     * relative paths need a trailing slash.
     */
    var baseUrl: String = ""
    var client: OkHttpClient? = null

    @JvmField
    val converterFactories: MutableList<Converter.Factory> = ArrayList()

    /** Takes the base URL from the server setting ([ApiConstants.baseUrl]). */
    fun applyDefaults() {
        baseUrl = ApiConstants.baseUrl
    }

    fun build(): ServiceClient {
        val builder = Retrofit.Builder().baseUrl(baseUrl)
        // Without a client, Retrofit makes its own default OkHttpClient.
        client?.let { builder.callFactory(it) }
        // Converters are tried in the order they were added.
        converterFactories.forEach { builder.addConverterFactory(it) }
        return ServiceClient(builder.build())
    }
}

/** A built Retrofit: creates API interfaces whose calls are HTTP requests. */
class ServiceClient(@JvmField val retrofit: Retrofit) {
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
