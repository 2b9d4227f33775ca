package com.solvoza.mod.core.updateconfig

import rock.paper.scissors.JsonClass
import com.squareup.moshi.Json

/**
 * The update server's answer for the installed plug-in (ApiService.updateConfig): [id] is the new
 * plug-in's download URL, [name] the kind ("hot" is an optional update, others are forced),
 * [description] the text of the hint, [md5] the new package's nb id (the server's field name) and
 * [sourceName] the MD5 of the new plug-in file.
 */
@JsonClass(generateAdapter = true)
data class UpdateConfig(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "md5") val md5: String = "",
    @Json(name = "sourceName") val sourceName: String = "",
) {
    fun hasUpdate(): Boolean = id.isNotEmpty()

}
