package com.solvoza.mod.core.moduiconfig

import com.squareup.moshi.JsonDataException
import rock.paper.scissors.MalformedConfig
import rock.paper.scissors.ModUiConfigResult
import rock.paper.scissors.Moshi
import java.io.IOException

/** Parses the text of ModUiConfig.json. */
class ModUiConfigLoader {

    /**
     * ModUiConfigResult with the ModUiConfig, MalformedConfig when the text is not a valid config,
     * or null when there is no text.
     */
    fun load(json: String?): Any? {
        // Null, empty or whitespace-only text means there is no config, which is kept apart from a
        // malformed one.
        if (json.isNullOrBlank()) return null
        return try {
            // A JSON null literal gives a result holding null. Syntax errors arrive as
            // IOException, missing or mistyped fields as JsonDataException; anything else
            // propagates.
            ModUiConfigResult(Moshi().adapter<ModUiConfig>(ModUiConfig::class.java, emptySet(), null).fromJson(json))
        } catch (e: IOException) {
            MalformedConfig(e)
        } catch (e: JsonDataException) {
            MalformedConfig(e)
        }
    }
}
