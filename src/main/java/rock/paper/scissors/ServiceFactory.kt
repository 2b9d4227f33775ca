/*
 * Builds one of many shared objects, chosen by an integer kind that each companion constant fixes
 * when it is created. createByKind switches on kind and either builds the value inline or hands
 * off to buildHttpClient, createPaint, readBooleanConfig or readStringConfig, which switch on kind
 * again to pick their variant. Most host settings are read from HostConfig.provider inside
 * runCatching, so a throwing provider gives a default such as "", false or 0 instead of an
 * exception. The factory holds no state besides kind, so each call repeats the work.
 */
package rock.paper.scissors

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.hardware.SensorManager
import android.os.Build
import android.os.Process
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.util.Objects
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * kind is fixed per instance and is read on every call to choose a branch in createByKind and in
 * the helper methods.
 */
class ServiceFactory(@JvmField val kind: Int) : LambdaBase(0), KindSupplier {


    companion object {
        /**
         * Kind 0 builds a standalone client with its own disk cache instead of extending
         * NetworkModule.client.
         */
        @JvmField
        val HTTP_CACHE_CLIENT = ServiceFactory(0)

        /** Kind 1: the cached client plus the network interceptor that rewrites cache headers. */
        @JvmField
        val LONG_CACHE_CLIENT = ServiceFactory(1)

        @JvmField
        val GSON = ServiceFactory(2)

        @JvmField
        val MOD_CONFIG_JSON = ServiceFactory(3)

        @JvmField
        val API_SERVICE = ServiceFactory(4)

        @JvmField
        val ADVICE_AGE = ServiceFactory(5)

        @JvmField
        val CONFIG = ServiceFactory(6)

        @JvmField
        val GAME_ID = ServiceFactory(7)

        @JvmField
        val GDPR = ServiceFactory(8)

        @JvmField
        val GH_VERIFY_ID_CARD = ServiceFactory(9)

        @JvmField
        val LOG_CONFIG = ServiceFactory(10)

        @JvmField
        val ORI_ACTIVITY_NAME = ServiceFactory(11)

        @JvmField
        val NB_ID = ServiceFactory(12)

        @JvmField
        val ORI_PACKAGE_NAME = ServiceFactory(13)

        @JvmField
        val PKG_ID = ServiceFactory(14)

        @JvmField
        val PKG_VERSION = ServiceFactory(15)

        @JvmField
        val ABI = ServiceFactory(16)

        @JvmField
        val RAW_STRING = ServiceFactory(17)

        @JvmField
        val SENSOR_MANAGER = ServiceFactory(18)

        @JvmField
        val PAINT_SRC_IN = ServiceFactory(19)

        @JvmField
        val PAINT_DEFAULT = ServiceFactory(20)

        @JvmField
        val JSON_MAPPER = ServiceFactory(21)

        /**
         * Kind 22 has no branch in createByKind, so this instance falls to the else branch and
         * yields null.
         */
        @JvmField
        val LOGGER_HOLDER = ServiceFactory(22)
    }

