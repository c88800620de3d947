/*
 * Sends three protobuf scene requests for the session user's gallery: listing media, adding an
 * album image and deleting an item. Each request builds its head with PBHelper, maps the response
 * builder to a built message and switches to the main thread. It then shows any server prompt
 * before reporting through OnReuqestResultCallback. Every subscription's Disposable goes into one
 * CompositeDisposable, so cancelRequests stops all calls in flight at once.
 */
package zalnera.kotlin.setting.network

import com.google.protobuf.ByteString
import com.dorvinia.cylavik.network.PBHelper
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.VoiceCardUser
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet2.remote.ProtobufSceneRequest
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class UserGalleryNetHelper{

    /**
     * Once this is disposed, RxJava immediately disposes any Disposable added afterwards, so any
     * request started after cancelRequests is cancelled as soon as it subscribes.
     */
    private val requestDisposables = CompositeDisposable()

    /**
     * 如果没有销毁就进行销毁
     */
    fun cancelRequests() {
        // The isDisposed check turns repeated calls into a no-op.
        if (!requestDisposables.isDisposed) {
            requestDisposables.dispose()
        }
    }

    /**
     * 获取自己的个人相册列表和声音列表
     *
     * 12404  RequestPPPlayerMediaList
     */
    fun requestMediaList(callback: OnReuqestResultCallback<List<VoiceCardUser>>) {
        val request = ZalneRaBusiness.RequestPPPlayerMediaList.newBuilder().apply {
            head = PBHelper.buildHead()
            // The target is the session uid, so this lists the current user's own media.
            userId = LzSession.getSession().getSessionUid()
        }
        val response = ZalneRaBusiness.ResponsePPPlayerMediaList.newBuilder()
        ProtobufSceneRequest(request, response).apply {
            // Each request sets its scene id on the request object before observe() starts it.
            pbSceneId = 12404
            // map yields the built message, and observeOn delivers onSuccess and onError on the
            // main thread, so callbacks can update views.
            observe().map(MediaListMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<ZalneRaBusiness.ResponsePPPlayerMediaList>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Adding the Disposable here lets cancelRequests stop this call while it
                        // is in flight.
                        requestDisposables.add(d)
                    }
                    override fun onSuccess(reponse: ZalneRaBusiness.ResponsePPPlayerMediaList) {
                        // Any server prompt is passed to PromptUtil before the result is built.
                        if (reponse.hasPrompt()) {
                            PromptUtil.getInstance().handlePrompt(reponse.prompt)
                        }
                        // All albums come before all voices; with two albums and one voice the
                        // list is [album, album, voice], and empty lists produce an empty result.
                        val users = ArrayList<VoiceCardUser>()
                        reponse.albumList.forEach {
                            val user = VoiceCardUser(it).apply {
                                userType = VoiceCardUser.TYPE_ALBUM
                            }
                            users.add(user)
                        }
                        reponse.voiceList.forEach {
                            val user = VoiceCardUser(it).apply {
                                userType = VoiceCardUser.TYPE_VOICE
                            }
                            users.add(user)
                        }
                        callback.onResult(users)
                    }

                    // Only the superclass handler runs, and callback.onResult is not called on
                    // this path.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        }
    }

    /**
     * 添加用户相册的图片
     * 12406  RequestPPPlayerMediaAlbumAdd
     */
    fun addAlbumMedia(image : ByteArray, callback: OnReuqestResultCallback<Boolean>) {
        val request = ZalneRaBusiness.RequestPPPlayerMediaAlbumAdd.newBuilder().apply {
            head = PBHelper.buildHead()
            // copyFrom copies the bytes, so the caller may reuse the array after this call.
            data = ByteString.copyFrom(image)
        }
        val response = ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd.newBuilder()
        ProtobufSceneRequest(request, response).apply {
            pbSceneId = 12406
            observe().map(AlbumAddMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        requestDisposables.add(d)
                    }
                    override fun onSuccess(reponse: ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd) {
                        if (reponse.hasPrompt()) {
                            PromptUtil.getInstance().handlePrompt(reponse.prompt)
                        }
                        // Only rcode 0 counts as success; any other value, such as 1, reports
                        // false.
                        val sucess = reponse.rcode == 0

                        callback.onResult(sucess)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport or mapping failures also report false, so the callback sees
                        // the same value as for a nonzero rcode.
                        callback.onResult(false)
                    }
                })
        }
    }

    /**
     * 删除图片或者声音
     * 12405  RequestPPPlayerMediaDel
     */
    fun deleteMedia(media : VoiceCardUser, callback: OnReuqestResultCallback<Boolean>) {
        val request = ZalneRaBusiness.RequestPPPlayerMediaDel.newBuilder().apply {
            head = PBHelper.buildHead()
            // The type and id are read from the media item passed in, so they pick which album or
            // voice entry the delete targets.
            type = media.getType()
            id = media.getId()
        }
        val response = ZalneRaBusiness.ResponsePPPlayerMediaDel.newBuilder()
        ProtobufSceneRequest(request, response).apply {
            pbSceneId = 12405
            observe().map(MediaDelMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<ZalneRaBusiness.ResponsePPPlayerMediaDel>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        requestDisposables.add(d)
                    }
                    override fun onSuccess(reponse: ZalneRaBusiness.ResponsePPPlayerMediaDel) {
                        if (reponse.hasPrompt()) {
                            PromptUtil.getInstance().handlePrompt(reponse.prompt)
                        }
                        val sucess = reponse.rcode == 0
                        callback.onResult(sucess)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callback.onResult(false)
                    }
                })
        }
    }

    /**
     * Receives at most one result per call, on the main thread: a list from requestMediaList, or a
     * success flag from addAlbumMedia and deleteMedia.
     */
    interface OnReuqestResultCallback<T> {
        fun onResult(t: T)
    }
}
