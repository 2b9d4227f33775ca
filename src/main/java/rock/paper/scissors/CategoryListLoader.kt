/*
 * Turns a LoadState plus a selected index into the state that gets emitted to a ViewAction, as a
 * resumable suspend function with three arguments. A LoadingState is emitted unchanged. A
 * LoadedState has a Category entry put at the front of its list, and then each category is wrapped
 * in a ModDownloadWithCategory that flags the selected one. The field label records progress: 0
 * runs the body and 1 resumes after a suspended emit.
 */
package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService.Category
import java.util.ArrayList

class CategoryListLoader(completion: Continuation<Any?>?) :
    SuspendBase(4, completion),
    Function4<ViewAction, LoadState, Int, Continuation<Any?>, Any?> {

    var state: LoadState? = null
    var collector: ViewAction? = null
    var label: Int = 0
    var selectedIndex: Int = 0

    override fun invoke(
        collector: ViewAction,
        state: LoadState,
        selectedIndex: Int,
        completion: Continuation<Any?>
    ): Any? {
        // Each call builds a fresh instance, so the arguments held in the fields belong to that
        // call alone.
        val instance = CategoryListLoader(completion)
        instance.collector = collector
        instance.state = state
        instance.selectedIndex = selectedIndex
        return instance.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineIntrinsics.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                RuntimeChecks.throwOnFailure(result)
                val collector = this.collector
                var state = this.state
                // Example: with three categories plus the prepended entry, values has size 4. A
                // selectedIndex of 5 or -1 becomes 0, while 2 stays 2 and flags the third tab.
                var fixedIndex = selectedIndex
                if (state !is LoadingState) {
                    if (state !is LoadedState) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Prepend the "all" entry; an out-of-range selection falls back to it
                    val values =
                        CollectionsUtil.toArrayList<Any?>(state.value).apply {
                            add(0, Category("", "全部"))
                        }
                    if (fixedIndex < 0 || fixedIndex > values.size - 1) {
                        fixedIndex = 0
                    }
                    val tabs = ArrayList<ModDownloadWithCategory>(ListSizeUtil.listSize(values))
                    var index = 0
                    for (item in values) {
                        val value = item as Category
                        // index only goes negative if the Int counter overflows past
                        // Int.MAX_VALUE.
                        if (index < 0) {
                            RuntimeChecks.throwIndexOverflow()
                        } else {
                            tabs.add(
                                ModDownloadWithCategory(
                                    value,
                                    index == fixedIndex
                                )
                            )
                            ++index
                        }
                    }
                    state = LoadedState(tabs)
                }
                // The collector is cleared before suspending so this instance does not hold it while
                // waiting.
                this.collector = null
                // label is set before emit, so a resume after suspension takes branch 1 and does
                // not rerun the mapping.
                label = 1
                // If emit suspends, the suspended marker goes back to the caller, and this
                // instance is later resumed through invokeSuspend.
                if (collector!!.emit(state, this) === suspended) {
                    return suspended
                }
            }
            1 -> RuntimeChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
