/*
 * A polymorphic Moshi adapter. It picks the concrete UiItem class from the object's "type" field,
 * then hands the whole object to Moshi's adapter for that class. Reading scans a peeked copy, so
 * the real reader is still at the start of the object when the delegate reads it. Writing adds
 * nothing of its own: it delegates to the adapter for the value's runtime class.
 */
package com.solvoza.mod.core.moduiconfig

import com.squareup.moshi.JsonDataException
import rock.paper.scissors.JsonAdapter
import rock.paper.scissors.JsonReader
import rock.paper.scissors.JsonWriter
import rock.paper.scissors.Moshi

/**
 * Reads a UiItem as the kind its "type" value names ("Switch", "Button", ...) and writes it with
 * that kind's adapter.
 */
class UiItemJsonAdapter(private val moshi: Moshi) : JsonAdapter<UiItem>() {

    override fun fromJson(reader: JsonReader): UiItem? {
        // peekJson returns an independent reader, and consuming it does not move reader.
        val peek = reader.peekJson()
        var type: String? = null
        peek.beginObject()
        while (peek.hasNext()) {
            // Every other field is skipped. If "type" appears twice, the last one wins. If it is
            // absent, type stays null.
            if (peek.nextName() == "type") type = peek.nextString() else peek.skipValue()
        }
        // A missing type looks up the null key and finds nothing. An unknown name such as "Slider"
        // also finds nothing. Both throw here.
        val kind = KINDS[type]
            ?: throw JsonDataException("Unknown UiItem type '$type' at ${reader.path}")
        return moshi.adapter<UiItem>(kind, emptySet(), null).fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: UiItem?) {
        // A null value fails here with a NullPointerException.
        moshi.adapter<UiItem>(value!!.javaClass, emptySet(), null).toJson(writer, value)
    }

    companion object {
        /**
         * Keys must match the JSON "type" exactly, including case.
         */
        val KINDS: Map<String?, Class<out UiItem>> = mapOf(
            "Switch" to ModUiConfig.SwitchItem::class.java,
            "Button" to ModUiConfig.ButtonItem::class.java,
            "DebugButton" to ModUiConfig.DebugButtonItem::class.java,
            "SubMenu" to ModUiConfig.SubMenuItem::class.java,
            "SeekBar" to ModUiConfig.SeekBarItem::class.java,
            "GameSave" to ModUiConfig.GameSaveItem::class.java,
            "SubMenuPlayerMod" to ModUiConfig.SubMenuPlayerModItem::class.java,
            "StateLabel" to ModUiConfig.StateLabelItem::class.java,
            "LinkButton" to ModUiConfig.LinkButtonItem::class.java,
        )
    }
}
