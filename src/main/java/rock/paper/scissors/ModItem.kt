package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService

/** A mod of the server's list and whether it is already downloaded (has a record). */
data class ModItem(val mod: PlayerModService.Mod, val flag: Boolean) {
    val key: String get() = mod.id
    val name: String get() = mod.name
}
