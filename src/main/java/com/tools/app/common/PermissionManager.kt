package com.tools.app.common

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.PermissionTool
import com.wenx.scanner.ai.R
import report.ReportHelper

class PermissionManager {
    companion object {
        private var reportingStarted = false
        fun isReportingStarted(): Boolean = reportingStarted

        fun setReportingStarted(started: Boolean) {
            reportingStarted = started
        }

        fun ensureWriteStorage(activity: FragmentActivity, callback: () -> Unit) {
            // From Android 10 (Q) on, write storage is not requested and the callback runs at
            // once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (PermissionTool.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    callback()
                } else {
                    val explain = activity.getString(R.string.permission_apply_external_storage)
                    PermissionTool.applyPermissionEx(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        explain,
                        callback
                    ) {
                        // On denial the toast always shows. The settings screen opens only when
                        // the flag passed in is true.
                        showToast(R.string.plz_grant_storage)
                        if (it) {
                            PermissionTool.jumpToApplicationSettings()
                        }
                    }
                }
            } else {
                callback()
            }
        }

        fun initReporting() {
            // The init sequence runs once per process. The flag is set only after every step has
            // returned, so a throwing step leaves it unset.
            if (isReportingStarted()) return
            /* 初始化 SDK */
            FunReportSdk.getInstance().h()
            ReportHelper.start()
            FunReportSdk.getInstance().a()
            setReportingStarted(true)
        }

        /**
         * The trial channels' permission step on the VIP screen: they ask for no runtime
         * permission there (storage is asked for where it is used, by ensureWriteStorage), so
         * this only makes sure the reporting, which needs none, has been started.
         */
        fun requestPermissions() {
            initReporting()
        }
    }
}
