package rock.paper.scissors

/** ModUiConfigLoader's result for a config that parsed; value is the ModUiConfig. */
class ModUiConfigResult(val value: Any?)

/** ModUiConfigLoader's result for text that is not a valid config. */
class MalformedConfig(val error: Throwable)
