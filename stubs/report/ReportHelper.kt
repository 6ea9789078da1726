// Stand-in for report.ReportHelper (a private reporting SDK no package registry serves): it logs
// through the app's log.
package report

import com.tools.app.utils.Logger

object ReportHelper {
    @Volatile
    private var started = false

    /** Starts reporting for this process; later calls do nothing. */
    @JvmStatic
    fun start() {
        if (started) return
        started = true
        Logger.e("report: started")
    }
}
