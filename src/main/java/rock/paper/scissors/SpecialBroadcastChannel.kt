package rock.paper.scissors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/** The player-mod event channel: a kotlinx channel of the given capacity whose senders suspend when full. */
class SpecialBroadcastChannel(capacity: Int) : Channel<Any?> by Channel(capacity) {
    /** The received events as one flow shared in [scope], started at once. */
    fun shareIn(scope: CoroutineScope): SharedFlow<Any?> = receiveAsFlow().shareIn(scope, SharingStarted.Eagerly)
}
