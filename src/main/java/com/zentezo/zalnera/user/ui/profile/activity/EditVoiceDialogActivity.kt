package com.zentezo.zalnera.user.ui.profile.activity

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

/**
 * Bottom dialog that records a voice clip, plays it back, and uploads or deletes it. It receives
 * the recorder's results through OnVoiceRecordListener.
 */
class EditVoiceDialogActivity : SimpleBottomDialog,
    EditVoiceRecorder.OnVoiceRecordListener {
    /**
     * Written by the recorder callback and read from click and upload callbacks. Null or empty
     * means there is no clip to play or upload. When editing, it starts as the existing media's
     * URL.
     */
    @Volatile
    private var recordPath: String? = null

    private var voiceRecorder: EditVoiceRecorder? = null
    private var player: EditRecordListenter? = null

    private var recordVoiceView: EditRecordVoiceView? = null
    private var playerMedia: PlayerCommonMedia? = null
    private var tryListenLayout: LinearLayout? = null
    private var tryTipView: TextView? = null

    private var uploader: EasyUploader? = null

    constructor(context: Activity) : super(context)

    /**
     * Editing an existing voice: the media URL becomes the playable path, so listening works
     * before anything new is recorded.
     */
    constructor(context: Activity, media: PlayerCommonMedia) : super(context) {
        recordPath = media.url
        this.playerMedia = media
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BlockTracer.start(84521)
        super.onCreate(savedInstanceState)
        Logz.i("onCreate")
        voiceRecorder = EditVoiceRecorder(
            context,
            VoiceRecordManager.getInstance().getRecordDir()
        )
        voiceRecorder?.setOnVoiceRecordListener(this)
        player = EditRecordListenter(context)
        // Every way of closing the dialog goes through here, so the view, player and uploader are
        // released whether the user saves, cancels or is sent off to bind a phone.
        setOnDismissListener { onDialogDismiss(it) }
        BlockTracer.end(84521)
    }

    fun release() {
        BlockTracer.start(84522)
        Logz.i("onDestory")
        recordVoiceView?.release()
        player?.onDestroy()
        uploader?.release()
        BlockTracer.end(84522)
    }

    override fun onSuccess(filePath: String?, seconds: Long) {
        BlockTracer.start(84523)
        recordPath = filePath

        updateTryViews(false)
        BlockTracer.end(84523)
    }

    override fun onError(error: String?) {
        BlockTracer.start(84524)
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(context, error)
        }
        BlockTracer.end(84524)
    }

    override fun onRecording(sec: Int, max: Int) {
    }

    override fun createContentView(): View {
        BlockTracer.start(84520)
        val layout = layoutInflater.inflate(R.layout.dialog_edit_voice_record_view, null, false)
        val layoutBg = layout.findViewById<FrameLayout>(R.id.fl_voice_layout_bg)
        ShapeBuilder.newBuilder(0).topLeftRadius(12f).topRightRadius(12f)
            .solidColor("#ffffff").into(layoutBg)
        recordVoiceView = layout.findViewById(R.id.v_edit_record_voice)
        tryListenLayout = layout.findViewById(R.id.ll_edit_record_try_listenter)
        tryTipView = layout.findViewById(R.id.tv_edit_record_try_tip)
        // The existing voice is shown only when both the URL and the media object are present.
        // That is, only when built through the media constructor with a non-empty URL.
        if (!TextUtils.isEmpty(recordPath) && playerMedia != null) {
            recordVoiceView?.setVoiceMedia(playerMedia as PlayerCommonMedia)
        }
        recordVoiceView?.setOnRecordListenter(object : EditRecordVoiceView.OnRecordListenter {
            override fun onStartRecord() {
                BlockTracer.start(89996)
                if (recordVoiceView != null && voiceRecorder != null) {
                    // The view's limit is in seconds and the recorder takes milliseconds, so a 60
                    // s limit becomes 60000.
                    voiceRecorder?.setMaxDuration(recordVoiceView!!.maxRecordSec * 1000)
                    voiceRecorder?.startRecord()
                }
                // The try-listen views are hidden even when the recorder or view is null and
                // recording never started. They come back only through a later
                // updateTryViews(false).
                updateTryViews(true)
                BlockTracer.end(89996)
            }

            override fun onStopRecord() {
                BlockTracer.start(89998)
                voiceRecorder?.stopRecord()
                BlockTracer.end(89998)
            }

            override fun onCompleteRecord(seconds: Long) {
                BlockTracer.start(90001)
                // If a phone binding is required, the dialog closes without uploading. The
                // recorded file stays on disk and recordPath is not cleared.
                UserConfigManager.getInstance().checkBindPhone(3) { needBindPhone ->
                    if (needBindPhone) {
                        dismiss()
                    } else {
                        uploadVoice(seconds)
                    }
                }
                BlockTracer.end(90001)
            }

            override fun onStartListenter() {
                BlockTracer.start(89997)
                if (TextUtils.isEmpty(recordPath)) {
                    ToastUtils.showToast(context, "")
                    BlockTracer.end(89997)
                    return
                }
                // Playback starts only when the player is idle, so repeated taps do not restart
                // the clip.
                if (player?.isPlaying == false) {
                    player?.setUp(recordPath)
                    player?.start()
                }
                BlockTracer.end(89997)
            }

            override fun onStopListenter() {
                BlockTracer.start(89999)
                stopPlayback()
                BlockTracer.end(89999)
            }

            override fun onDeleteRecord() {
                BlockTracer.start(90000)
                deleteRecord()
                BlockTracer.end(90000)
            }

            override fun onDeleteVoice(media: BaseCommonMedia) {
                BlockTracer.start(90002)
                deleteVoice(media)
                BlockTracer.end(90002)
            }

            override fun onDismiss() {
                BlockTracer.start(90003)
                dismiss()
                BlockTracer.end(90003)
            }
        })
        tryListenLayout?.setOnClickListener {
            onTryListenClicked(it)
        }
        updateTryViews(false)
        BlockTracer.end(84520)
        return layout
    }

    private fun onDialogDismiss(dialog: DialogInterface) {
        BlockTracer.start(84537)
        release()
        BlockTracer.end(84537)
    }

    private fun stopPlayback() {
        BlockTracer.start(84526)
        if (player?.isPlaying == true) {
            player?.reset()
        }
        BlockTracer.end(84526)
    }

    private fun deleteRecord() {
        BlockTracer.start(84528)
        // Playback is reset before the file is removed, so the player is not left reading a
        // deleted file.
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
                // The delete runs on the IO pool and its result is not checked. recordPath is
                // cleared right away, whether or not the file is actually gone yet.
                TriggerRunner.execute(deleteAction, ExecutorPools.io())
            }
            recordPath = null
        }
        updateTryViews(false)
        BlockTracer.end(84528)
    }

    private fun onTryListenClicked(v: View) {
        BlockTracer.start(84536)
        ListenVoiceTempDialog(context).show()
        BlockTracer.end(84536)
    }

    private fun uploadVoice(seconds: Long) {
        BlockTracer.start(84530)
        // A clip reported as 0 seconds is rejected before any file check or upload.
        if (seconds < 1L) {
            ToastUtils.showToast(context, "录制时间太短")
            BlockTracer.end(84530)
            return
        }
        if (TextUtils.isEmpty(recordPath)) {
            ToastUtils.showToast(context, "文件异常，请重新录音")
            BlockTracer.end(84530)
            return
        }
        var file = File(recordPath)
        // When the path is set but the file no longer exists, the method returns without a toast
        // or progress dialog.
        if (file.exists()) {
            // Created once per dialog and reused for later uploads. release() frees it on dismiss.
            if (uploader == null) {
                uploader = EasyUploader()
            }
            // The progress dialog is shown on the top activity in the stack, not on this dialog,
            // so it only appears when that activity is a live BaseActivity.
            showProgress()
            uploader?.upload(PlayVoiceUpload.create(recordPath!!, seconds, file.length()), object : EasyUploader.OnUploadResult{
                override fun onGetUploadId(uploadId: Long) {

                }

                override fun uploadResult(uploadId: Long, success: Boolean) {
                    BlockTracer.start(91680)
                    dismissProgress()
                    // On failure only the progress dialog is closed. The dialog stays open so the
                    // user can retry.
                    if (success) {
                        ToastUtils.showToast(context, "保存成功")
                        // Listeners receive the local file path and duration of the saved clip,
                        // not a remote URL.
                        EventBus.getDefault().post(UserVoiceUpdateEvent(recordPath!!, seconds))
                        dismiss()
                    }
                    BlockTracer.end(91680)
                }

                override fun onError(error: String) {
                    BlockTracer.start(91681)
                    ToastUtils.showToast(context, error)
                    BlockTracer.end(91681)
                }
            })
        }
        BlockTracer.end(84530)
    }

    private fun showProgress() {
        BlockTracer.start(84534)
        var activity = com.dorvinia.cylavik.common.managers.ActivityStackManager.getInstance().getTopActivity()
        // Skips a finishing activity or one that is not a BaseActivity, because only BaseActivity
        // offers showProgressDialog.
        if (activity != null && !activity.isFinishing && activity is BaseActivity) {
            activity.showProgressDialog("", true, null)
        }
        BlockTracer.end(84534)

    }

    private fun dismissProgress() {
        BlockTracer.start(84535)
        var activity = com.dorvinia.cylavik.common.managers.ActivityStackManager.getInstance().getTopActivity()
        if (activity != null && !activity.isFinishing() && activity is BaseActivity) {
            activity.dismissProgressDialog();
        }
        BlockTracer.end(84535)
    }

    private fun updateTryViews(isRecording: Boolean) {
        BlockTracer.start(84531)
        if (isRecording) {
            tryListenLayout?.visibility = View.GONE
            tryTipView?.visibility = View.GONE
        } else {
            // The try-listen entry appears only when the sample voice list is non-null and
            // non-empty. The tip is always shown when not recording.
            tryListenLayout?.visibility = if (UserConfigManager.getInstance().getVoiceTempList()
                    ?.isNotEmpty() == true
            ) View.VISIBLE else View.GONE;
            tryTipView?.visibility = View.VISIBLE
        }
        BlockTracer.end(84531)
    }

    private fun deleteVoice(media: BaseCommonMedia) {
        BlockTracer.start(84533)
        // Only PlayerCommonMedia can be deleted. Other media types return with no event and no UI
        // change.
        if (media !is PlayerCommonMedia) {
            BlockTracer.end(84533)
            return
        }
        // Deleting the remote voice is handed off through the event bus. No local file is touched
        // here, only the path is dropped.
        EventBus.getDefault().post(UserVoiceDeleteEvent(media))
        recordPath = null;
        updateTryViews(false)
        BlockTracer.end(84533)
    }

    companion object {

        fun show(context: BaseActivity) {
            BlockTracer.start(86964)
            // DialogWrapper hosts this dialog on the given activity. Each call builds a fresh
            // instance with its own recorder and player.
            DialogWrapper(context, EditVoiceDialogActivity(context)).show()
            BlockTracer.end(86964)
        }

        fun showWithMedia(context: BaseActivity, media: PlayerCommonMedia) {
            BlockTracer.start(86965)
            DialogWrapper(context, EditVoiceDialogActivity(context, media)).show()
            BlockTracer.end(86965)
        }
    }
}
