/*
 * Wraps three protobuf calls on the logged-in user's media gallery: listing it, adding an image
 * and deleting one item. Each call builds a request with a common head, sends it through PBRxTask
 * under its own op code and builds the filled response builder into a message. It then switches to
 * the Android main thread, shows any server prompt and reports to an OnReuqestResultCallback. All
 * subscriptions go into one CompositeDisposable, so onDestroy cancels every request still running.
 */
package com.zentezo.zalnera.user.util

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaAlbumAdd
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaList
import com.zalnera.common.bean.PlayerCommonMedia
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.zalnera.base.utils.LoginUserInfoUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 描述:     用户相册网络请求封装工具类
 */
class UserGalleryNetHelper {

    /**
     * Shared by all three requests. Once it is disposed, RxJava disposes any disposable added
     * later straight away, so a request started after onDestroy never delivers a result.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Call from the owner's teardown. The isDisposed check makes repeated calls harmless.
     */
    fun onDestroy() {
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }


    /**
     * 获取用户相册列表[ResponsePPPlayerMediaList]
     */
    fun requestUserGalleryList(callback: OnReuqestResultCallback<List<PlayerCommonMedia>>) {
        val requestBuilder = RequestPPPlayerMediaList.newBuilder()
            .apply {
                setHead(PBHelper.buildHead())
                // Asks for the current user's own media, not another player's.
                setUserId(LoginUserInfoUtil.getUserId())  // 自己的用户ID
            }

        val response = ResponsePPPlayerMediaList.newBuilder()
        val pbRxTask = PBRxTask(requestBuilder, response).apply {
            // The op code selects the server operation: listing uses 12404, deleting 12405 and
            // adding 12406.
            setOP(12404)
        }

        pbRxTask.observe()
            .map {
                // Turns the builder that the task filled into an immutable message before it
                // crosses to the main thread.
                buildMediaListResponse(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPPlayerMediaList>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the subscription here is what lets onDestroy cancel this
                    // request.
                    compositeDisposable.add(d)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }

                override fun onSuccess(responsePPPlayerMediaList: ResponsePPPlayerMediaList) {
                    // A server prompt is shown before the result reaches the callback.
                    if (responsePPPlayerMediaList.hasPrompt()) {
                        PromptUtil.getInstance()
                            .showPrompt(responsePPPlayerMediaList.prompt)
                    }

                    // 处理相册列表、语音列表和视频列表
                    val mediaList = ArrayList<PlayerCommonMedia>()

                    // 添加相册列表
                    responsePPPlayerMediaList.albumList.forEach { album ->
                        mediaList.add(PlayerCommonMedia(album).apply { type = 1 })
                    }

                    // 添加语音列表
                    responsePPPlayerMediaList.voiceList.forEach { voice ->
                        mediaList.add(PlayerCommonMedia(voice).apply { type = 2 })
                    }

                    // 添加视频列表
                    responsePPPlayerMediaList.videoList.forEach { video ->
                        mediaList.add(PlayerCommonMedia(video).apply { type = 3 })
                    }
                    // The list holds albums first, then voices, then videos, tagged type 1, 2 and
                    // 3. For example, two albums and one video give types 1, 1, 3, and an empty
                    // response gives an empty list.
                    callback.onResult(mediaList)
                }
            })
    }

    /**
     * 新增照片相册，根据传入的照片数据
     */
    fun requestPPPlayerMediaAlbumAdd(image: ByteArray, callback: OnReuqestResultCallback<Boolean>) {
        val requestBuilder = RequestPPPlayerMediaAlbumAdd.newBuilder()
            .apply {
                setHead(PBHelper.buildHead())
                // copyFrom copies the bytes, so changing the image array after this call does not
                // alter the request.
                setImage(ByteString.copyFrom(image))
            }

        val response = ResponsePPPlayerMediaAlbumAdd.newBuilder()
        val pbRxTask = PBRxTask(requestBuilder, response).apply {
            setOP(12406)
        }

        pbRxTask.observe()
            .map {
                buildMediaAlbumAddResponse(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPPlayerMediaAlbumAdd>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // A failed request is reported as false, the same value a nonzero rcode gives.
                    callback.onResult(false)
                }

                override fun onSuccess(response: ResponsePPPlayerMediaAlbumAdd) {
                    if (response.hasPrompt()) {
                        PromptUtil.getInstance()
                            .showPrompt(response.prompt)
                    }
                    // Only rcode 0 counts as success. A prompt may be shown whichever way the call
                    // ends.
                    callback.onResult(response.rcode == 0)
                }
            })
    }

    /**
     * 删除媒体资源
     */
    fun requestPPPlayerMediaDel(media: PlayerCommonMedia, callback: OnReuqestResultCallback<Boolean>) {
        val requestBuilder = RequestPPPlayerMediaDel.newBuilder()
            .apply {
                setHead(PBHelper.buildHead())
                // Sends the type tag that requestUserGalleryList set, so an item from that list is
                // deleted under the category it was listed in.
                setType(media.type)
                setId(media.id)
            }

        val response = ResponsePPPlayerMediaDel.newBuilder()
        val pbRxTask = PBRxTask(requestBuilder, response).apply {
            setOP(12405)
        }

        pbRxTask.observe()
            .map {
                buildMediaDelResponse(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPPlayerMediaDel>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    compositeDisposable.add(d)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    callback.onResult(false)
                }

                override fun onSuccess(response: ResponsePPPlayerMediaDel) {
                    if (response.hasPrompt()) {
                        PromptUtil.getInstance()
                            .showPrompt(response.prompt)
                    }
                    callback.onResult(response.rcode == 0)
                }
            })
    }

    /**
     * These three helpers only build the response builders and serve the map steps above.
     */
    private fun buildMediaListResponse(builder: ResponsePPPlayerMediaList.Builder): ResponsePPPlayerMediaList = builder.build()
    private fun buildMediaAlbumAddResponse(builder: ResponsePPPlayerMediaAlbumAdd.Builder): ResponsePPPlayerMediaAlbumAdd = builder.build()
    private fun buildMediaDelResponse(builder: ResponsePPPlayerMediaDel.Builder): ResponsePPPlayerMediaDel = builder.build()


    /**
     * Every result is delivered on the main thread, because each subscription observes on
     * AndroidSchedulers.mainThread.
     */
    interface OnReuqestResultCallback<T> {
        fun onResult(response: T)
    }
}
