/*
 * Converts a JSON object into a PlayerModService.Mod and writes one back out, using the JSON name
 * game_version for the gameVersion property. fromJson matches each key against a fixed table of
 * names and hands the value to a shared String, long or Time adapter. It also tracks whether md5
 * appeared in a bit mask. After the object closes, it builds the Mod through the primary
 * constructor when md5 was read. Otherwise it uses a reflected defaults constructor, cached in
 * constructorRef, so that md5 takes its declared default.
 */
package com.solvoza.mod.core.playermod

import java.lang.reflect.Constructor
import rock.paper.scissors.JsonAdapter
import rock.paper.scissors.JsonReader
import rock.paper.scissors.JsonReaderOptions
import rock.paper.scissors.JsonWriter
import rock.paper.scissors.Moshi
import rock.paper.scissors.Util

class PlayerModService_ModJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerModService.Mod>() {
    /**
     * The order of these names is the index that selectName returns, so cases 0 to 7 in fromJson
     * must stay aligned with it.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("id", "name",
            "game_version", "url", "size", "description", "md5", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Uses the primitive long type, so a JSON null for size comes back as null and is rejected in
     * fromJson rather than read as zero.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "size")

    private val timeAdapter: JsonAdapter<PlayerModService.Mod.Time> =
            moshi.adapter(PlayerModService.Mod.Time::class.java, emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<PlayerModService.Mod>? = null

    override fun fromJson(reader: JsonReader): PlayerModService.Mod? {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var gameVersion: String? = null
        var url: String? = null
        var size: Long? = null
        var description: String? = null
        var md5: String? = null
        var time: PlayerModService.Mod.Time? = null
        // All bits start set. Bit 6 (0x40) stands for md5, the seventh constructor parameter, and
        // is cleared once md5 is read.
        var mask0 = -1
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped. A repeated key overwrites the earlier value.
            // An explicit JSON null for any known key throws at once, before any missing-field
            // check.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    gameVersion = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gameVersion", "game_version", reader)
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                }
                4 -> {
                    size = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("size", "size", reader)
                }
                5 -> {
                    description = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                }
                6 -> {
                    md5 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("md5", "md5", reader)
                    // For example, -1 and 0x40.inv() gives -65 (0xFFFFFFBF), which is the exact
                    // value tested after endObject.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    time = timeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "time", reader)
                }
            }
        }
        reader.endObject()
        // md5 has a default value; when it was read, call the primary constructor directly,
        // otherwise go through the synthetic defaults constructor with the presence mask.
        return if (mask0 == -65) {
            // md5 as String holds here because bit 6 is cleared only on the line right after md5
            // is assigned a non-null value. Each other field absent from the JSON raises
            // missingProperty.
            PlayerModService.Mod(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    gameVersion = gameVersion ?:
                            throw Util.missingProperty("gameVersion", "game_version", reader),
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    size = size ?: throw Util.missingProperty("size", "size", reader),
                    description = description ?:
                            throw Util.missingProperty("description", "description", reader),
                    md5 = md5 as String,
                    time = time ?: throw Util.missingProperty("time", "time", reader)
            )
        } else {
            // The parameter list mirrors the primary constructor, followed by the int mask and the
            // marker type. A mismatch would make getDeclaredConstructor throw
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    PlayerModService.Mod::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, PlayerModService.Mod.Time::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // md5 is passed as null with bit 6 still set in mask0, so the constructor substitutes
            // its default. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    gameVersion ?: throw Util.missingProperty("gameVersion", "game_version", reader),
                    url ?: throw Util.missingProperty("url", "url", reader),
                    size ?: throw Util.missingProperty("size", "size", reader),
                    description ?:
                            throw Util.missingProperty("description", "description", reader),
                    md5,
                    time ?: throw Util.missingProperty("time", "time", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlayerModService.Mod?) {
        // A null Mod throws NullPointerException, as the message says, instead of writing JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written in the same order and with the same JSON names as the options
        // table, so output read back by fromJson always includes md5.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("game_version")
        stringAdapter.toJson(writer, value.gameVersion)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    /**
     * The capacity of 42 matches the result exactly: 20 characters for "GeneratedJsonAdapter", 20
     * for "PlayerModService.Mod" and 2 for the parentheses.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append('(').append("PlayerModService.Mod").append(')')
    }
}
