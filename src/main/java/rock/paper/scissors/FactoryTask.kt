package rock.paper.scissors

import kotlinx.coroutines.coroutineScope

/** A start of a panel's steps; index 0 starts them all. */
class FactoryTask(val owner: SearchPanel, val index: Int)

/** The instructions panel's steps: collecting its search state into its views. */
class PanelSteps {
    @JvmField
    val factory: PanelSteps = this

    suspend fun runTask(task: FactoryTask) = coroutineScope {
        // Other indices do nothing; coroutineScope returns only once any children started in this
        // scope end.
        if (task.index == 0) SearchCallback(task.owner).invoke(this)
    }
}
