package rock.paper.scissors

/** Where the mod and update server is, and the token the API sends. */
object ApiConstants {
    /** System property naming the server's base URL (the tests' loopback mod server sets it). */
    const val BASE_URL_SETTING = "mod.server.url"

    /** System property naming the API token. */
    const val TOKEN_SETTING = "mod.server.token"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(BASE_URL_SETTING, "http://localhost:8765/")

    @JvmStatic
    val token: String
        get() = System.getProperty(TOKEN_SETTING, "")
}

/** The mod server API (ServiceFactory kind 4), created on first use. */
object ApiClient {
    @JvmStatic
    val api: ApiService by lazy { ServiceFactory.API_SERVICE.createByKind() as ApiService }
}
