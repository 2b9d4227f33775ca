package com.solvoza.mod.core.updateconfig

import rock.paper.scissors.JsonClass
import com.squareup.moshi.Json

/**
 * The update server's answer for the installed plug-in (ApiService.updateConfig): [downloadUrl]
 * (JSON "id") is the new plug-in's download URL, [kind] (JSON "name") the kind ("hot" is an
 * optional update, others are forced), [description] the text of the hint, [nbId] (JSON "md5")
 * the new package's nb id and [fileMd5] (JSON "sourceName") the MD5 of the new plug-in file.
 */
@JsonClass(generateAdapter = true)
data class UpdateConfig(
    @Json(name = "id") val downloadUrl: String = "",
    @Json(name = "name") val kind: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "md5") val nbId: String = "",
    @Json(name = "sourceName") val fileMd5: String = "",
) {
    /**
     * An empty download URL, which is the default when "id" is absent, means no newer plug-in.
     */
    fun hasUpdate(): Boolean = downloadUrl.isNotEmpty()

}
