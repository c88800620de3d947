/*
 * Wraps LzPermission runtime requests for microphone and storage access. Each request method
 * returns false for a null activity and does nothing else. It returns true when the checked
 * permission is already held. Otherwise it starts an asynchronous request and returns false at
 * once, and the outcome arrives later through the private helpers, which run the caller's lambda
 * or show a toast from the app context. So false means "not granted yet", not "refused".
 */
package com.zalnera.base.utils

import android.app.Activity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object PPPermissionHelper {

    /**
     * @return 返回值表示当前权限是否被允许
     */
    fun requestRecordPermission(activity: Activity?, onGranted: () -> Unit): Boolean {
        MethodTracer.i(53214)
        if (activity == null) {
            MethodTracer.o(53214)
            return false
        }
        // Already held: onGranted runs synchronously before true is returned, so callers must not
        // run the same action again on a true result.
        return if (LzPermission.hasPermissions(activity, "android.permission.RECORD_AUDIO")) {
            onGranted()
            MethodTracer.o(53214)
            true
        } else {
            // Not held: onGranted runs later, and only if the user grants. A denial shows the
            // record-permission toast. The false returned below comes before either outcome.
            LzPermission.with(activity)
                    .runtime()
                    .overOnce()
                    .permission("android.permission.RECORD_AUDIO")
                    .onGranted { permissions ->
                        onRecordPermissionGranted(onGranted, permissions)
                    }
                    .onDenied { permissions ->
                        showRecordPermissionDenied(permissions)
                    }
                    .start()
            MethodTracer.o(53214)
            false
        }
    }

    /**
     * @return 返回值表示当前权限是否被允许
     */
    fun requestStoragePermission(activity: Activity?): Boolean {
        MethodTracer.i(53211)
        if (activity == null) {
            MethodTracer.o(53211)
            return false
        }
        // Checks READ_EXTERNAL_STORAGE but requests WRITE_EXTERNAL_STORAGE below. This variant
        // takes no callback, so a caller that gets false has to check again after the user
        // answers.
        return if (LzPermission.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            MethodTracer.o(53211)
            true
        } else {
            LzPermission.with(activity)
                    .runtime()
                    .overOnce()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted { permissions ->
                        onReadStorageGranted(permissions)
                    }
                    .onDenied { permissions ->
                        showStoragePermissionDenied(permissions)
                    }
                    .start()
            MethodTracer.o(53211)
            false
        }
    }

    /**
     * @return 返回值表示当前权限是否被允许
     */
    fun requestStoragePermissionWithCallbacks(
        activity: Activity?,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)?
    ): Boolean {
        MethodTracer.i(53212)
        if (activity == null) {
            MethodTracer.o(53212)
            return false
        }
        // Same check and request as requestStoragePermission. Here onGranted runs either right
        // away, before true is returned, or later from the grant callback. On denial, onDenied, if
        // given, runs after the storage toast.
        return if (LzPermission.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            onGranted()
            MethodTracer.o(53212)
            true
        } else {
            LzPermission.with(activity)
                    .runtime()
                    .overOnce()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted { permissions ->
                        onStorageGranted(onGranted, permissions)
                    }
                    .onDenied { permissions ->
                        handleStoragePermissionDenied(onDenied, permissions)
                    }
                    .start()
            MethodTracer.o(53212)
            false
        }
    }

    private fun showStoragePermissionDenied(permissions: MutableList<String>?) {
        MethodTracer.i(53215)
        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), R.string.base_str_storage_permission.getString())
        MethodTracer.o(53215)
    }

    private fun showRecordPermissionDenied(permissions: MutableList<String>?) {
        MethodTracer.i(53219)

        ShowUtils.showConfigToast(ApplicationContext.getAppContext(), R.string.base_str_record_permission.getString())
        MethodTracer.o(53219)
    }

    /**
     * Invoked from the LzPermission grant callback, this is the deferred counterpart of the
     * synchronous onGranted call in requestRecordPermission.
     */
    private fun onRecordPermissionGranted(onGranted: () -> Unit, permissions: MutableList<String>?) {
        MethodTracer.i(53218)

        onGranted()
        MethodTracer.o(53218)
    }

    private fun onReadStorageGranted(permissions: MutableList<String>?) {
    }

    private fun onStorageGranted(
        onGranted: () -> Unit,
        permissions: MutableList<String>?
    ) {
        MethodTracer.i(53216)

        onGranted()
        MethodTracer.o(53216)
    }

    /**
     * The toast always shows. onDenied is optional, so with a null callback the toast is the only
     * effect of a denial.
     */
    private fun handleStoragePermissionDenied(
        onDenied: (() -> Unit)?,
        permissions: MutableList<String>?
    ) {
        MethodTracer.i(53217)

        ShowUtils.showConfigToast(
            ApplicationContext.getAppContext(),
            R.string.base_str_storage_permission.getString()
        )
        onDenied?.invoke()
        MethodTracer.o(53217)
    }
}
