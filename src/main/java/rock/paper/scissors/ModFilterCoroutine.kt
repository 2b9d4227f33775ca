/*
 * Runs one of four suspend-lambda bodies chosen by kind: swapping a scope holder and cancelling
 * the old one's job, forwarding or narrowing a load state to a collector, pairing mod items with
 * connection states, or filtering mod items by a text query. Each invoke call builds a fresh
 * instance of the same kind with the caller's continuation, stores its first two arguments in
 * input and extra, and runs invokeSuspend at once. Kind 1 suspends only when an emit does. Kinds 2
 * and 3 finish in one pass and throw if label is not 0.
 */
package rock.paper.scissors

import java.util.ArrayList
import kotlinx.coroutines.job

/**
 * Holds four coroutine lambda bodies; [kind] selects the one this instance runs.
 */
class ModFilterCoroutine(
    val kind: Int,
    completion: ResumeContinuation<Any?>?,
) : CoroutineLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Resume point, 0 before the first run. Kind 0 sets it to 1. Kind 1 sets it to 1 before
     * forwarding a loading state and to 2 before emitting a narrowed state. A resume with any
     * other value throws.
     */
    var label: Int = 0
    /**
     * First argument of invoke, read by invokeSuspend. Kind 0 replaces it with the new holder, and
     * kind 1 clears it before emitting.
     */
    var input: Any? = null
    /**
     * Second argument of invoke: the new scope holder, the load state, the state map or the query,
     * depending on kind.
     */
    var extra: Any? = null

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val unit = UnitResult.INSTANCE
        return when (kind) {
            0 -> {
                val previous = first as ScopeHolder
                val next = second as ScopeHolder
                val continuation = third as ResumeContinuation<Any?>
                // A fresh instance for each call keeps label, input and extra separate for every
                // run.
                val coroutine = ModFilterCoroutine(0, continuation)
                coroutine.input = previous
                coroutine.extra = next
                coroutine.invokeSuspend(unit)
            }

            1 -> {
                val collector = first as ViewAction
                val state = second as LoadState
                val continuation = third as ResumeContinuation<Any?>
                val coroutine = ModFilterCoroutine(1, continuation)
                coroutine.input = collector
                coroutine.extra = state
                coroutine.invokeSuspend(unit)
            }

            2 -> {
                val items = first as List<*>
                val states = second as Map<*, *>
                val continuation = third as ResumeContinuation<Any?>
                val coroutine = ModFilterCoroutine(2, continuation)
                coroutine.input = items
                coroutine.extra = states
                coroutine.invokeSuspend(unit)
            }

            else -> {
                val items = first as List<*>
                val query = second as String
                val continuation = third as ResumeContinuation<Any?>
                val coroutine = ModFilterCoroutine(3, continuation)
                coroutine.input = items
                coroutine.extra = query
                coroutine.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitResult.INSTANCE
        val suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
        return when (kind) {
            0 -> {
                var outcome: Any? = suspended
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // input was replaced by next before cancelling, so a resumed run also returns
                    // the new holder.
                    val previous = input as ScopeHolder
                    ResultChecks.consume(result)
                    outcome = previous
                } else {
                    ResultChecks.consume(result)
                    val previous = input as ScopeHolder
                    val next = extra as ScopeHolder
                    input = next
                    label = 1
                    // Cancel the previous holder's job before handing back the new one
                    (previous.context.job as CancellableJob).cancel(null)
                    // outcome still holds the suspended marker here, which is a different object
                    // from unit, so next becomes the result.
                    if (unit !== outcome) {
                        outcome = next
                    }
                }
                outcome
            }

            1 -> {
                var outcome: Any? = unit
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1 && currentLabel != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A resume after either emit just finishes with unit.
                    ResultChecks.consume(result)
                } else {
                    ResultChecks.consume(result)
                    val collector = input as ViewAction
                    val state = extra as LoadState
                    // A LoadingState is passed on unchanged; a LoadedState is narrowed; any other
                    // state emits nothing.
                    if (state !is LoadingState) {
                        if (state !is LoadedState) {
                            return unit
                        }
                        // Emit only the first selected entry's content
                        var match: ModDownloadWithCategory? = null
                        for (candidate in state.value as List<ModDownloadWithCategory>) {
                            if (candidate.selected) {
                                match = candidate
                                break
                            }
                        }
                        if (match == null) {
                            return unit
                        }
                        // Example: for entries [A unselected, B selected, C selected],
                        // LoadedState(B.category) is emitted and C is never examined.
                        val narrowed = LoadedState(match.category)
                        input = null
                        label = 2
                        // If the emit completes without suspending, the body ends here. Otherwise
                        // the suspended marker is returned, and the later resume arrives with
                        // label 2.
                        if (collector.emit(narrowed, this) !== suspended) {
                            return unit
                        }
                    } else {
                        input = null
                        label = 1
                        if (collector.emit(state, this) !== suspended) {
                            return unit
                        }
                    }
                    outcome = suspended
                }
                outcome
            }

            2 -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultChecks.consume(result)
                val items = input as List<ModItem>
                val states = extra as Map<Any?, ConnectionStateBase?>
                // Each item is paired with its stored state. A missing state becomes a
                // DefaultConnectionState for the item's key unless the item is notStored, in which
                // case it stays null. Example: keys k1 (state s1), k2 (no state) and k3 (no state,
                // notStored) give [(k1 item, s1), (k2 item, default for k2), (k3 item, null)].
                val list = ArrayList<ItemData>(ListSizeUtil.listSize(items))
                for (item in items) {
                    var existing = states[item.key]
                    if (existing == null && !item.notStored) {
                        existing = DefaultConnectionState(item.key)
                    }
                    list.add(ItemData(item, existing))
                }
                list
            }

            else -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultChecks.consume(result)
                var items: Iterable<ModItem> = input as List<ModItem>
                val query = extra as String
                // An empty query keeps the whole list
                if (query.length != 0) {
                    val list = ArrayList<ModItem>()
                    for (item in items) {
                        // Matching items keep their original order in a new list, while an empty
                        // query returns the input list itself.
                        if (TextMatcher.matches(item.name, query)) {
                            list.add(item)
                        }
                    }
                    items = list
                }
                items
            }
        }
    }
}
