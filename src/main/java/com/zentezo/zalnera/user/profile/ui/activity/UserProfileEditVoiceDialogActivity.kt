/*
 * Shows a bottom dialog where the user records a voice clip, plays it back, deletes it or uploads
 * it as profile audio. The record view's listener drives the flow. Starting a recording hands off
 * to EditVoiceRecorder, whose onSuccess stores the local file in filePath. Completing a recording
 * runs a phone-binding check, then uploads that file; a successful upload posts
 * EditVoiceUploadSuccessEvent over EventBus and dismisses the dialog. Deleting either posts
 * EditVoiceDeleteEvent or removes the local file. onCreate builds the recorder and player, and
 * dismissing the dialog runs onDestroy to stop recording, release playback, cancel an unfinished
 * upload and cancel the pending main-thread job.
 */
package com.zentezo.zalnera.user.profile.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.model.UploadStatus
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.event.EditVoiceDeleteEvent
import com.zentezo.zalnera.user.profile.event.EditVoiceUploadSuccessEvent
import com.zentezo.zalnera.user.profile.ui.dialog.UserProfileListenVoiceTempDialog
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toastShort
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.bean.BaseCommonMedia
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.utils.EditRecordListenter
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.common.widget.view.EditRecordVoiceView
import com.zalnera.upload.PPRomaUploadManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.dialogs.SimpleBottomDialog
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.utils.EditVoiceRecorder
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Registers as the recorder's listener, so finished recordings and recording errors come back to
 * this dialog.
 */
class UserProfileEditVoiceDialogActivity : SimpleBottomDialog, EditVoiceRecorder.OnVoiceRecordListener {

    private var recordView: EditRecordVoiceView? = null
    private var tryListenLayout: LinearLayout? = null
    private var tryTipView: TextView? = null

    private var recorder: EditVoiceRecorder? = null
    private var recordListener: EditRecordListenter? = null
    private var uploadTask: UploadTask? = null
    /**
     * Full URL of the uploaded clip, made from the CDN host plus the task's upload path.
     * releaseUpload resets it to an empty string, and so do failed upload statuses.
     */
    private var uploadedPath: String? = null

    /**
     * The scope is built lazily, on the first executeInMain call.
     */
    private val scope by lazy { MainScope() }
    /**
     * Holds only the latest block queued by executeInMain.
     */
    private var job: Job? = null

    /**
     * The recorder callback, the main thread and the background delete task all write this, so
     * each read sees the latest value across threads.
     */
    @Volatile
    private var filePath: String? = null

    /**
     * The media passed in when editing an existing clip; createContentView shows it only when its
     * url is non-empty.
     */
    private var initialMedia: PlayerCommonMedia? = null

    constructor(context: Activity) : super(context)

    /**
     * Setting filePath to the existing clip's url lets playback and upload treat it as if it had
     * just been recorded.
     */
    constructor(context: Activity, media: PlayerCommonMedia) : super(context) {
        filePath = media.url
        initialMedia = media
    }

    /**
     * Acts only on PlayerCommonMedia; other media types are ignored and no event is posted.
     */
    private fun deleteVoice(media: BaseCommonMedia) {
        MethodTracer.i(32137)
        if (media is PlayerCommonMedia) {
            EventBus.getDefault().post(EditVoiceDeleteEvent(media))
            filePath = null
            // Passing false means "not forced hidden": the tip shows again and the try-listen row
            // follows the auth check.
            setTryListenVisible(false)
        }
        MethodTracer.o(32137)
    }

    private fun handleCompleteRecord(duration: Long) {
        MethodTracer.i(32133)

        // A duration of 0 is rejected before the upload manager is touched.
        if (duration < 1) {
            ShowUtils.showToastIfNotEmpty(context, "录制时间太短")
            MethodTracer.o(32133)
            return
        }

        if (filePath.isNullOrEmpty()) {
            "文件异常，请重新录音".toastShort()
            MethodTracer.o(32133)
            return
        }

        // Any earlier unfinished upload is cancelled and cleared first, so only the new task's id
        // matches in the status callback below.
        releaseUpload()
        showProgressDialog2()

        // Four callbacks share the work. The task callback stores the new UploadTask. The status
        // callback records the resulting URL or the failure. The completion callback runs on the
        // main thread to close the progress dialog and report the result. The duration goes along
        // as a one-field JSON extra.
        PPRomaUploadManager.commonUpload(
            filePath,
            null,
            11,
            null,
            null,
            "{\"duration\":$duration}",
            "userprofileaudio",
            { task -> uploadTask = task },
            null,
            { taskId, status, _, _ ->
                if (taskId == uploadTask?.taskId && status == UploadStatus.SUCCESS) {
                    // Only a SUCCESS status for the current task id builds a URL; the two strings
                    // are joined as they are, so host H and path P give HP.
                    uploadedPath =
                        ModuleServiceUtil.HostService.hostModuleService.getPicCdnHost() + uploadTask?.uploadPath
                } else if (status == UploadStatus.INVALID || status == UploadStatus.FAIL || status == UploadStatus.CANCELED) {
                    executeInMain {
                        "上传失败，请重新录音".toastShort()
                        dismissProgressDialog2()
                    }
                    uploadedPath = ""
                }
            },
            false,
            { success, _, _, _, _ ->
                executeInMain {
                    // Dismissal and the success event happen only here, after the upload manager
                    // reports the overall result.
                    dismissProgressDialog2()
                    if (success) {
                        uploadedPath?.let {
                            EventBus.getDefault()
                                .post(EditVoiceUploadSuccessEvent(it, duration))
                        }
                        "保存成功".toastShort()
                        dismiss()
                    } else {
                        "上传失败，请重新录音".toastShort()
                    }
                }
            }
        )
        MethodTracer.o(32133)
    }

