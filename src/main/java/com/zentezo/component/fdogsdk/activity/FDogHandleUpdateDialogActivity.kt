/*
 * Shows an app-update dialog inside its own activity. startIntent packs the update bean, layout id
 * and optional width into an intent, and onCreate unpacks them, applies the display rule and
 * records the showing. showUpGradeDialog then builds the dialog text from the bean. Each outcome
 * is broadcast as a status (0 shown, 1 cancel, 2 ok), and both buttons dismiss the dialog and
 * finish the activity, with ok also starting the download.
 */
package com.zentezo.component.fdogsdk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.zentezo.component.fdogsdk.R
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.impl.FDogRule
import com.zentezo.component.fdogsdk.utils.CachePathUtils
import com.zentezo.component.fdogsdk.utils.DateUtils
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.FileUitls
import com.zentezo.component.fdogsdk.widge.FDogMormalDialog
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class FDogHandleUpdateDialogActivity : FragmentActivity() {
    private var fDogUpdateBean: FDogUpdateBean? = null
    private var layoutResID = 0
    /**
     * Stays 0f when the caller passes no width, and is handed unchanged to the dialog constructor.
     */
    private var dialogWidth = 0f
    /**
     * Kept as a field so that onDestroy and the button callbacks dismiss the same instance.
     */
    public var dialog: FDogMormalDialog? = null

    companion object {
        private const val TAG = "HandleUpdateDialogActivity"
        private const val EXTRA_UPDATE_BEAN = "update_bean"
        private const val EXTRA_UPDATE_LAYOUT = "update_layout"
        private const val EXTRA_DIALOG_WIDHT = "dialog_width"

        /**
         * Opens the update dialog activity.
         */
        fun startIntent(
            context: Context?,
            fDogUpdateBean: FDogUpdateBean?,
            layoutResID: Int?,
            dialogWidth: Float?
        ) {
            MethodTracer.i(66778)
            try {
                val intent = Intent(context, FDogHandleUpdateDialogActivity::class.java)
                intent.putExtra(EXTRA_UPDATE_BEAN, fDogUpdateBean)
                intent.putExtra(EXTRA_UPDATE_LAYOUT, layoutResID)
                if(dialogWidth != null) {
                    intent.putExtra(EXTRA_DIALOG_WIDHT,dialogWidth)
                }
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // throws, so application or service contexts get the flag, while an Activity
                // context opens it in the caller's task.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // With a null context the intent is built but nothing starts, and any failure here
                // is only logged.
                context?.startActivity(intent)
            } catch (e: Exception) {
                FDogLogzUtil.logE(TAG, e)
            }
            MethodTracer.o(66778)
        }
    }

    /**
     * 发送弹窗的状态事件 0.success 1.cancle 2.ok
     */
    internal fun sendDialogEventStatus(status: Int) {
        MethodTracer.i(67523)
        try {
            val baseIntent = Intent()
            baseIntent.action = "com.zentezo.component.fdog.callback"
            baseIntent.putExtra("status", status)
            // The explicit component limits delivery to that one receiver in this app's package,
            // which also keeps the broadcast deliverable despite the platform limits on implicit
            // broadcasts.
            baseIntent.component = ComponentName(
               applicationContext.packageName,
                "com.zentezo.component.fdogsdk.receiver.FDogDialogEventCallbackReceiver"
            )
            applicationContext.sendBroadcast(baseIntent)
        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(67523)
    }

    @SuppressLint("ResourceType")
    private fun showUpGradeDialog(context: Context?, updateBean: FDogUpdateBean?, layoutId:Int) {
        MethodTracer.i(67521)
        dialog = FDogMormalDialog(
            context,
            R.style.FDogCommonDialog, dialogWidth
        )
        dialog?.setMyContentView(context, layoutId)
        dialog?.setTitle(updateBean?.config?.apkInfo?.title)
        // Example: versionName 2.1 with a positive size and start time gives three lines: the
        // version, the size from FileUitls and the formatted update time. A size or time of zero
        // or less is left out.
        val apkInfoBuilder = StringBuilder()
        val versionName = updateBean?.config?.apkInfo?.versionName
        if (versionName != null && versionName.isNotEmpty()) {
            apkInfoBuilder.append("版本：$versionName")
        }
        updateBean?.config?.apkInfo?.apkSize?.apply {
            if (this > 0) {
                apkInfoBuilder.append("\n大小：" + FileUitls.toFileSizeM(this.toString()))
            }
        }
        updateBean?.config?.updateRule?.startTime?.apply {
            if (this > 0) {
                apkInfoBuilder.append("\n更新时间：" + DateUtils.formatData(this))
            }
        }
        dialog?.setApkInfo(apkInfoBuilder.toString())
        val updateInfoBuilder = StringBuilder()
        updateBean?.config?.apkInfo?.content?.let {
            if (it.isNotEmpty()) {
                updateInfoBuilder.append("更新说明：\n")
                updateInfoBuilder.append(it)
            }
        }
        dialog?.setUploadInfo(updateInfoBuilder.toString())
        // 强升
        val updateType = updateBean?.config?.updateRule?.updateType
        var isForceUpdate = false
        // Only updateType 2 forces the update, and any other value or null leaves the dialog in
        // its normal state.
        if (updateType == 2) {
            isForceUpdate = true
            dialog?.setForceStatus(true)
        }
        val downLoadUrl = updateBean?.config?.apkInfo?.url
        dialog?.setDialogClientListener(object : FDogMormalDialog.DialogClientListener {
            override fun okClick() {
                MethodTracer.i(66929)
                // The status is broadcast before dismissing, so the receiver hears of the click
                // even though the activity finishes right after.
                sendDialogEventStatus(2)
                if (context != null) {
                    dialog?.dismiss()
                    this@FDogHandleUpdateDialogActivity.finish()
                    // Uses the application context because the activity has just been finished. A
                    // null url becomes an empty string, and the target path is derived from
                    // versionName.
                    FDogRule.instance.downLoadFileWithNotification(
                        context.applicationContext,
                        downLoadUrl.orEmpty(),
                        CachePathUtils.apkCachePath(context.applicationContext, versionName)
                    )
                }
                MethodTracer.o(66929)
            }

            override fun cancleClick() {
                MethodTracer.i(66926)
                sendDialogEventStatus(1)
                dialog?.dismiss()
                this@FDogHandleUpdateDialogActivity.finish()
                MethodTracer.o(66926)
            }

            override fun dismiss() {

            }
        })
        // Showing a dialog on a finishing or destroyed activity fails, so in that case nothing is
        // shown and status 0 is not sent.
        if (!isFinishing && !isDestroyed) {
            dialog?.show()
            // 成功
            sendDialogEventStatus(0)
        }
        MethodTracer.o(67521)
    }

    override fun onBackPressed() {
        MethodTracer.i(67525)
        // The default back handling finishes the activity without sending any status broadcast.
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(67525)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(67520)
        super.onCreate(savedInstanceState)
        // Without the bean there is nothing to show, so the activity closes at once.
        if (intent == null || !intent.hasExtra(EXTRA_UPDATE_BEAN)) {
            finish()
            MethodTracer.o(67520)

            return
        }
        try {
            fDogUpdateBean = intent.getSerializableExtra(EXTRA_UPDATE_BEAN) as FDogUpdateBean?
            if (intent.hasExtra(EXTRA_UPDATE_LAYOUT)) {
                layoutResID = intent.getIntExtra(EXTRA_UPDATE_LAYOUT, 0)
            }
            if(intent.hasExtra(EXTRA_DIALOG_WIDHT)) {
                dialogWidth = intent.getFloatExtra(EXTRA_DIALOG_WIDHT, 260f)
            }
            // 弹窗规则是否拦截
            if (FDogRule.isMatchDialogRule(this, fDogUpdateBean?.config?.dialogRule)) {
                // When the rule matches, the dialog is blocked and the activity closes before the
                // show time and count are recorded.
                finish()
                MethodTracer.o(67520)
                return
            }
            // Time and count are written before the dialog is built, so they advance even if
            // showing is later skipped or throws.
            FDogRule.setShowTime(this, System.currentTimeMillis())
            FDogRule.setShowCount(this, FDogRule.getShowCount(this) + 1)
            // Zero, which is the value when no layout extra was read, or a negative id falls back
            // to the SDK's own update layout.
            if (layoutResID <= 0) {
                layoutResID = R.layout.lz_fdog_dialog_update
            }
            showUpGradeDialog(this, fDogUpdateBean, layoutResID)
        } catch (e: Exception) {
            // Any failure while reading extras or building the dialog closes the activity instead
            // of leaving an empty one on screen.
            FDogLogzUtil.logE(TAG, e)
            finish()
        }
        MethodTracer.o(67520)
    }

    override fun onDestroy() {
        MethodTracer.i(67522)
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving its activity.
        dialog?.dismiss()
        MethodTracer.o(67522)
    }
}
