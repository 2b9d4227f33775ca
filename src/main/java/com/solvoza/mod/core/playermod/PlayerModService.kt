/*
 * Declares the JSON shapes of the mod server's responses as nested data classes of an interface
 * that has no methods. Each property is read from the name given in its @Json annotation.
 */
package com.solvoza.mod.core.playermod

import rock.paper.scissors.JsonClass
import com.squareup.moshi.Json

/** The mod server's data: mods, their categories and the player-mod setting. */
interface PlayerModService {

    /**
     * md5 falls back to "" when the field is absent. The other properties have no defaults, so the
     * JSON must supply them.
     */
    @JsonClass(generateAdapter = true)
    data class Mod(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "game_version") val gameVersion: String,
        @Json(name = "url") val url: String,
        @Json(name = "size") val size: Long,
        @Json(name = "description") val description: String,
        @Json(name = "md5") val md5: String = "",
        @Json(name = "time") val time: Time
    ) {
        /**
         * The JSON "time" is an object whose "id" holds the number, not a bare number.
         */
        @JsonClass(generateAdapter = true)
        data class Time(@Json(name = "id") val id: Long)
    }

    @JsonClass(generateAdapter = true)
    data class Category(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String
    )

    /** Whether the player-mod entry is enabled. */
    @JsonClass(generateAdapter = true)
    data class Setting(@Json(name = "enabled") @JvmField val enabled: Boolean)
}
