/*
 * Launches a supplied update Intent, but on Android O and later first makes sure this app may
 * install packages from unknown sources. Callers build the starting Intent with intentFor, which
 * wraps the update Intent as an extra. onCreate unpacks it and either launches it at once or opens
 * the unknown-sources settings screen. In that case onActivityResult launches the update only when
 * the screen returns RESULT_OK. The stored updateIntent is the state shared between onCreate and
 * onActivityResult.
 */
package com.zentezo.component.fdogsdk.activity

import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class FDogHandleUpdateActivity : Activity() {

    companion object {
        private const val TAG = "HandleUpdateActivity"
        private const val INSTALL_PERMISS_CODE = 16
        private const val EXTRA_UPDATE_INTENT = "update_intent"

        /**
         * FLAG_ACTIVITY_NEW_TASK allows a non-Activity context, such as an application context, to
         * start this activity.
         */
        fun intentFor(context: Context?, updateIntent: Intent?): Intent? {
            MethodTracer.i(66678)
            val intent = Intent(context, FDogHandleUpdateActivity::class.java)
            intent.putExtra(
                EXTRA_UPDATE_INTENT,
                updateIntent
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MethodTracer.o(66678)
            return intent
        }
    }

    /**
     * Assigned in onCreate and read again in onActivityResult, so it must still hold the update
     * Intent when the settings screen returns.
     */
    private var updateIntent: Intent? = null

    /**
     * Returns true only when installs are already allowed. Otherwise it opens this package's
     * unknown-sources settings and returns false, leaving the activity open for onActivityResult.
     * If no activity handles that settings action, the activity finishes. Any other exception is
     * logged and also yields false.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun checkAndRequestUnknowSourcePermission(): Boolean {
        MethodTracer.i(66717)
        try {
            val canRequest = packageManager.canRequestPackageInstalls()
            if (!canRequest) {
                val uri = Uri.parse("package:$packageName")
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                try {
                    startActivityForResult(intent, INSTALL_PERMISS_CODE)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    finish()
                }
            }
            FDogLogzUtil.logD("can install unknow source:$canRequest")
            MethodTracer.o(66717)
            return canRequest
        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(66717)
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(66718)
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: the update launches only for this request code and only on
        // success. Any other result still finishes the activity.
        if (resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE) {
            startActivity(updateIntent)
        }
        finish()
        MethodTracer.o(66718)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(66716)
        super.onCreate(savedInstanceState)
        // A missing extra or a null Intent means there is nothing to launch, so the activity
        // closes at once.
        if (intent == null || !intent.hasExtra(EXTRA_UPDATE_INTENT)) {
            finish()
            MethodTracer.o(66716)
            return
        }


        updateIntent = intent.getParcelableExtra(EXTRA_UPDATE_INTENT)
        if (updateIntent == null) {
            finish()
            MethodTracer.o(66716)
            return
        }

        // Below API 26 there is no per-app unknown-sources permission to check, so the update
        // launches directly.
        if (Build.VERSION.SDK_INT < 26) {
            startActivity(updateIntent)
            finish()
            MethodTracer.o(66716)
            return
        }

        // When this is false, the activity stays open and the flow continues in onActivityResult.
        if (checkAndRequestUnknowSourcePermission()) {
            startActivity(updateIntent)
            finish()
            MethodTracer.o(66716)
            return
        }
        MethodTracer.o(66716)
    }

    /**
     * Default back handling runs first, then the press is reported.
     */
    override fun onBackPressed() {
        MethodTracer.i(66719)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(66719)
    }
}