    /**
     * Returns the value for this kind, or null for any kind without a branch; kind 3 also yields
     * null when the settings file is missing or empty.
     */
    override fun createByKind(): Any? {
        return when (kind) {
            // Kinds 0 and 1 share one branch because buildHttpClient tells them apart by kind.
            0,
            1 -> buildHttpClient()

            2 -> com.google.gson.Gson()

            // Reads nb_settings.json from the OBB directory and parses it leniently into a map
            3 -> Checks.appContext().let { ctx ->
                File(ctx.obbDir, "nb_settings.json").takeIf { it.exists() && it.isFile }?.let {
                    val text = it.readText(Charsets.UTF_8)
                    val json = ItemIdLookup.gson()
                    val reader = JsonTokenReader(StringReader(text))
                    // The flag saved here is the mapper's default, not the reader's own, and the
                    // finally block writes it into the reader once the map has been read.
                    val oldLenient = json.defaultLenient
                    reader.lenient = true
                    var isEmpty = true
                    var settings: Any? = null

                    try {
                        // Peeking first separates an empty file from a truncated one: an
                        // EOFException before isEmpty is cleared leaves settings null, while one
                        // during the map read becomes a JsonSyntaxException.
                        reader.peek()
                        isEmpty = false
                        settings = json.adapterFor(TypeKey(Map::class.java)).read(reader)
                    } catch (e: EOFException) {
                        // An empty document yields null
                        if (!isEmpty) {
                            throw JsonSyntaxException(e)
                        }
                    } catch (e: IllegalStateException) {
                        throw JsonSyntaxException(e)
                    } catch (e: IOException) {
                        throw JsonSyntaxException(e)
                    } catch (e: AssertionError) {
                        // The error is rethrown with a prefixed message and keeps the original as
                        // its cause.
                        throw AssertionError("AssertionError (GSON 2.8.5): " + e.message, e)
                    } finally {
                        reader.lenient = oldLenient
                    }

                    if (settings != null) {
                        try {
                            // This check runs only when a map was read. A peek result other than
                            // 10 is rejected as a document that was not fully consumed.
                            if (reader.peek() != 10) {
                                throw JsonSyntaxException("JSON document was not fully consumed.")
                            }
                        } catch (e: MalformedJsonException) {
                            throw JsonSyntaxException(e)
                        } catch (e: IOException) {
                            throw JsonSyntaxException(e)
                        }
                    }

                    // The lookup falls back to Map::class.java when the table has no entry, and
                    // casting null gives null, so an empty file returns null just as a missing one
                    // does.
                    val wrapperType = PrimitiveTypes.wrapperTypes[Map::class.java]
                    (wrapperType ?: Map::class.java).cast(settings) as Map<*, *>?
                }
            }

            4 -> ApiBuilder().let {
                it.applyDefaults()
                val client = NetworkModule.client.value as OkHttpClient
                // If the shared client is null, requireNonNull throws a NullPointerException with
                // the message client == null before the builder is touched.
                Objects.requireNonNull(client, "client == null")
                it.client = client
                val mapper = MapperProvider.mapper()
                // The wrapping converter factory is appended to the builder's list after
                // applyDefaults has run.
                it.converterFactories.add(WrappingConverterFactory(mapper, true, false, false))
                it.build().create(ApiService::class.java)
            }

            // Any exception from the provider gives an advice age of 0.
            5 -> runCatching { HostConfig.provider.getAdviceAge() }.getOrDefault(0)

            // All these kinds resolve to strings; readStringConfig switches on kind again, and
            // kind 17 reaches its else branch.
            6,
            7,
            10,
            11,
            12,
            13,
            14,
            15,
            17,
            -> readStringConfig()

            8,
            9 -> readBooleanConfig()

            // Starts from ARM64_V8A and moves to ARMEABI_V7A only when a check shows a 32-bit
            // process, so a missing Unsafe class or instance leaves the 64-bit answer.
            16 -> {
                var abi = AbiType.ARM64_V8A
                val fallbackAbi = AbiType.ARMEABI_V7A

                if (Build.VERSION.SDK_INT < 23) {
                    // Without Process.is64Bit(), a 4-byte address size from Unsafe marks a 32-bit process
                    var unsafeClass: Class<*>? = null

                    try {
                        unsafeClass = Class.forName("sun.misc.Unsafe")
                    } catch (e: Exception) {
                    }

                    if (unsafeClass != null) {
                        var unsafeObj: Any? = null

                        try {
                            // The instance is tried under theUnsafe first and THE_ONE second; if
                            // neither can be read, unsafeObj stays null and the ABI stays 64-bit.
                            val unsafeField = unsafeClass.getDeclaredField("theUnsafe")
                            unsafeField.setAccessible(true)
                            unsafeObj = unsafeField.get(null)
                        } catch (e: Exception) {
                            try {
                                val unsafeField = unsafeClass.getDeclaredField("THE_ONE")
                                unsafeField.setAccessible(true)
                                unsafeObj = unsafeField.get(null)
                            } catch (e: Exception) {
                            }

                        }

                        if (unsafeObj != null) {
                            val addressSizeMethod = unsafeClass.getMethod("addressSize")

                            if (addressSizeMethod != null) {
                                addressSizeMethod.setAccessible(true)

                                // This return leaves createByKind at once with the 32-bit ABI and
                                // skips the final return abi.
                                if (addressSizeMethod.invoke(unsafeObj) == 4) {
                                    return fallbackAbi
                                }
                            }
                        }
                    }
                } else {
                    if (!Process.is64Bit()) {
                        abi = fallbackAbi
                    }
                }

                return abi
            }

            // The sensor service is fetched from the application object held by AppGlobals.
            18 -> AppGlobals.app().getSystemService(Context.SENSOR_SERVICE) as SensorManager

            19,
            20,
            -> createPaint()

            21 -> JsonMapper(JsonMapperBuilder())
            else -> null
        }
    }

