package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig

// Events of the game-save flow, shown to the player by ArchiveActionHandler.

/** An event of the game-save flow. */
abstract class SaveItemSource

/** A save (read false) or load (read true) of the item's slot. */
class SaveRequest(@JvmField val item: ModUiConfig.GameSaveItem, extra: Any?) {
    /**
     * Taken from item.actionLoad when made: true is a load, false a save. Later changes to the
     * item don't alter it.
     */
    @JvmField
    val read: Boolean = item.actionLoad
}

/** An event about one game-save item. */
open class GameSaveItemHolder(@JvmField val item: ModUiConfig.GameSaveItem) : SaveItemSource()

/** The save or load has started. */
class SaveAction(@JvmField val source: SaveRequest) : GameSaveItemHolder(source.item)

/** The save or load has ended, successfully or not. */
class SaveItemHolder(@JvmField val source: SaveRequest, @JvmField val success: Boolean) : GameSaveItemHolder(source.item)

/** A link to open: its id (ItemIdUtil type 1 opens it) and URI. */
class UriAction(@JvmField val id: Long, @JvmField val uri: String) : SaveItemSource()
