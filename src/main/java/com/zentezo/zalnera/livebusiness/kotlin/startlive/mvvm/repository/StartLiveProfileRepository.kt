/*
 * Backs the start-live screen by sending server requests in three ways: PBCoTask calls that return
 * a Deferred holding the filled response builder, a PBRxTask stream for share info that reports to
 * callbacks on the main thread, and suspend calls through two lazily built IDL service clients. It
 * also writes results locally: cacheMyLives copies a my-lives response into MyLiveCache and
 * LiveCache, and cacheLiveCover copies a chosen media file into the edit-cover file and passes its
 * bytes on. The only state kept is the two clients, each configured with getIDLConfig on first
 * use.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.repository

import android.os.RemoteException

import com.google.protobuf.ByteString
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPMyLivesInfo
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPPubLive
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPMyLivesInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPPubLive
import com.zentezo.zalnera.ZalneRaBusiness.structPPPubLive
import com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.component.StartLiveProfileComponent
import com.dordalio.protocol.common.request.RequestDelUploadField
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import com.dordalio.protocol.common.service.CommonServiceClient
import com.dordalio.protocol.liveroom.request.RequestLatelyUplaodDynCover
import com.dordalio.protocol.liveroom.request.RequestNewOpenLive
import com.dordalio.protocol.liveroom.response.ResponseLatelyUplaodDynCover
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive
import com.dordalio.protocol.liveroom.service.LiveRoomServiceClient
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.utils.FileUtils
import com.dorvinia.cylavik.common.base.utils.IOUtils
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.datastore.MyLiveCache
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveShareInfo
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestMyLiveCoverStatus
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveShareInfo
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException

import kotlinx.coroutines.Deferred

class StartLiveProfileRepository :
    BaseTcpRpository(), StartLiveProfileComponent.IRepository {
    /**
     * Built and configured on first access, then reused by openLive and getLatelyDynamicCover.
     */
    private val mLiveRoomClient by lazy { LiveRoomServiceClient().apply { setConfig(getIDLConfig()) } }
    /**
     * Built the same way on first access; only deleteDynamicCover uses it.
     */
    private val mCommonServiceClient by lazy { CommonServiceClient().apply { setConfig(getIDLConfig()) } }

    override fun getUserAvatarUrl(): String {
        return LoginUserInfoUtil.getPortraitUrl()
    }

    /**
     * The request carries only the common head, and the empty response builder is filled by
     * PBCoTask when the reply for op code 4645 arrives. The caller awaits the Deferred to get that
     * builder.
     */
    override fun fetchMyLiveCover(): Deferred<ResponseMyLiveCoverStatus.Builder> {
        val request =
            RequestMyLiveCoverStatus.newBuilder().apply { setHead(PBHelper.buildHead()) }
        val response = ResponseMyLiveCoverStatus.newBuilder()
        return PBCoTask(request, response)
            .apply {
                setOP(4645)
            }
            .sendAsync()
    }

    /**
     * The status argument goes into the request unchanged, and the reply fills the builder
     * returned through the Deferred for op code 12615.
     */
    override fun requestPPMyLivesInfo(status: Int): Deferred<ResponsePPMyLivesInfo.Builder> {
        val request = RequestPPMyLivesInfo.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setStatus(status)
        }
        val response = ResponsePPMyLivesInfo.newBuilder()
        return PBCoTask(request, response)
            .apply {
                setOP(12615)
            }
            .sendAsync()
    }

    override suspend fun openLive(
        image: ByteArray?,
        title: String,
        announcement: String,
        liveModeId: Int,
        dynamicUploadId: Long?,
        brand: String?,
    ): ITResponse<ResponseNewOpenLive>? {
        // Arguments are passed by position into RequestNewOpenLive, with null as the last field. A
        // null image, dynamicUploadId or brand is forwarded as null, not replaced with a default.
        return mLiveRoomClient.newOpenLive(
            RequestNewOpenLive(image, title, announcement, liveModeId, dynamicUploadId, brand, null)
        )
    }

    override suspend fun getLatelyDynamicCover(): ITResponse<ResponseLatelyUplaodDynCover>? {
        // The request is built with 0 as its only argument.
        return mLiveRoomClient.latelyUplaodDynCover(RequestLatelyUplaodDynCover(0))
    }

    @Throws(RemoteException::class)
    override fun requestPPPubLive(
        liveId: Long?,
        liveModeId: Int,
        coverImage: ByteString?,
        title: String,
        announcement: String
    ): Deferred<ResponsePPPubLive.Builder> {
        // The live data goes in a nested structPPPubLive. liveId and coverImage are set only when
        // non-null, so a missing liveId leaves the field unset rather than sending 0.
        val request = RequestPPPubLive.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setPubLive(structPPPubLive.newBuilder().apply {
                liveId?.let { setLiveId(it) }
                // An empty announcement is sent as a single space, so "" becomes " ", while
                // "hello" is sent unchanged.
                setAnnouncement(announcement.ifEmpty { " " })
                coverImage?.let { setCoverImage(it) }
            }.setTitle(title).build())
            setLiveModeId(liveModeId)
        }
        val response = ResponsePPPubLive.newBuilder()
        return PBCoTask(request, response)
            .apply {
                setOP(12613)
            }
            .sendAsync()
    }

    override fun fetchLiveShareInfo(
        liveId: Long,
        onSuccessCallBack: (ResponseLiveShareInfo) -> Unit,
        onFail: () -> Unit
    ) {
        val request = RequestLiveShareInfo.newBuilder().apply {
            setHead(PBHelper.buildHead())
            setLiveId(liveId)
        }
        val response = ResponseLiveShareInfo.newBuilder()
        // This method uses an Rx stream instead of a Deferred. map turns the filled builder into a
        // built message, and observeOn moves delivery to the main thread, so both callbacks run
        // there.
        PBRxTask(request, response).apply {
            setOP(4621)
        }.observe()
            .map {
                it.build()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TcpBaseObserver<ResponseLiveShareInfo>(this) {
                override fun handleNext(model: ResponseLiveShareInfo) {
                    // The result is delivered through onNext.
                }

                // The base error handling runs first, and then onFail is called with no details
                // about the error.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onFail()
                }

                // Overriding onNext sends each built response straight to onSuccessCallBack.
                override fun onNext(t: ResponseLiveShareInfo) {
                    onSuccessCallBack(t)
                }

            })
    }

    override suspend fun deleteDynamicCover(uploadId: Long): ITResponse<ResponseDelUploadFiel>? {
        return mCommonServiceClient.delUploadFiled(
            RequestDelUploadField(uploadId)
        )
    }

    /**
     * Caching happens only when rcode is present, equals 0 and at least one live is listed. Each
     * non-null entry is added to MyLiveCache as a MyLive, and its embedded live proto is also put
     * into LiveCache when hasLive is true.
     */
    fun cacheMyLives(data: ResponsePPMyLivesInfo) {
        if (data.hasRcode()) {
            if (data.rcode == 0) {
                if (data.myLivesCount > 0) {
                    data.myLivesList?.let { lives ->
                        for (live in lives) {
                            if (live != null) {
                                MyLiveCache.getInstance().addMyLive(MyLive(live))
                                if (live.hasLive()) {
                                    LiveCache.getInstance().putProtoLive(live.live)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun cacheLiveCover(
        chooseCoverMedia: BaseMedia,
        callback: (coverData: ByteArray) -> Unit
    ) {
        // The old edit-cover file is deleted and a new one created before the copy, so the copy
        // starts from an empty file. The copied bytes are then read back and passed to the
        // callback on the calling thread. Any IOException from these file steps propagates to the
        // caller.
        val coverFile = LiveUtils.getEditCoverFile()
        if (coverFile.exists()) {
            coverFile.delete()
        }
        coverFile.createNewFile()
        FileUtils.copyFile(chooseCoverMedia.getPath(), coverFile.path)
        callback.invoke(IOUtils.readFileBytes(coverFile.absolutePath)!!)
    }
}