    private fun deleteRecord() {
        MethodTracer.i(32132)
        // Any playback of the clip is stopped first, then the file is removed off the main thread.
        recordListener?.takeIf { it.isPlaying }?.stop2()
        MyTaskExecutor.execute { deleteFileInBackground() }
        setTryListenVisible(false)
        MethodTracer.o(32132)
    }

    /**
     * Runs on MyTaskExecutor. It clears filePath after deleting the file, so later playback or
     * upload finds no file.
     */
    private fun deleteFileInBackground() {
        MethodTracer.i(32142)
        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath)
            if (file.exists()) file.delete()
            filePath = null
        }
        MethodTracer.o(32142)
    }

    private fun stopPlayback() {
        MethodTracer.i(32131)
        recordListener?.takeIf { it.isPlaying }?.stop2()
        MethodTracer.o(32131)
    }

    /**
     * true hides both views; false shows the tip, and shows the try-listen row only when the user
     * has at least one auth type.
     */
    private fun setTryListenVisible(focusInvisible: Boolean) {
        MethodTracer.i(32135)
        if (focusInvisible) {
            tryListenLayout?.quickVisible(false)
            tryTipView?.quickVisible(false)
        } else {
            tryListenLayout?.quickVisible(!UserAuthHelper.get().authTypes.isNullOrEmpty())
            tryTipView?.quickVisible(true)
        }
        MethodTracer.o(32135)
    }

    /**
     * The progress spinner belongs to the top BaseActivity, not to this dialog. If the top
     * activity is finishing or isn't a BaseActivity, nothing is shown.
     */
    private fun showProgressDialog2() {
        MethodTracer.i(32138)
        val activity = ActivityTaskManager.instance.getTopActivity()
        if (activity != null && !activity.isFinishing) {
            (activity as? BaseActivity)?.showProgressDialog("", true, null)
        }
        MethodTracer.o(32138)
    }

    private fun dismissProgressDialog2() {
        MethodTracer.i(32139)
        val activity = ActivityTaskManager.instance.getTopActivity()
        if (activity != null && !activity.isFinishing) {
            (activity as? BaseActivity)?.dismissProgressDialog()
        }
        MethodTracer.o(32139)
    }

    /**
     * A task that already succeeded is left alone, and any other task is cancelled by id. Either
     * way the task reference and the URL are cleared.
     */
    private fun releaseUpload() {
        MethodTracer.i(32127)
        uploadTask?.let {
            if (it.status != UploadStatus.SUCCESS) {
                PPRomaUploadManager.cancelTask(it.taskId)
            }
        }
        uploadTask = null
        uploadedPath = ""
        MethodTracer.o(32127)
    }

    private fun onTryListenClick(v: View) {
        MethodTracer.i(32140)
        // The trace start and the report bracket the click, so the click report covers opening the
        // temporary listen dialog.
        CobraClickReport.startTrace(v)
        UserProfileListenVoiceTempDialog(context).show()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(32140)
    }

    /**
     * Cancelling the previous job drops a block that hasn't run yet when a newer one is queued.
     * For example, a failure toast queued by the status callback can be replaced by the completion
     * callback's block.
     */
    private fun executeInMain(block: () -> Unit) {
        MethodTracer.i(32134)
        job?.cancel()
        job = scope.launch(Dispatchers.Main) { block() }
        MethodTracer.o(32134)
    }

    /**
     * The recorder hands back the saved file here; later playback and upload read this path.
     */
    override fun onSuccess(path: String?, duration: Long) {
        MethodTracer.i(32129)
        filePath = path
        setTryListenVisible(false)
        MethodTracer.o(32129)
    }

    override fun onError(msg: String?) {
        MethodTracer.i(32130)
        if (!msg.isNullOrEmpty()) ShowUtils.showToastIfNotEmpty(context, msg)
        MethodTracer.o(32130)
    }

    /**
     * Recording progress ticks are ignored.
     */
    override fun onRecording(curDuration: Int, remainTime: Int) = Unit

    /**
     * Called from the dismiss listener; each step uses a null-checked call, so members that were
     * never created are skipped.
     */
    fun onDestroy() {
        MethodTracer.i(32128)
        Logz.i("onDestory")
        recorder?.stopRecording()
        recordView?.release()
        recordListener?.release()
        releaseUpload()
        job?.cancel()
        job = null
        MethodTracer.o(32128)
    }

    private fun onDismissEvent(di: DialogInterface) {
        MethodTracer.i(32141)
        onDestroy()
        MethodTracer.o(32141)
    }

    override fun createContentView(): View {
        MethodTracer.i(32125)
        val view =
            layoutInflater.inflate(R.layout.user_profile_dialog_edit_voice_record_view, null, false)

        // Gives the content background white fill and 12-unit rounded corners.
        ShapeUtils.of(0)
            .cornerRadius(12f)
            .solidColor("#ffffff")
            .into(view.findViewById<FrameLayout>(R.id.fl_voice_layout_bg))

        recordView = view.findViewById(R.id.v_edit_record_voice)
        tryListenLayout = view.findViewById(R.id.ll_edit_record_try_listenter)
        tryTipView = view.findViewById(R.id.tv_edit_record_try_tip)

        // An existing clip is shown only when both its url and its media are present.
        if (!filePath.isNullOrEmpty() && initialMedia != null) {
            recordView?.setMedia(initialMedia!!)
        }

        recordView?.onRecordListenter = object : EditRecordVoiceView.OnRecordListenter {
            override fun onStartRecord() {
                MethodTracer.i(32099)
                if (recordView != null) {
                    // The view's limit is in seconds and the recorder takes milliseconds, so 60
                    // becomes 60000.
                    recorder?.setMaxDuration(recordView!!.maxRecordSec * 1000)
                    recorder?.startRecording()
                }
                // The try-listen row and tip are hidden while recording.
                setTryListenVisible(true)
                MethodTracer.o(32099)
            }

            override fun onStartListenter() {
                MethodTracer.i(32100)
                if (filePath.isNullOrEmpty()) {
                    ShowUtils.showToastIfNotEmpty(context, "")
                    MethodTracer.o(32100)
                    return
                }
                // Playback starts only when nothing is already playing, so a second tap during
                // playback does nothing.
                if (recordListener != null && !recordListener!!.isPlaying) {
                    recordListener?.setUrl(filePath)
                    recordListener?.play3()
                }
                MethodTracer.o(32100)
            }

            override fun onCompleteRecord(duration: Long) {
                MethodTracer.i(32104)
                // The bind-phone result picks the path: true closes the dialog without uploading,
                // and false uploads the clip.
                UserAuthHelper.get().requestBindPhoneStatus(3) { bindPhone ->
                    if (bindPhone) {
                        dismiss()
                    } else {
                        handleCompleteRecord(duration)
                    }
                }
                MethodTracer.o(32104)
            }

            override fun onDeleteRecord() {
                MethodTracer.i(32103)
                deleteRecord()
                MethodTracer.o(32103)
            }

            override fun onDeleteVoice(media: BaseCommonMedia) {
                MethodTracer.i(32105)
                deleteVoice(media)
                MethodTracer.o(32105)
            }

            override fun onDismiss() {
                MethodTracer.i(32106)
                dismiss()
                MethodTracer.o(32106)
            }

            override fun onStopListenter() {
                MethodTracer.i(32102)
                stopPlayback()
                MethodTracer.o(32102)
            }

            override fun onStopRecord() {
                MethodTracer.i(32101)
                recorder?.stopRecording()
                MethodTracer.o(32101)
            }
        }

        tryListenLayout?.setOnClickListener { v -> onTryListenClick(v) }

        setTryListenVisible(false)

        MethodTracer.o(32125)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(32126)
        super.onCreate(savedInstanceState)
        Logz.i("onCreate")

        // Recordings are saved under the shared voice temp path, and this dialog registers for
        // their results.
        recorder = EditVoiceRecorder(context, FileStorageHelper.getInstance().voiceTempPath)
        recorder?.addListener(this)

        recordListener = EditRecordListenter(context)
        // When the player resets, the record view is released along with it.
        recordListener!!.mediaListener = object : SimpleMediaListener() {
            override fun onReset() {
                MethodTracer.i(32113)
                super.onReset()
                recordView?.release()
                MethodTracer.o(32113)
            }
        }

        // Dismissing by any route runs onDestroy.
        setOnDismissListener { di -> onDismissEvent(di) }

        MethodTracer.o(32126)
    }

    companion object {

        /**
         * Both entry points wrap the dialog in SafeDialog and show it through showSafely; this one
         * starts with no clip.
         */
        fun show(context: BaseActivity) {
            MethodTracer.i(32095)
            SafeDialog(context, UserProfileEditVoiceDialogActivity(context)).showSafely()
            MethodTracer.o(32095)
        }

        /**
         * Opens the dialog preloaded with an existing clip for playback, re-upload or deletion.
         */
        fun show(context: BaseActivity, media: PlayerCommonMedia) {
            MethodTracer.i(32096)
            SafeDialog(context, UserProfileEditVoiceDialogActivity(context, media)).showSafely()
            MethodTracer.o(32096)
        }
    }
}
