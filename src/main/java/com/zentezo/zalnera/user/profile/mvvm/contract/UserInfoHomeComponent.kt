/*
 * Declares the profile home page's two layers as nested interfaces. The view model's requests
 * either return LiveData for the page to observe or return nothing. The repository answers in
 * three styles: a ResultCallback, a Deferred builder, or a suspend ITResponse. Changing a
 * request's shape therefore touches both nested interfaces and both implementations.
 */
package com.zentezo.zalnera.user.profile.mvvm.contract

import androidx.lifecycle.LiveData
import com.dordalio.protocol.common.response.ResponseDelUploadFiel
import com.dordalio.protocol.user.response.ResponseUserHomePageInfo
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveUserDoing
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPFollowUser
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserRelationCardList
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import com.zalnera.common.bean.PlayerCommonMedia
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import kotlinx.coroutines.Deferred
import observer.ResultCallback

/**
 * The profile home page's contract: the view model that republishes the page's answers and the
 * repository that asks for them. Written from the members `UserInfoHomeViewModel` and
 * `UserInfoHomeRespository` override.
 */
interface UserInfoHomeComponent {

    /**
     * The reply style differs per method, and implementations must keep each one. The live-state,
     * follow, target-info, media-delete and relation-card requests use callbacks, the user-plus
     * info uses a Deferred, and the home page info and sheet deletion are suspend calls.
     */
    interface IRespository {

        fun fetchLiveUserDoing(userId: Long, callback: ResultCallback<ResponseLiveUserDoing>)

        fun fetchPPFollowUser(type: Int, userId: Long, callback: ResultCallback<ResponsePPFollowUser>)

        fun fetchUserTargetInfo(userId: Long, callback: ResultCallback<ResponsePPUserTargetInfo>)

        fun requestPPPlayerMediaDel(media: PlayerCommonMedia, callback: ResultCallback<Boolean>)

        /**
         * Answers with the response builder rather than a built message, wrapped in a Deferred
         * that the caller must await.
         */
        fun fetchUserPlusInfo(userId: Long, scene: Int): Deferred<ResponsePPUserPlusInfo.Builder>

        fun requestUserRelationCardList(userId: Long, callback: ResultCallback<ResponsePPUserRelationCardList>)

        suspend fun getUserHomePageInfo(userId: Long): ITResponse<ResponseUserHomePageInfo>

        suspend fun deleteSingSheet(uploadId: Long): ITResponse<ResponseDelUploadFiel>
    }

    /**
     * Only the live-state and target-info requests hand back LiveData; requestPPPlayerMediaDel and
     * requestUserPlusInfo return nothing, so their callers get no result from the call itself.
     */
    interface IViewModel {

        fun requestLiveUserDoing(uid: Long): LiveData<LiveFollowUser>

        fun requestPPPlayerMediaDel(media: PlayerCommonMedia)

        fun requestUserPlusInfo(uid: Long, scene: Int)

        fun requestUserTargetInfo(uid: Long): LiveData<ResponsePPUserTargetInfo>
    }
}
