package com.solvoza.mod.core.moduiconfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Holds the loaded ModUiConfig; null until the launch task has read ModUiConfig.json. */
class ModUiConfigStore {
    val state: MutableStateFlow<ModUiConfig?> = MutableStateFlow(null)

    /** Replaces the item with the same id, in whichever menu holds it, by the given one. */
    fun updateItem(item: UiItem) {
        // update may retry the lambda under contention, so it must stay free of side effects.
        // While the config is null it stays null, and the item is dropped.
        state.update { config ->
            config?.copy(mainMenu = config.mainMenu?.withItem(item), subMenus = config.subMenus?.map { it.withItem(item) })
        }
    }

    /**
     * Every item with a matching id is replaced. When nothing matches, the menu is copied
     * unchanged.
     */
    private fun ModUiConfig.Menu.withItem(item: UiItem) = copy(items = items.map { if (it.id == item.id) item else it })
}
