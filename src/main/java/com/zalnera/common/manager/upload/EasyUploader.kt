/*
 * Runs an upload in two stages: it first asks the server for an upload id and token for a local
 * file, then hands the filled-in upload to the shared upload manager on a background executor.
 * Each upload that gets an id is kept with its listener, keyed by that id, so that main-thread
 * EventBus result events and cancel calls reach the right listener. The instance registers on the
 * event bus when constructed, so release must be called to stop taking events and drop pending id
 * requests.
 */
package com.zalnera.common.manager.upload

import android.text.TextUtils
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.manager.upload.event.EasyUploadResultEvent
import com.zalnera.common.manager.upload.model.BizBaseUpload
import com.zalnera.common.manager.upload.model.PlayVideoUpload
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EasyUploader {
    private val tag = "EasyUploader"


    /**
     * Holds the subscriptions of id requests so release can drop any that have not answered yet.
     */
    private val disposables = CompositeDisposable()
    /**
     * Only uploads that received an id from the server are added here; an entry is removed only by
     * cancelUpload, not when a result arrives.
     */
    private val uploads = ArrayList<BizBaseUpload>()
    /**
     * Maps an upload id to the listener given with it; the value may be null, in which case
     * results for that id are silently dropped.
     */
    private val listeners = HashMap<Long, OnUploadResult?>()

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Queued on the task executor because it is called from onSuccess, which runs on the main
     * thread.
     */
    private fun submitUpload(upload: BizBaseUpload) {
        MyTaskExecutor.execute(object : Runnable {
            override fun run() {
                runUpload(upload)
            }
        })
    }

    private fun runUpload(upload: BizBaseUpload) {
        Logz.tag(tag).i("start upload !!")
        LzUploadManager.getInstance().addUploadWithStorage(upload, false, true, true)
    }

    private fun requestUploadId(upload: BizBaseUpload, listener: OnUploadResult?) {
        val uploadFile = File(upload.uploadPath)
        // With no file there is no id yet, so failure is reported with id 0 and no request is
        // sent.
        if (!uploadFile.exists()) {
            listener?.uploadResult(0, false)
            listener?.onError("file no fount !")
            return
        }

        Logz.tag(tag).i("开始上传视频 size=${uploadFile.length()}")

        var rxBuilder = ZalneRaBusiness.RequestPPAsyncUploadId.newBuilder().apply {
            head = PBHelper.buildHead()
            title = uploadFile.name
            size = uploadFile.length().toInt()
            type = upload.type
            extra = upload.extraJson
        }

        val responseBuilder = ZalneRaBusiness.ResponsePPAsyncUploadId.newBuilder()
        val rxPbTask = PBRxTask(rxBuilder, responseBuilder)
        rxPbTask.setOP(12308)

        rxPbTask.observe()
                .map { pbResp: ZalneRaBusiness.ResponsePPAsyncUploadId.Builder -> pbResp.build() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPAsyncUploadId>() {

                    override fun onSuccess(reponse: ZalneRaBusiness.ResponsePPAsyncUploadId) {
                        // Any prompt from the server is shown whether or not the id request
                        // succeeded.
                        if (reponse.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(reponse.prompt)
                        }

                        // Both id and token are required; a response missing either one counts as
                        // a failure reported with id 0.
                        if (reponse.hasId() && reponse.hasToken()) {
                            Logz.tag(tag).i("get uploadId successfully")
                            upload.uploadId = reponse.id
                            upload.token = reponse.token

                            uploads.add(upload)
                            // The listener is stored before the upload is queued, so a result
                            // event for this id can find it.
                            listeners.put(upload.uploadId, listener)
                            submitUpload(upload)
                            listener?.onGetUploadId(upload.uploadId)
                        } else {
                            listener?.uploadResult(0, false)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        listener?.uploadResult(0, false)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        disposables.add(disposable)
                    }
                })
    }

    /**
     * 取消上传
     */
    fun cancelUpload(uploadId: Long) {
        // Removes every stored upload with this id from the manager; an id that is not stored
        // changes nothing and fires no callback.
        val iterator = uploads.iterator()
        while (iterator.hasNext()) {
            val upload = iterator.next()
            if (uploadId == upload.uploadId) {
                LzUploadManager.getInstance().removeUpload(upload)
                iterator.remove()
            }
        }
        if (listeners.containsKey(uploadId)) {
            val onUploadResult = listeners[uploadId]
            onUploadResult?.onCancel()
            listeners.remove(uploadId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEasyUploadResultEvent(event: EasyUploadResultEvent) {
        // Takes the first stored upload whose id matches the event; events for ids this instance
        // never stored are ignored.
        var currentUpload: BaseUpload? = null
        val iterator = uploads.iterator()
        while (iterator.hasNext()) {
            val upload = iterator.next()
            if (event.uploadId == upload.uploadId) {
                currentUpload = upload
                break
            }
        }
        if (currentUpload != null && listeners.containsKey(currentUpload!!.uploadId)) {
            val onUploadResult: OnUploadResult? = listeners[currentUpload!!.uploadId]
            if (onUploadResult != null) {
                onUploadResult.uploadResult(event.uploadId, event.isSuccess)
                // onError follows uploadResult only for a failure that carries a non-empty
                // message.
                if (!event.isSuccess && !TextUtils.isEmpty(event.errorMsg)) {
                    onUploadResult.onError(event.errorMsg)
                }
            }
        }
    }

    /**
     * Returns at once; the outcome reaches the listener through its callbacks.
     */
    fun uploadVideo(upload: BizBaseUpload, listener: OnUploadResult) {
        requestUploadId(upload, listener)
    }

    /**
     * Ends this uploader: its pending id requests are dropped and it no longer takes result
     * events (uploads already handed to the upload manager go on).
     */
    fun release() {
        disposables.clear()
        // Stored uploads are kept, but with listeners cleared no further callbacks fire.
        listeners.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * For a failure before an id exists, uploadResult is called with id 0; onGetUploadId is called
     * only after the upload has been queued.
     */
    interface OnUploadResult {
        fun onGetUploadId(uploadId: Long)

        /**
         * 上传资源结果
         *
         * @param uploadId   上传ID
         * @param isSuccuss  是否上传成功 true上传成功 false失败
         */
        fun uploadResult(uploadId: Long, isSuccuss: Boolean)

        /**
         * 上传出错
         */
        fun onError(msg: String)

        /**
         * 取消上传
         */
        fun onCancel()
    }


}
