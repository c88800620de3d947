/*
 * Declares the contract between the start-live view model and its data layer. The view model
 * exposes Observable and LiveData results plus calls with no return value. The repository answers
 * with Deferred protobuf builders, with suspend ITResponse results that may be null, or through
 * callbacks. Both sides declare openLive with the same image, title, announcement, mode, dynamic
 * upload id and brand parameters.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.component

import android.os.RemoteException
import androidx.lifecycle.LiveData
import com.google.protobuf.ByteString
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import com.dordalio.protocol.liveroom.response.ResponseLatelyUplaodDynCover
import com.dordalio.protocol.liveroom.response.ResponseNewOpenLive
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveShareInfo
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus
import io.reactivex.Observable
import java.io.IOException
import kotlinx.coroutines.Deferred

/**
 * 组件开播信息
 */
interface StartLiveProfileComponent {

    interface IViewModel{

        fun updateCurrentTitleInputLength(newLength: Int)

        fun updateCurrentAnnouncementInputLength(newLength: Int)
        /**
         * 获取直播分享信息
         */
        fun fetchLiveShareInfo(liveId: Long): Observable<ResponseLiveShareInfo>

        fun getUserAvatarUrl(): String

        /**
         * 更新封面
         * do observe result
         */
        fun updateLiveCover(chooseCoverMedia: BaseMedia): Observable<Boolean>

        /**
         * 开启直播
         * @param liveModeId 直播模式 ID
         * @param dynamicUploadId 动态封面ID
         */
        fun openLive(image:ByteArray?, title: String, announcement: String, liveModeId: Int, dynamicUploadId: Long?, brand: String?)

        /**
         * Has no return value, unlike the LiveData-returning fetches, so nothing comes back to the
         * caller from this call.
         */
        fun getLatelyDynamicCover()

        fun deleteDynamicCover(uploadId:Long)

        fun fetchMyLiveCoverStatus():LiveData<ResponseMyLiveCoverStatus>

        /**
         * The LiveData element type is nullable, so observers must handle a null value.
         */
        fun requestPPMyLiveInfoByIng():LiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?>

        fun requestPPMyLiveInfoByRecently():LiveData<ZalneRaBusiness.ResponsePPMyLivesInfo?>

        fun setInputProfileIsValid(isEnable: Boolean)
    }

    interface IRepository{

        /**
         * Callers await the Deferred to obtain the cover-status builder.
         */
        fun fetchMyLiveCover(): Deferred<ResponseMyLiveCoverStatus.Builder>

        /**
         * 开启直播
         */
        @Throws(RemoteException::class)
        fun requestPPPubLive(
            liveId: Long?,
            liveModeId: Int,
            coverImage: ByteString?,
            title: String,
            announcement: String
        ): Deferred<ZalneRaBusiness.ResponsePPPubLive.Builder>

        /**
         * Declared to throw IOException, so Java callers must handle it; the preview bytes come
         * through the callback, not a return value.
         */
        @Throws(IOException::class)
        fun cacheLiveCover(chooseCoverMedia: BaseMedia, callback: (previewImage:ByteArray) -> Unit)

        /**
         * The outcome arrives through callbacks, and onFail carries no error detail.
         */
        fun fetchLiveShareInfo(
            liveId: Long,
            onSuccess: (response: ResponseLiveShareInfo) -> Unit,
            onFail: () -> Unit
        )

        /**
         * 最新上传的动态封面
         */
        suspend fun getLatelyDynamicCover(): ITResponse<ResponseLatelyUplaodDynCover>?

        /**
         * 开播
         */
        suspend fun openLive(
            image: ByteArray?,
            title: String,
            announcement: String,
            liveModeId: Int,
            dynamicUploadId: Long?,
            brand: String?
        ): ITResponse<ResponseNewOpenLive>?

        fun getUserAvatarUrl(): String

        /**
         * status is forwarded as a plain Int, with no range declared at this level.
         */
        fun requestPPMyLivesInfo(
            status: Int
        ): Deferred<ZalneRaBusiness.ResponsePPMyLivesInfo.Builder>

        /**
         * 删除动态封面
         */
        suspend fun deleteDynamicCover(uploadId:Long): ITResponse<ResponseDelUploadFiel>?
    }
}