    /**
     * Kind 0 builds its own client, and every other kind (only kind 1 reaches here from
     * createByKind) derives one from NetworkModule.client.
     */
    fun buildHttpClient(): OkHttpClient {
        return when (kind) {
            0 -> {
                val setup = HttpClientSetup()
                // The cache sits under httpCaches in the app cache directory, capped at 10L * 1024
                // * 1024 = 10,485,760 bytes.
                setup.cache = Cache(File(AppGlobals.app().cacheDir, "httpCaches"), 10L * 1024 * 1024)
                val interceptors = setup.interceptors
                // Interceptors run in the order they are added: the shared primary one first, then
                // CacheControlInterceptor(2).
                interceptors.add(NetworkModule.primaryInterceptor)
                interceptors.add(CacheControlInterceptor(2))
                setup.build()
            }

            else -> {
                // This reuses the shared client's setup, so the result keeps its cache and
                // interceptors and adds one more network interceptor.
                val client = NetworkModule.client.value as OkHttpClient
                val setup = HttpClientSetup(client)
                setup.networkInterceptors.add(NetworkModule.extraInterceptor)
                setup.build()
            }
        }
    }

    /**
     * Kind 19 gives a white fill whose SRC_IN mode draws only where the destination already has
     * alpha, tinting those pixels white. Any other kind (20 from createByKind) gives a paint for
     * centered text in the default typeface.
     */
    fun createPaint(): Paint {
        return when (kind) {
            19 -> Paint().apply {
                isDither = true
                isAntiAlias = true
                style = Paint.Style.FILL_AND_STROKE
                color = Color.WHITE
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
            else -> Paint().apply {
                isDither = true
                isAntiAlias = true
                style = Paint.Style.FILL_AND_STROKE
                typeface = Typeface.DEFAULT
                textAlign = Paint.Align.CENTER
            }
        }
    }

    /**
     * Kind 8 reads the GDPR flag and every other kind (9 from createByKind) reads the ID-card
     * flag. A throwing provider gives false.
     */
    fun readBooleanConfig(): Boolean? {
        return when (kind) {
            8 -> runCatching { HostConfig.provider.getGdpr() }.getOrDefault(false)
            else -> runCatching { HostConfig.provider.getGHVerifyIDCard() }.getOrDefault(false)
        }
    }

    /**
     * Each branch turns a provider failure into a default string, and most also turn a null value
     * into one, so callers always receive a String.
     */
    fun readStringConfig(): String {
        return when (kind) {
            6 -> runCatching { HostConfig.provider.getConfig() ?: "" }.getOrDefault("")
            7 -> runCatching { HostConfig.provider.getGameID() ?: "" }.getOrDefault("")
            // The log config falls back to "{}" both when the provider returns an empty string and
            // when it throws.
            10 -> runCatching {
                HostConfig.provider.getLogConfig().takeIf { it.isNotEmpty() } ?: "{}"
            }.getOrDefault("{}")
            11 -> runCatching { HostConfig.provider.getOriActivityName() ?: "" }.getOrDefault("")
            12 -> runCatching {
                // A non-empty nb_id string from the LocalSettings map wins. Otherwise
                // AppGlobals.prepare() runs before the fallback id is read. Any exception,
                // including a non-String nb_id failing the cast, gives "".
                val nb_id = (LocalSettings.settings.value as Map<*, *>?)?.let {
                    it["nb_id"] as String?
                }

                if (nb_id.isNullOrEmpty()) {
                    AppGlobals.prepare()
                    HostConfig.fallbackNbId.value
                } else nb_id
            }.getOrDefault("")
            13 -> runCatching { HostConfig.provider.getOriPackageName() ?: "" }.getOrDefault("")
            14 -> runCatching { HostConfig.provider.getPkgID() ?: "" }.getOrDefault("")
            15 -> runCatching { HostConfig.provider.getPkgVerison() ?: "" }.getOrDefault("")
            else -> {
                var nb_game_id = ""

                try {
                    val raw = Checks.trimRaw(AppGlobals.rawSource())

                    // Kind 17 needs the trimmed raw source to contain o|. That substring
                    // guarantees a "|", so split always yields an index 1: o|123 gives 123, xo|
                    // gives "", and ab|o|c gives o, because the field is taken by position.
                    // Without o|, or on an exception, the result stays "".
                    if (raw.contains("o|")) {
                        nb_game_id = raw.split("|")[1]
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                nb_game_id
            }
        }
    }
}
