package rock.paper.scissors

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.concurrent.Executors

/** Runs the steps of tasks one after another on its own thread and publishes their states. */
class TaskScheduler {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "task-scheduler").apply { isDaemon = true } }
    private val mutableStates = MutableSharedFlow<Any?>(replay = 1, extraBufferCapacity = 64)

    /** The latest state published by a step, replayed to new collectors. */
    val states: SharedFlow<Any?> = mutableStates.asSharedFlow()

    fun schedule(step: Runnable) {
        executor.execute(step)
    }

    fun publish(state: Any?) {
        mutableStates.tryEmit(state)
    }

    companion object {
        @JvmField
        val SHARED = TaskScheduler()
    }
}

/** The step before connecting; a task needs no preparation beyond being scheduled. */
class PrepareStep(val owner: Task) {
    suspend fun execute() {}
}

/** Publishes that owner is connecting. */
class ConnectTask(val owner: Task) : Runnable {
    override fun run() = owner.scheduler.publish(ConnectingState(owner))
}

/** Publishes that owner failed with error. */
class ErrorTask(val owner: Task, val error: Throwable) : Runnable {
    override fun run() = owner.scheduler.publish(TaskFailed(owner, error))
}

/** State of a task whose preparation failed. */
data class TaskFailed(val task: Task, val error: Throwable)
