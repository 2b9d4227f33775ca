@file:OptIn(ExperimentalForInheritanceCoroutinesApi::class)

package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

// The pieces StateStore builds its flows from, each a kotlinx flow or sharing policy.

/** Read-only view of a state flow. */
class FlowSink(flow: StateFlow<Any?>) : StateFlow<Any?> by flow

/** A flow read by StateStore's collectors. */
class ChannelReceiver(flow: Flow<Any?>) : Flow<Any?> by flow

/** The flow of what a subscription receives. */
class SubscriptionWrapper(val subscription: Any?, completion: Continuation<*>?) {
    /**
     * The cast is unchecked, so a subscription that is not a Flow fails with ClassCastException
     * when flow is read, not when the wrapper is built.
     */
    @Suppress("UNCHECKED_CAST")
    val flow: Flow<Any?> get() = subscription as Flow<Any?>
}

/** The flow a SubscriptionWrapper gives. */
class CollectorWrapper(wrapper: SubscriptionWrapper) : Flow<Any?> by wrapper.flow

/** Sharing that stays active while subscribed and stops stopTimeout ms after the last one leaves. */
class TimeoutPolicy(stopTimeout: Long, replayExpiration: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeout, replayExpiration)

/** A state value that holds a failure until a real value arrives. */
class ExceptionResult(val error: Throwable)

/** The upstream flow of a sharing and the context it runs in. */
class FlowPair(@JvmField val first: Flow<Any?>, @JvmField val second: CoroutineContext)

/**
 * Combine step from the loaded config and the current menu code to the menu of that code: the
 * main menu or the sub-menu with that code, null while either is missing.
 */
class OptionalHandler(completion: Continuation<*>?) : Function3<Any?, Any?, Continuation<Any?>, Any?> {
    override fun invoke(config: Any?, code: Any?, completion: Continuation<Any?>): Any? {
        // If the config is not loaded or not a ModUiConfig, or there is no code yet, there is no
        // menu.
        val c = config as? ModUiConfig ?: return null
        if (code == null) return null
        // The main menu wins when a sub-menu shares its code.
        c.mainMenu?.let { if (it.code == code) return it }
        // No match gives null, as does a missing sub-menu list.
        return c.subMenus?.firstOrNull { it.code == code }
    }
}
