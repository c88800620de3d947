/*
 * Sends three protobuf requests for the user's media gallery through PBRxTask: adding an image,
 * deleting a media item, and listing the logged-in user's media. Each method builds its request
 * with a common head, gives the task its op value, builds the response message from the filled
 * builder, and then delivers the result on the Android main thread. Each subscription is stored in
 * one shared CompositeDisposable, so release() cancels every outstanding request. Results reach
 * callers through OnReuqestResultCallback. Add and delete report a Boolean based on rcode, while
 * the list call reports the merged media.
 */
package com.zentezo.zalnera.user.profile.util

import com.google.protobuf.ByteString
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaAlbumAdd
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPlayerMediaList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaDel
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPlayerMediaList
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * @description: 用户相册网络请求分发器
 */
class UserGalleryNetHelper {

    /**
     * Holds the subscription of every request this helper starts, added in onSubscribe. In RxJava
     * a disposed CompositeDisposable disposes anything added to it later, so requests made after
     * release() are cancelled as soon as they subscribe.
     */
    private val compositeDisposable = CompositeDisposable()

    fun release() {
        MethodTracer.i(33428)
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        MethodTracer.o(33428)
    }

    /**
     * 发送上传图片请求
     */
    fun requestPPPlayerMediaAlbumAdd(image: ByteArray, callback: OnReuqestResultCallback<Boolean>) {
        MethodTracer.i(33430)
        // ByteString.copyFrom copies the bytes, so if the caller changes the array after this
        // call, the request being sent is not affected.
        val requestBuilder = RequestPPPlayerMediaAlbumAdd.newBuilder().apply {
            this.setHead(PBHelper.buildHead())
            this.setImage(ByteString.copyFrom(image))
        }
        val reponseBuilder = ResponsePPPlayerMediaAlbumAdd.newBuilder()
        val rxAlbumAddTask = PBRxTask(requestBuilder, reponseBuilder)
        rxAlbumAddTask.setOP(12406)
        // The map runs before observeOn, so the message is built on the task's thread. Only
        // onSuccess and onError are moved to the main thread, which lets callbacks update UI
        // directly.
        rxAlbumAddTask.observe()
            .map {
                MethodTracer.i(33433)
                MethodTracer.i(33411)

                MethodTracer.i(33410)
                // This relies on the task emitting the response builder passed to PBRxTask. A
                // different type would throw ClassCastException inside the chain and end in
                // onError.
                var em = it.build()
                MethodTracer.o(33410)

                MethodTracer.o(33411)
                MethodTracer.o(33433)
                em }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPPlayerMediaAlbumAdd>() {
                // A server prompt is shown whether or not the call succeeded. The callback gets
                // true only when rcode is 0, so a response with rcode 3 and a prompt shows the
                // prompt and reports false.
                override fun onSuccess(reponse: ResponsePPPlayerMediaAlbumAdd) {
                    MethodTracer.i(33413)
                    if (reponse.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(reponse.prompt)
                    }
                    callback?.onResult(reponse.rcode == 0)
                    MethodTracer.o(33413)
                }

                // Network and mapping failures go to BaseObserver first and then report false. The
                // caller therefore sees a failed call the same way as a nonzero rcode.
                override fun onError(throwable: Throwable) {
                    MethodTracer.i(33414)
                    super.onError(throwable)
                    callback?.onResult(false)
                    MethodTracer.o(33414)
                }

                // Registering here is what lets release() cancel this request. Once it is
                // disposed, neither onSuccess nor onError reaches the callback.
                override fun onSubscribe(disposable: Disposable) {
                    MethodTracer.i(33412)
                    super.onSubscribe(disposable)
                    compositeDisposable.add(disposable)
                    MethodTracer.o(33412)
                }

            })
        MethodTracer.o(33430)
    }

    /**
     * 发送删除图片请求
     */
    fun requestPPPlayerMediaDel(media:PlayerCommonMedia,callback: OnReuqestResultCallback<Boolean>){
        MethodTracer.i(33431)
        // The type and id come from the media item. For items produced by requestUserGalleryList,
        // the type is the 1, 2 or 3 assigned when the lists were merged, so these values
        // round-trip to the server.
        val requestBuilder = RequestPPPlayerMediaDel.newBuilder().apply {
            this.setHead(PBHelper.buildHead())
            this.setType(media.type)
            this.setId(media.id)
        }

        val reponseBuilder = ResponsePPPlayerMediaDel.newBuilder()
        val rxAlbumAddTask = PBRxTask(requestBuilder, reponseBuilder)
        rxAlbumAddTask.setOP(12405)
        val observable = rxAlbumAddTask.observe()
        observable
            .map {
                MethodTracer.i(33434)
                MethodTracer.i(33417)
                MethodTracer.i(33416)
                var em = it.build()
                MethodTracer.o(33416)
                MethodTracer.o(33417)
                MethodTracer.o(33434)
                em
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPPlayerMediaDel>() {
                // This follows the same rule as the upload: the prompt is shown if present, and
                // the result is true only for rcode 0.
                override fun onSuccess(reponse: ResponsePPPlayerMediaDel) {
                    MethodTracer.i(33419)
                    if (reponse.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(reponse.prompt)
                    }
                    callback?.onResult(reponse.rcode == 0)
                    MethodTracer.o(33419)
                }

                override fun onError(throwable: Throwable) {
                    MethodTracer.i(33420)
                    super.onError(throwable)
                    callback?.onResult(false)
                    MethodTracer.o(33420)
                }

                override fun onSubscribe(disposable: Disposable) {
                    MethodTracer.i(33418)
                    super.onSubscribe(disposable)
                    compositeDisposable.add(disposable)
                    MethodTracer.o(33418)
                }

            })
        MethodTracer.o(33431)
    }

    /**
     * 发送获取个人图片列表
     */
    fun requestUserGalleryList(callback: OnReuqestResultCallback<ArrayList<PlayerCommonMedia>>){
        MethodTracer.i(33429)
        // The user id always comes from LoginUserInfoUtil, so this lists the logged-in user's
        // gallery and never another profile's.
        val requestBuilder = RequestPPPlayerMediaList.newBuilder().apply {
            this.setHead(PBHelper.buildHead())
            this.setUserId(LoginUserInfoUtil.getUserId())
        }

        val reponseBuilder = ResponsePPPlayerMediaList.newBuilder()
        val rxGalleryTask = PBRxTask(requestBuilder, reponseBuilder)
        rxGalleryTask.setOP(12404)
        val observable = rxGalleryTask.observe()
        observable
            .map {
                MethodTracer.i(33432)
                MethodTracer.i(33423)
                MethodTracer.i(33422)
                var em = it.build()
                MethodTracer.o(33422)
                MethodTracer.o(33423)
                MethodTracer.o(33432)
                em
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPPlayerMediaList>() {
                // Unlike add and delete, rcode is not checked here; the merged list is delivered
                // whenever a response arrives.
                override fun onSuccess(reponse: ResponsePPPlayerMediaList) {
                    MethodTracer.i(33425)
                    if (reponse.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(reponse.prompt)
                    }
                    // Merges the three server lists in a fixed order: album entries typed 1, then
                    // voice entries typed 2, then video entries typed 3. For example, two albums,
                    // one voice and no videos give [album(1), album(1), voice(2)]. An empty
                    // response still delivers an empty list.
                    val commonMedias = ArrayList<PlayerCommonMedia>()
                    for (media in reponse.albumList) {
                        commonMedias.add(
                            PlayerCommonMedia(media).apply { type = 1 }
                        )
                    }
                    for (media in reponse.voiceList) {
                        commonMedias.add(
                            PlayerCommonMedia(media).apply { type = 2 }
                        )
                    }
                    for (media in reponse.videoList) {
                        commonMedias.add(
                            PlayerCommonMedia(media).apply { type = 3 }
                        )
                    }
                    callback.onResult(commonMedias)
                    MethodTracer.o(33425)
                }

                override fun onError(throwable: Throwable) {
                    MethodTracer.i(33426)
                    super.onError(throwable)
                    MethodTracer.o(33426)
                }

                // The disposable is added to the shared set like the other requests, so a pending
                // list request is cancelled by release().
                override fun onSubscribe(disposable: Disposable) {
                    MethodTracer.i(33424)
                    super.onSubscribe(disposable)
                    compositeDisposable.add(disposable)
                    MethodTracer.o(33424)
                }

            })
        MethodTracer.o(33429)
    }

    /**
     * 网络请求回调
     */
    interface OnReuqestResultCallback<T> {
        /**
         * Called on the main thread, once for each result that is delivered.
         */
        fun onResult(response: T)
    }

}
