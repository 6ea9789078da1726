// Stand-in for report.ReportHelper (a private reporting SDK no package registry serves): it logs
// through the app's log.
package report

import com.tools.app.utils.Logger

object ReportHelper {
    /** Starts reporting for this process. */
    fun start() {
        Logger.e("report: started")
    }
}
