/*
 * Shows a bottom-sheet dialog where the user records, replays, uploads or deletes a voice clip,
 * optionally preloaded with an existing clip. The companion functions wrap the dialog in a
 * DialogWrapper and show it. onCreate builds the recorder and player. createContentView inflates
 * the layout and routes each EditRecordVoiceView callback to recording, playback, upload or
 * deletion. The shared state is recordPath: the constructor, the recorder's onSuccess callback,
 * deletion and upload all read or write it. A successful upload posts UserVoiceUpdateEvent and
 * closes the dialog, and every dismissal ends in release().
 */
package com.zentezo.zalnera.user.ui.profile.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.user.common.base.config.UserConfigManager
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.dialog.ListenVoiceTempDialog
import com.zentezo.zalnera.user.event.UserVoiceDeleteEvent
import com.zentezo.zalnera.user.event.UserVoiceUpdateEvent
import com.zalnera.common.bean.BaseCommonMedia
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.manager.upload.EasyUploader
import com.zalnera.common.manager.upload.model.PlayVoiceUpload
import com.zalnera.common.utils.EditRecordListenter
import com.zalnera.common.widget.view.EditRecordVoiceView
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.DialogWrapper
import com.dorvinia.cylavik.common.base.views.dialogs.SimpleBottomDialog
import com.dorvinia.cylavik.commonbusiness.base.utils.EditVoiceRecorder
import com.dorvinia.cylavik.commonbusiness.base.utils.VoiceRecordManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.thread.ExecutorPools
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerRunner
import org.greenrobot.eventbus.EventBus
import java.io.File

