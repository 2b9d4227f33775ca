package com.solvoza.mod.core.moduiconfig

import rock.paper.scissors.JsonClass

/**
 * Base of the menu's item kinds. In JSON an item's "type" names its kind (see UiItemJsonAdapter).
 */
@JsonClass(generateAdapter = true)
abstract class UiItem {
    /**
     * Matches items across menus in ModUiConfigStore.updateItem.
     */
    abstract val id: Int
    abstract val itemIndex: Int
}
