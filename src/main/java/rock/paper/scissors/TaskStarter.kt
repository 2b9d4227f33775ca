/*
 * Hands the owner's factory a new FactoryTask built from the owner and 0.
 */
package rock.paper.scissors

class TaskStarter(private val owner: SearchPanel) {

    suspend fun run() {
        owner.steps.factory.runTask(FactoryTask(owner, 0))
    }
}