class EditVoiceDialogActivity : SimpleBottomDialog,
    EditVoiceRecorder.OnVoiceRecordListener {
    @Volatile
    private var recordPath: String? = null

    /**
     * Both are created in onCreate and freed in release(); every use is a safe call, so a null
     * instance is skipped.
     */
    private var voiceRecorder: EditVoiceRecorder? = null
    private var player: EditRecordListenter? = null

    private var recordVoiceView: EditRecordVoiceView? = null
    private var playerMedia: PlayerCommonMedia? = null
    private var tryListenLayout: LinearLayout? = null
    private var tryTipView: TextView? = null

    /**
     * Created on the first upload and reused for later ones, then released with the dialog.
     */
    private var uploader: EasyUploader? = null

    constructor(context: Activity) : super(context)

    /**
     * The existing media's url becomes recordPath, so listening works at once and
     * createContentView hands the media to the record view.
     */
    constructor(context: Activity, media: PlayerCommonMedia) : super(context) {
        recordPath = media.url
        this.playerMedia = media
    }

    /**
     * The recorder writes into VoiceRecordManager's record directory. The dismiss listener ensures
     * that every way of closing the dialog runs release().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(84521)
        super.onCreate(savedInstanceState)
        Logz.i("onCreate")
        voiceRecorder = EditVoiceRecorder(
            context,
            VoiceRecordManager.getInstance().getRecordDir()
        )
        voiceRecorder?.setOnVoiceRecordListener(this)
        player = EditRecordListenter(context)
        setOnDismissListener { onDialogDismiss(it) }
        MethodTracer.o(84521)
    }

    /**
     * All calls are safe calls, so this works even if nothing was recorded or uploaded. Recording
     * is stopped before the view and player are torn down.
     */
    fun release() {
        MethodTracer.i(84522)
        Logz.i("onDestory")
        voiceRecorder?.stopRecord()
        recordVoiceView?.release()
        player?.onDestroy()
        uploader?.release()
        MethodTracer.o(84522)
    }

    /**
     * A finished recording replaces recordPath, so later listen and upload use the new file. The
     * duration used for upload comes from the view's onCompleteRecord, not from this seconds
     * value.
     */
    override fun onSuccess(filePath: String?, seconds: Long) {
        MethodTracer.i(84523)
        recordPath = filePath

        updateTryViews(false)
        MethodTracer.o(84523)
    }

    override fun onError(error: String?) {
        MethodTracer.i(84524)
        // Null or empty errors are dropped without a toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(context, error)
        }
        MethodTracer.o(84524)
    }

    override fun onRecording(sec: Int, max: Int) {
    }

    override fun createContentView(): View {
        MethodTracer.i(84520)
        val layout = layoutInflater.inflate(R.layout.dialog_edit_voice_record_view, null, false)
        val layoutBg = layout.findViewById<FrameLayout>(R.id.fl_voice_layout_bg)
        ShapeBuilder.newBuilder(0).topLeftRadius(12f).topRightRadius(12f)
            .solidColor("#ffffff").into(layoutBg)
        recordVoiceView = layout.findViewById(R.id.v_edit_record_voice)
        tryListenLayout = layout.findViewById(R.id.ll_edit_record_try_listenter)
        tryTipView = layout.findViewById(R.id.tv_edit_record_try_tip)
        // The record view shows the existing clip only when both a path and the media object came
        // from the preloading constructor.
        if (!TextUtils.isEmpty(recordPath) && playerMedia != null) {
            recordVoiceView?.setVoiceMedia(playerMedia as PlayerCommonMedia)
        }
        recordVoiceView?.setOnRecordListenter(object : EditRecordVoiceView.OnRecordListenter {
            override fun onStartRecord() {
                MethodTracer.i(89996)
                if (recordVoiceView != null && voiceRecorder != null) {
                    // The view's limit is in seconds and the recorder takes milliseconds; for
                    // example, 60 becomes 60000.
                    voiceRecorder?.setMaxDuration(recordVoiceView!!.maxRecordSec * 1000)
                    voiceRecorder?.startRecord()
                }
                // Hides the try-listen views while recording; onSuccess or a delete shows them
                // again through updateTryViews(false).
                updateTryViews(true)
                MethodTracer.o(89996)
            }

            override fun onStopRecord() {
                MethodTracer.i(89998)
                voiceRecorder?.stopRecord()
                MethodTracer.o(89998)
            }

            override fun onCompleteRecord(seconds: Long) {
                MethodTracer.i(90001)
                // When the account still needs a bound phone, the dialog closes and nothing is
                // uploaded; otherwise the duration reported by the view goes to uploadVoice.
                UserConfigManager.getInstance().checkBindPhone(3) { needBindPhone ->
                    if (needBindPhone) {
                        dismiss()
                    } else {
                        uploadVoice(seconds)
                    }
                }
                MethodTracer.o(90001)
            }

            override fun onStartListenter() {
                MethodTracer.i(89997)
                if (TextUtils.isEmpty(recordPath)) {
                    ToastUtils.showToast(context, "")
                    MethodTracer.o(89997)
                    return
                }
                // Starts only when idle, so repeated taps don't restart the clip. A null player
                // gives null here, and nothing happens.
                if (player?.isPlaying == false) {
                    player?.setUp(recordPath)
                    player?.start()
                }
                MethodTracer.o(89997)
            }

            override fun onStopListenter() {
                MethodTracer.i(89999)
                stopPlayback()
                MethodTracer.o(89999)
            }

            override fun onDeleteRecord() {
                MethodTracer.i(90000)
                deleteRecord()
                MethodTracer.o(90000)
            }

            override fun onDeleteVoice(media: BaseCommonMedia) {
                MethodTracer.i(90002)
                deleteVoice(media)
                MethodTracer.o(90002)
            }

            override fun onDismiss() {
                MethodTracer.i(90003)
                dismiss()
                MethodTracer.o(90003)
            }
        })
        tryListenLayout?.setOnClickListener {
            onTryListenClicked(it)
        }
        updateTryViews(false)
        MethodTracer.o(84520)
        return layout
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        MethodTracer.i(84537)
        release()
        MethodTracer.o(84537)
    }

    private fun stopPlayback() {
        MethodTracer.i(84526)
        // Reset happens only while playing, so stopping an idle or null player does nothing.
        if (player?.isPlaying == true) {
            player?.reset()
        }
        MethodTracer.o(84526)
    }

    /**
     * Stops playback, then removes the file on the IO pool through TriggerRunner. recordPath is
     * cleared at once, so listen and upload see no clip even before the background delete
     * finishes.
     */
    private fun deleteRecord() {
        MethodTracer.i(84528)
        if (player?.isPlaying == true) {
            player?.reset()
        }
        if (!TextUtils.isEmpty(recordPath)) {
            var file = File(recordPath)
            if (file.exists()) {
                // the file is removed off the calling thread
                var deleteAction: () -> Boolean = {
                    file.delete()
                    false
                }
                TriggerRunner.execute(deleteAction, ExecutorPools.io())
            }
            recordPath = null
        }
        updateTryViews(false)
        MethodTracer.o(84528)
    }

    private fun onTryListenClicked(v: View) {
        MethodTracer.i(84536)
        // The layout that triggers this is visible only when UserConfigManager has a non-empty
        // voice template list.
        ListenVoiceTempDialog(context).show()
        MethodTracer.o(84536)
    }

    private fun uploadVoice(seconds: Long) {
        MethodTracer.i(84530)
        // Durations under one second are rejected: seconds = 0 shows a toast and returns, while 1
        // goes on.
        if (seconds < 1L) {
            ToastUtils.showToast(context, "录制时间太短")
            MethodTracer.o(84530)
            return
        }
        if (TextUtils.isEmpty(recordPath)) {
            ToastUtils.showToast(context, "文件异常，请重新录音")
            MethodTracer.o(84530)
            return
        }
        var file = File(recordPath)
        // Kept in a local so the update event carries the path that was uploaded, even if
        // recordPath is later cleared by a delete.
        val uploadPath = recordPath!!
        // If the file no longer exists, the method returns without starting a request or a
        // progress dialog.
        if (file.exists()) {
            if (uploader == null) {
                uploader = EasyUploader()
            }
            // Shown on the top activity and closed in uploadResult.
            showProgress()
            uploader?.upload(PlayVoiceUpload.create(recordPath!!, seconds, file.length()), object : EasyUploader.OnUploadResult{
                override fun onGetUploadId(uploadId: Long) {

                }

                override fun uploadResult(uploadId: Long, success: Boolean) {
                    MethodTracer.i(91680)
                    dismissProgress()
                    // On success it shows a toast, posts the path and duration for listeners, and
                    // dismisses, which runs release(). On failure only the progress dialog is
                    // closed.
                    if (success) {
                        ToastUtils.showToast(context, "保存成功")
                        EventBus.getDefault().post(UserVoiceUpdateEvent(uploadPath, seconds))
                        dismiss()
                    }
                    MethodTracer.o(91680)
                }

                override fun onError(error: String) {
                    MethodTracer.i(91681)
                    ToastUtils.showToast(context, error)
                    MethodTracer.o(91681)
                }
            })
        }
        MethodTracer.o(84530)
    }

    /**
     * Progress is shown on whatever activity is on top of ActivityStackManager's stack. It is
     * shown only when that activity is a BaseActivity that isn't finishing, and dismissProgress
     * uses the same check.
     */
    private fun showProgress() {
        MethodTracer.i(84534)
        var activity = com.dorvinia.cylavik.common.managers.ActivityStackManager.getInstance().getTopActivity()
        if (activity != null && !activity.isFinishing && activity is BaseActivity) {
            activity.showProgressDialog("", true, null)
        }
        MethodTracer.o(84534)

    }

    private fun dismissProgress() {
        MethodTracer.i(84535)
        var activity = com.dorvinia.cylavik.common.managers.ActivityStackManager.getInstance().getTopActivity()
        if (activity != null && !activity.isFinishing() && activity is BaseActivity) {
            activity.dismissProgressDialog();
        }
        MethodTracer.o(84535)
    }

    /**
     * While recording, both views are hidden. Otherwise the tip is shown, and the try-listen
     * layout appears only when the voice template list is non-empty; a null list counts as empty.
     */
    private fun updateTryViews(isRecording: Boolean) {
        MethodTracer.i(84531)
        if (isRecording) {
            tryListenLayout?.visibility = View.GONE
            tryTipView?.visibility = View.GONE
        } else {
            tryListenLayout?.visibility = if (UserConfigManager.getInstance().getVoiceTempList()
                    ?.isNotEmpty() == true
            ) View.VISIBLE else View.GONE;
            tryTipView?.visibility = View.VISIBLE
        }
        MethodTracer.o(84531)
    }

    private fun deleteVoice(media: BaseCommonMedia) {
        MethodTracer.i(84533)
        // Only PlayerCommonMedia is handled; other media types return without any effect.
        if (media !is PlayerCommonMedia) {
            MethodTracer.o(84533)
            return
        }
        // The event leaves the actual removal to its subscribers. Here only recordPath is cleared,
        // and no file is deleted.
        EventBus.getDefault().post(UserVoiceDeleteEvent(media))
        recordPath = null;
        updateTryViews(false)
        MethodTracer.o(84533)
    }

    companion object {

        /**
         * Both functions wrap a new dialog in DialogWrapper and show it; showWithMedia uses the
         * preloading constructor.
         */
        fun show(context: BaseActivity) {
            MethodTracer.i(86964)
            DialogWrapper(context, EditVoiceDialogActivity(context)).show()
            MethodTracer.o(86964)
        }

        fun showWithMedia(context: BaseActivity, media: PlayerCommonMedia) {
            MethodTracer.i(86965)
            DialogWrapper(context, EditVoiceDialogActivity(context, media)).show()
            MethodTracer.o(86965)
        }
    }
}
