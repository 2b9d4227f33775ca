/*
 * Builds a log entry recording that a package update started and sends it through SlsLog.
 */
package rock.paper.scissors

import com.aliyun.sls.android.producer.Log
import com.solvoza.mod.core.statistics.SlsLog

class PackageUpdateLogger {
    suspend fun run() {
        val log = Log()
        log.putContent("event", "nb_package_update_started")
        SlsLog.send(log, false, true)
    }
}
