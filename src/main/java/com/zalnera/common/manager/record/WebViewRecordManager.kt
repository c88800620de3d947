/*
 * Process-wide holder for one voice recorder and one audio player used by web pages. The recorder
 * is created on the first startRecord and supplies the default RecordConfig, the voice temp
 * directory and the m4a extension. The player is created on the first playFile from that call's
 * activity and is then reused. stop releases both and clears them, so the next startRecord or
 * playFile builds new ones.
 */
package com.zalnera.common.manager.record

import android.app.Activity
import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.player.PPAudioController
import com.dorvinia.cylavik.commonbusiness.base.utils.FileStorageHelper
import com.dorvinia.cylavik.commonbusiness.base.utils.record.BaseVoiceRecorder
import com.dorvinia.cylavik.commonbusiness.base.utils.record.IVoiceRecordListenter
import com.dorvinia.cylavik.commonbusiness.base.utils.record.RecordConfig
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 网页录音管理
 */
class WebViewRecordManager private constructor() {
    private val tag = "WebViewRecordManager"
    private var recorder: WebRecorder? = null
    private var listener: WebListenter? = null

    companion object {
        private var instance: WebViewRecordManager? = null

        private fun getInstance(): WebViewRecordManager? {
            MethodTracer.i(47314)
            if (instance == null) {
                instance = WebViewRecordManager()
            }
            val webViewRecordManager = instance
            MethodTracer.o(47314)
            return webViewRecordManager
        }

        /**
         * Synchronized on the companion object, so concurrent first calls create a single
         * instance. The !! cannot fail because getInstance assigns instance just before reading
         * it.
         */
        @Synchronized
        fun get(): WebViewRecordManager {
            MethodTracer.i(47315)
            val webHelperInstance = getInstance()!!
            MethodTracer.o(47315)
            return webHelperInstance
        }
    }

    /**
     * Handles playback; the listener field holds this PPAudioController type.
     */
    class WebListenter(context: Context) : PPAudioController(context)

    class WebRecorder : BaseVoiceRecorder() {

        override fun createConfig(): RecordConfig {
            MethodTracer.i(47316)
            val aDefault = RecordConfig.create()
            MethodTracer.o(47316)
            return aDefault
        }

        override fun getRecordDir(): String {
            MethodTracer.i(47317)
            val voiceTempPath = FileStorageHelper.getInstance().getVoiceTempPath()
            MethodTracer.o(47317)
            return voiceTempPath
        }

        override fun getFileExtension(): String {
            return "m4a"
        }
    }

    fun stop() {
        MethodTracer.i(47318)
        releaseAll()
        MethodTracer.o(47318)
    }

    fun startRecord() {
        MethodTracer.i(47319)
        Logz.tag(tag).i("startRecord")
        // The recorder is kept across start and stop calls and is only rebuilt after stop()
        // releases it.
        if(recorder==null){
            recorder = WebRecorder()
        }
        recorder?.start()
        MethodTracer.o(47319)
    }

    fun stopRecord() {
        MethodTracer.i(47320)
        Logz.tag(tag).i("stopRecord")
        // Does nothing if startRecord was never called or if stop() has released the recorder.
        recorder?.stop()
        MethodTracer.o(47320)
    }

    fun reset() {
        // Nothing to reset.
    }

    fun addRecordListener(listenter: IVoiceRecordListenter) {
        MethodTracer.i(47321)
        // With no recorder yet the listener is dropped. stop() also discards listeners along with
        // the recorder, so add them after startRecord.
        recorder?.addListener(listenter)
        MethodTracer.o(47321)
    }

    fun removeRecordListener(listenter: IVoiceRecordListenter) {
        MethodTracer.i(47322)
        recorder?.removeListener(listenter)
        MethodTracer.o(47322)
    }

    fun playFile(activity: Activity, path: String) {
        MethodTracer.i(47323)
        if (listener == null) {
            // The first activity becomes the player's context until releasePlayer or stop clears
            // it.
            listener = WebListenter(activity)
        }
        listener?.run {
            // Stops any current playback before switching to the new path.
            if (isPlaying) {
                stop2()
            }
            setUrl(path)
            play3()
        }
        MethodTracer.o(47323)
    }

    fun releasePlayer() {
        MethodTracer.i(47324)
        listener?.stop2()
        listener?.release()
        listener = null
        MethodTracer.o(47324)
    }

    /**
     * Releases the player and the recorder and clears the fields.
     */
    private fun releaseAll() {
        MethodTracer.i(47325)
        // Unlike releasePlayer, stop2 is not called before release here.
        listener?.release()
        listener = null
        recorder?.release()
        recorder = null
        MethodTracer.o(47325)
    }

}
