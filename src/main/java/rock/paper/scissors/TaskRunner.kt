/*
 * Runs the preparation step, then schedules a connect task; an exception from either schedules an
 * error task instead.
 */
package rock.paper.scissors

class TaskRunner(private val owner: Task) {

    suspend fun run() {
        try {
            PrepareStep(owner).execute()
            owner.scheduler.schedule(ConnectTask(owner))
        } catch (error: Exception) {
            owner.scheduler.schedule(ErrorTask(owner, error))
        }
    }
}
