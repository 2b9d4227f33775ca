/*
 * Describes a mod's UI as immutable data whose fields map to JSON keys through @Json names. A
 * configuration holds an optional main menu, an optional list of sub-menus and a hidden-menu flag
 * that defaults to false. Each Menu carries a code, a title and a list of UiItem entries, and the
 * nested data classes are the item variants. Every variant overrides id and itemIndex from UiItem
 * and also keeps its own type string, so the concrete class and the type text are separate values.
 */
package com.solvoza.mod.core.moduiconfig

import com.squareup.moshi.Json
import rock.paper.scissors.JsonClass

/**
 * 模组 UI 配置的核心容器。
 */
@JsonClass(generateAdapter = true)
data class ModUiConfig(

    @Json(name = "mainMenu")
    val mainMenu: Menu? = null,

    @Json(name = "subMenus")
    val subMenus: List<Menu>? = null,

    @Json(name = "isHiddenMenu")
    val isHiddenMenu: Boolean = false,
) {

    /**
     * 代表一个菜单或子菜单的数据结构。
     */
    @JsonClass(generateAdapter = true)
    data class Menu(
        @Json(name = "code")
        val code: String,

        @Json(name = "title")
        val title: String,

        // items 是 UiItem 的列表
        @Json(name = "items")
        val items: List<UiItem>
    )

    /**
     * A toggle entry whose state holds its on/off value as given in the configuration; none of its
     * fields has a default, so each must be supplied.
     */
    @JsonClass(generateAdapter = true)
    data class SwitchItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "state") val state: Boolean
    ) : UiItem()

    /**
     * A button whose label is in text; its fields match SubMenuItem's exactly, so the two differ
     * only by class and by the type string they carry.
     */
    @JsonClass(generateAdapter = true)
    data class ButtonItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "text") val text: String
    ) : UiItem()

    /**
     * Same fields as ButtonItem plus debugInfo, which is read from the snake_case key debug_info
     * and falls back to an empty string when no value is supplied.
     */
    @JsonClass(generateAdapter = true)
    data class DebugButtonItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "text") val text: String,
        @Json(name = "debug_info") val debugInfo: String = ""
    ) : UiItem()

    /**
     * A button-like entry with the same fields as ButtonItem; it holds no Menu object, only
     * strings such as code.
     */
    @JsonClass(generateAdapter = true)
    data class SubMenuItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "text") val text: String
    ) : UiItem()

    /**
     * A slider whose current value sits in progress next to maxProgress, and nothing here keeps
     * progress within 0..maxProgress. The state flag pairs with stateTrueText and stateFalseText,
     * one label for each boolean value.
     */
    @JsonClass(generateAdapter = true)
    data class SeekBarItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "maxProgress") val maxProgress: Int,
        @Json(name = "progress") val progress: Int,
        @Json(name = "state") val state: Boolean,
        @Json(name = "stateTrueText") val stateTrueText: String,
        @Json(name = "stateFalseText") val stateFalseText: String,
        @Json(name = "rules") val rules: List<Rule>
    ) : UiItem() {
        // Each rule has a prefix string, Int bounds rangeStart and rangeEnd, and Double values
        // initialValue and diff; nothing here orders the bounds or keeps ranges from overlapping.
        @JsonClass(generateAdapter = true)
        data class Rule(
            @Json(name = "prefix") val prefix: String,
            @Json(name = "rangeStart") val rangeStart: Int,
            @Json(name = "rangeEnd") val rangeEnd: Int,
            @Json(name = "initialValue") val initialValue: Double,
            @Json(name = "diff") val diff: Double
        )
    }

    /**
     * A save-slot entry keyed by slotId instead of a code, with separate save and load button
     * labels; actionLoad defaults to true when no value is supplied.
     */
    @JsonClass(generateAdapter = true)
    data class GameSaveItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "slotId") val slotId: Int,
        @Json(name = "name") val name: String,
        @Json(name = "saveButtonText") val saveButtonText: String,
        @Json(name = "loadButtonText") val loadButtonText: String,
        @Json(name = "rules") val rules: List<Rule>,
        @Json(name = "actionLoad") val actionLoad: Boolean = true
    ) : UiItem() {
        /**
         * Each rule holds a dir and a regexp as raw strings plus sdcard and recursive flags; the
         * pattern is neither compiled nor validated here.
         */
        @JsonClass(generateAdapter = true)
        data class Rule(
            @Json(name = "sdcard") val sdcard: Boolean,
            @Json(name = "recursive") val recursive: Boolean,
            @Json(name = "dir") val dir: String,
            @Json(name = "regexp") val regexp: String
        )
    }

    /**
     * Carries a gameId string and a canShow flag that defaults to false, and unlike most variants
     * has no code field.
     */
    @JsonClass(generateAdapter = true)
    data class SubMenuPlayerModItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "name") val name: String,
        @Json(name = "gameId") val gameId: String,
        @Json(name = "canShow") val canShow: Boolean = false
    ) : UiItem()

    /**
     * A label entry pairing name with text; it carries neither a code nor a state field.
     */
    @JsonClass(generateAdapter = true)
    data class StateLabelItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "name") val name: String,
        @Json(name = "text") val text: String
    ) : UiItem()

    /**
     * Like ButtonItem but with a uri string and an integer action; this class does not define what
     * the action values mean.
     */
    @JsonClass(generateAdapter = true)
    data class LinkButtonItem(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "itemIndex") override val itemIndex: Int,
        @Json(name = "code") val code: String,
        @Json(name = "name") val name: String,
        @Json(name = "text") val text: String,
        @Json(name = "uri") val uri: String,
        @Json(name = "action") val action: Int
    ) : UiItem()
}
