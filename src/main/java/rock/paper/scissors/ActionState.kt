package rock.paper.scissors

/** What the player-mod setting fetch has given: nothing yet ([Idle]) or a new setting ([SettingChanged]). */
sealed class ActionState

/**
 * A single instance, so it is matched with is or ==.
 */
object Idle : ActionState()

/**
 * Equality follows value's equals.
 */
data class SettingChanged(@JvmField val value: Any?) : ActionState()
