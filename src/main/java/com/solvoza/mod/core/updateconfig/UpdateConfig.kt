package com.solvoza.mod.core.updateconfig

/**
 * The update server's answer for the installed plug-in (ApiService.updateConfig): [id] is the new
 * plug-in's download URL, [name] the kind ("hot" is an optional update, others are forced),
 * [description] the text of the hint, [md5] the new package's nb id (the server's field name) and
 * [sourceName] the MD5 of the new plug-in file.
 */
data class UpdateConfig(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val md5: String = "",
    val sourceName: String = "",
) {
    fun hasUpdate(): Boolean = id.isNotEmpty()

}
