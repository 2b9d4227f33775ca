package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService

/** A mod of the server's list; [notStored]: it has no stored record (not downloaded). */
data class ModItem(val mod: PlayerModService.Mod, val notStored: Boolean) {
    val key: String get() = mod.id
    val name: String get() = mod.name
}
