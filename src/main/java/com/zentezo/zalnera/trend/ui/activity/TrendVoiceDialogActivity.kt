/*
 * Runs a screen that records one voice clip, plays it back or deletes it, and then hands the
 * finished clip on. EditVoiceRecorder writes the audio file and reports its path through onSuccess
 * into mVoicePath. Playback, completion, deletion and finish all read that same field. On
 * completion, a TrendVoice is built from the path and is either returned as an activity result or
 * passed to PublicTrendActivity, depending on needCallback. Media chosen earlier can be handed in
 * through a static companion field; it seeds the view and the path, and onDestroy clears it.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.databinding.DialogTrendVoiceRecordViewBinding
import com.zentezo.zalnera.trend.events.TrendVoiceDeleteEvent
import com.zalnera.base.activitys.ActivityLaucher
import com.zalnera.base.ext.click
import com.zalnera.common.bean.BaseCommonMedia
import com.zalnera.common.bean.TrendCommonMedia
import com.zalnera.common.utils.EditRecordListenter
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.common.widget.view.EditRecordVoiceView
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.commonbusiness.base.utils.EditVoiceRecorder
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TrendVoiceDialogActivity : NeedLoginOrRegisterActivity(),
    EditVoiceRecorder.OnVoiceRecordListener {
    /**
     * Passed to PermissionUtil when asking for the record permission and matched again in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CODE_RECORD_VALIDATE = 1000
    private var voiceRecorder: EditVoiceRecorder? = null
    private var mediaController: EditRecordListenter? = null

    @Volatile
    private var mVoicePath: String? = null

    /**
     * Set to true only by the show overload that takes a callback; returnVoiceResult uses it to
     * choose setResult over opening PublicTrendActivity.
     */
    private var needCallback = false
    private var trendTopicId: Long = 0
    private lateinit var vb: DialogTrendVoiceRecordViewBinding
    /**
     * The default 2 matches both the show default and the preInit fallback; the value is forwarded
     * unchanged to PublicTrendActivity.
     */
    private var entry: Int = 2
    private val disposables = CompositeDisposable()

    companion object {
        // This static field outlives any single activity instance, so it holds at most one pending
        // media for the whole process until onDestroy sets it to null.
        private var trendMedia: TrendCommonMedia? = null
        // Reads and writes the same backing field as trendMedia. initView reads the field
        // directly, while onDismiss reads this property, so both see the same value.
        var mTrendCommonMedia: TrendCommonMedia?
            get() {
                MethodTracer.i(37655)
                var value = TrendVoiceDialogActivity.trendMedia
                MethodTracer.o(37655)
                return value
            }
            set(value) {
                MethodTracer.i(37656)
                TrendVoiceDialogActivity.trendMedia = value
                MethodTracer.o(37656)
            }

        @JvmStatic
        fun show(context: Context, entry: Int = 2, trendTopicId: Long = 0L) {
            MethodTracer.i(37658)
            val intent = Intent(context, TrendVoiceDialogActivity::class.java)
            intent.putExtra("needCallback", false)
            intent.putExtra("entry", entry)
            intent.putExtra("trendTopicId", trendTopicId)
            context.startActivity(intent)
            MethodTracer.o(37658)
        }

        @JvmStatic
        fun start(context: Context) {
            MethodTracer.i(37657)
            context.startActivity(Intent(context, TrendVoiceDialogActivity::class.java))
            MethodTracer.o(37657)
        }

        @JvmStatic
        fun show(
            context: FragmentActivity,
            media: TrendCommonMedia?,
            callback: ActivityLaucher.Callback
        ) {
            MethodTracer.i(37660)
            // Stored before launching so the new instance's initView can read it and prefill the
            // view and path.
            mTrendCommonMedia = media
            val intent = Intent(context, TrendVoiceDialogActivity::class.java)
            intent.putExtra("needCallback", true)
            ActivityLaucher.init(context).launch(intent, callback)
            MethodTracer.o(37660)
        }
    }

    override fun initData() {
    }

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(37681)
        super.preInit(savedInstanceState)
        // When an extra is missing, each read falls back to the same default that show uses.
        entry = intent.getIntExtra("entry", 2)
        needCallback = intent.getBooleanExtra("needCallback", false)
        trendTopicId = intent.getLongExtra("trendTopicId", 0)
        MethodTracer.o(37681)
    }

    override fun initView() {
        MethodTracer.i(37682)
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        CommonStatusBarUtil.setTranslucentStatusBar(this, true)
        vb = DialogTrendVoiceRecordViewBinding.inflate(layoutInflater)
        setContentView(vb.root)
        // Records into the shared voice record directory; registering this activity as a listener
        // routes onSuccess and onError back here.
        voiceRecorder =
            EditVoiceRecorder(this, FileStorageHelper.getInstance().getVoiceRecordDir()).apply {
                this.addListener(this@TrendVoiceDialogActivity)
            }
        mediaController = EditRecordListenter(this).apply {
            // Whenever playback resets, the record view is released as well.
            mediaListener = object : SimpleMediaListener() {
                override fun onReset() {
                    MethodTracer.i(37661)
                    super.onReset()
                    vb.recordVoiceView.release()
                    MethodTracer.o(37661)
                }
            }
        }
        // Tapping the outer layout closes without a result; finish may then post the delete event
        // if no file is present.
        vb.recordLayout.click {
            MethodTracer.i(37663)
            finish()
            MethodTracer.o(37663)
        }

        val shape = ShapeUtils.of(0)
            .cornerRadius(12f)
            .solidColor("#ffffff")
        shape.into(vb.recordVoiceView)
        // Seeding the path lets listening and completion work on existing media without a new
        // recording.
        trendMedia?.let {
            mVoicePath = it.url
            vb.recordVoiceView.setMedia(it)
        }
        vb.recordVoiceView.onRecordListenter =
            object : EditRecordVoiceView.OnRecordListenter {

                override fun onStartRecord() {
                    MethodTracer.i(37664)
                    if (vb.recordVoiceView != null) {
                        // Converts the view's seconds limit to milliseconds; for example, 60
                        // becomes 60000.
                        voiceRecorder?.setMaxDuration(vb.recordVoiceView.maxRecordSec * 1000)
                        voiceRecorder?.startRecording()
                    }
                    MethodTracer.o(37664)
                }

                override fun onStartListenter() {
                    MethodTracer.i(37665)
                    // Listening needs a path; when there is none, it returns early without
                    // touching the player.
                    if (TextUtils.isEmpty(mVoicePath)) {
                        ShowUtils.showToastIfNotEmpty(ApplicationContext.getAppContext(), "")
                        MethodTracer.o(37665)
                        return
                    } else {
                        // Play is started only when nothing is playing, so repeated taps do not
                        // restart the clip.
                        if (mediaController != null && !mediaController!!.isPlaying) {
                            mediaController!!.setUrl(mVoicePath)
                            mediaController!!.play3()
                        }
                    }
                    MethodTracer.o(37665)
                }

                override fun onStopRecord() {
                    MethodTracer.i(37666)
                    voiceRecorder?.stopRecording()
                    MethodTracer.o(37666)
                }

                override fun onStopListenter() {
                    MethodTracer.i(37667)
                    onHanldeStopListenter()
                    MethodTracer.o(37667)
                }

                override fun onDeleteRecord() {
                    MethodTracer.i(37668)
                    onHanldeDeleteRecord()
                    MethodTracer.o(37668)
                }

                override fun onCompleteRecord(duration: Long) {
                    MethodTracer.i(37669)
                    // The Long duration is narrowed with toInt before the minimum-length check.
                    onHanldeCompleteRecord(duration.toInt())
                    MethodTracer.o(37669)
                }

                override fun onDeleteVoice(media: BaseCommonMedia) {
                    MethodTracer.i(37670)
                    onHandlerDeleteVoice(media)
                    MethodTracer.o(37670)
                }

                override fun onDismiss() {
                    MethodTracer.i(37671)
                    // With no seeded media, this only finishes. Otherwise it completes with the
                    // media's stored duration, which still requires a file at mVoicePath.
                    if (mTrendCommonMedia == null) {
                        finish()
                        MethodTracer.o(37671)
                        return
                    }
                    onHanldeCompleteRecord(mTrendCommonMedia!!.duration)
                    MethodTracer.o(37671)
                }
            }
        vb.recordVoiceView.onRecordClickListener = object : EditRecordVoiceView.OnRecordClickListener {
            override fun onVoiceRecordClick() {
                MethodTracer.i(37672)
                checkRecordPermission()
                MethodTracer.o(37672)
            }
        }
        MethodTracer.o(37682)
    }

    /**
     * Returns PermissionUtil's status, which callers here do not read; a denial is handled later
     * in onRequestPermissionsResult.
     */
    private fun checkRecordPermission(): Boolean {
        MethodTracer.i(37690)
        val status = PermissionUtil.requestPermission(
            this,
            REQUEST_CODE_RECORD_VALIDATE,
            PermissionUtil.PermissionEnum.RECORD
        )
        MethodTracer.o(37690)
        return status
    }

    private fun onHandlerDeleteVoice(media: BaseCommonMedia) {
        MethodTracer.i(37688)
        // The file is removed and mVoicePath is cleared, so finish() and listening no longer see
        // the deleted voice.
        mVoicePath = null
        // The delete runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the
        // activity is destroyed before it runs.
        lifecycleScope.launch(Dispatchers.IO) {
            if (FileUtils.isFileExists(media.url)) {
                FileUtils.deleteFileAt(media.url)
            }
        }
        MethodTracer.o(37688)
    }

    private fun onHanldeCompleteRecord(duration: Int) {
        MethodTracer.i(37687)
        // Any duration below 1, such as 0, shows a toast and returns no result.
        if (duration < 1) {
            ShowUtils.showToastIfNotEmpty(
                this,
                "\u5f55\u5236\u65f6\u95f4\u592a\u77ed"
            )
            MethodTracer.o(37687)
            return
        }
        // An empty path, or one whose file no longer exists, shows a toast instead of a result.
        if (!TextUtils.isEmpty(mVoicePath) && File(mVoicePath!!).exists()) {
            returnVoiceResult(duration)
        } else {
            ShowUtils.showToastIfNotEmpty(
                ApplicationContext.getAppContext(),
                "\u6587\u4ef6\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u5f55\u97f3"
            )
        }
        MethodTracer.o(37687)
    }

    private fun onHanldeDeleteRecord() {
        MethodTracer.i(37686)
        // Stops any running playback before the clip's file is deleted.
        if (mediaController != null && mediaController!!.isPlaying) {
            mediaController!!.stop2()
        }
        // The path is copied to a local first, so the IO coroutine still deletes the old file
        // after the field has been set to null.
        val path = mVoicePath
        mVoicePath = null
        lifecycleScope.launch(Dispatchers.IO) {
            if (FileUtils.isFileExists(path)) {
                FileUtils.deleteFileAt(path)
            }
        }
        MethodTracer.o(37686)
    }

    private fun onHanldeStopListenter() {
        MethodTracer.i(37685)
        if (mediaController != null && mediaController!!.isPlaying) {
            mediaController!!.stop2()
        }
        MethodTracer.o(37685)
    }

    /**
     * Clears the static media so a later launch does not pick it up, then releases the view and
     * the player.
     */
    override fun onDestroy() {
        MethodTracer.i(37683)
        super.onDestroy()
        trendMedia = null
        vb.recordVoiceView.release()
        mediaController?.release()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        MethodTracer.o(37683)
    }

    /**
     * Relies on mVoicePath being non-null, which onHanldeCompleteRecord checks before calling.
     * Both branches finish this activity.
     */
    private fun returnVoiceResult(duration: Int) {
        MethodTracer.i(37689)
        val media = TrendVoice()
        media.voiceDuration = duration
        media.voicePath = mVoicePath!!
        if (needCallback) {
            val intent = Intent()
            intent.putExtra("media", media)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            PublicTrendActivity.startVoicePublic(this, media, entry, trendTopicId)
            finish()
        }

        MethodTracer.o(37689)
    }

    /**
     * Recorder errors are shown as a toast only when the text is non-empty.
     */
    override fun onError(tips: String?) {
        MethodTracer.i(37684)
        if (!TextUtils.isEmpty(tips)) {
            ShowUtils.showToastIfNotEmpty(this, tips)
        }
        MethodTracer.o(37684)
    }

    override fun onRecording(sec: Int, max: Int) {
    }

    /**
     * Stores the recorder's output path; ms is not used, because completion takes its duration
     * from the view instead.
     */
    override fun onSuccess(file: String?, ms: Long) {
        mVoicePath = file
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        MethodTracer.i(37691)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_RECORD_VALIDATE) {
            // Only the first result is checked, because a single permission is requested. A denial
            // shows a toast and finishes; an empty result array leaves the screen open.
            if (grantResults.size > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ShowUtils.showConfigToast(
                    ApplicationContext.getAppContext(),
                    resources.getString(R.string.social_public_trend_permission_eeror)
                )
                finish()
                MethodTracer.o(37691)
                return
            }
        }
        MethodTracer.o(37691)
    }

    /**
     * After super.finish, the event is posted when the path is null or empty, or when its file is
     * gone. Two examples: closing before any recording, or after onHanldeDeleteRecord.
     */
    override fun finish() {
        MethodTracer.i(37692)
        super.finish()
        /**
         * 录音文件不存在时通知语音已删除
         */
        if (mVoicePath.isNullOrEmpty() || !FileUtils.isFileExists(mVoicePath)) {
            EventBus.getDefault().post(TrendVoiceDeleteEvent())
        }
        // Plays the exit animation that pairs with the enter animation set in initView.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom)
        MethodTracer.o(37692)
    }
}
