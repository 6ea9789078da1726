/*
 * Checks runtime permissions against the app context. For any that are missing, it shows an
 * explanation dialog that cannot be dismissed, then makes the system request. Both public request
 * functions go through explainThen, whose positive button calls request. request registers a
 * one-off launcher with the activity's result registry under a fresh key and removes it when the
 * answer arrives. The callers then read the result map to decide between granted and denied.
 */
package com.tools.app

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions: the user first sees why a permission is wanted, then the system request.
 */
object PermissionTool {
    /**
     * Each request gets its own registry key from this counter, so two requests pending at once
     * never replace each other's callback.
     */
    private val requestIds = AtomicInteger()

    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for one permission after explaining it. onGranted runs once it is granted (at once if
     * it already is). onDenied gets true when the user has refused for good, so only the app
     * settings page can grant it now, and false when the user just said no.
     */
    fun applyPermissionEx(
        activity: FragmentActivity,
        permission: String,
        explain: String,
        onGranted: () -> Unit,
        onDenied: (Boolean) -> Unit
    ) {
        // When the permission is already granted, no dialog is shown and onGranted runs
        // synchronously before this returns.
        if (hasPermission(permission)) {
            onGranted()
            return
        }
        explainThen(activity, explain, onCancel = { onDenied(false) }) {
            request(activity, arrayOf(permission)) { results ->
                if (results[permission] == true) {
                    onGranted()
                } else {
                    // After a refusal, the system stops offering a rationale once the user has
                    // chosen not to be asked again. A false here therefore yields onDenied(true).
                    onDenied(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                }
            }
        }
    }

    /**
     * Asks for the permissions not yet granted, each given with the reason shown for it. The
     * callback gets whether all of them are granted in the end.
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<Pair<String, String>>,
        callback: (Boolean) -> Unit
    ) {
        // Only permissions not yet granted are explained and requested. An empty array gives
        // callback(true) at once.
        val missing = permissions.filter { !hasPermission(it.first) }
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        // The dialog shows one line per missing permission, each with its reason, in the order
        // given.
        val explain = missing.joinToString("\n") { it.second }
        explainThen(activity, explain, onCancel = { callback(false) }) {
            request(activity, missing.map { it.first }.toTypedArray()) { results ->
                callback(missing.all { results[it.first] == true })
            }
        }
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    fun jumpToApplicationSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", appContext.packageName, null))
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun explainThen(activity: FragmentActivity, explain: String, onCancel: () -> Unit, onOk: () -> Unit) {
        // Back presses and outside touches do nothing, so the dialog ends only through one of its
        // two buttons.
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(explain)
            .setCancelable(false)
            .setPositiveButton("去授权") { _, _ -> onOk() }
            .setNegativeButton("取消") { _, _ -> onCancel() }
            .show()
    }

    /**
     * The system request through the activity's result registry; the registration is dropped once
     * the answer is in.
     */
    private fun request(activity: FragmentActivity, permissions: Array<String>, onResult: (Map<String, Boolean>) -> Unit) {
        // lateinit lets the result callback refer to the launcher it is being registered with. The
        // callback runs only after launch, by which time the variable is set.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "permission_tool_" + requestIds.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher.unregister()
            onResult(results)
        }
        launcher.launch(permissions)
    }
}
