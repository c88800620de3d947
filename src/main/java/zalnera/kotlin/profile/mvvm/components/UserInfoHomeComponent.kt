/*
 * Pairs two contracts for user info. IRespository methods start a request by uid, follow operation
 * or media item and deliver the response through a RequestCallback. IViewModel methods wrap the
 * same calls and give the caller a LiveData to observe instead of a callback.
 * UserInfoHomeViewModel implements IViewModel.
 */
package zalnera.kotlin.profile.mvvm.components

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.VoiceCardUser
import com.zalnera.common.mvvm.life.RequestCallback
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

interface UserInfoHomeComponent {

    interface IRespository {

        fun fetchUserPlusInfo(uid: Long, callback: RequestCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>)

        fun fetchUserTargetInfo(uid: Long, callback: RequestCallback<ZalneRaBusiness.ResponsePPUserTargetInfo>)

        fun fetchLiveUserDoing(uid: Long, callback: RequestCallback<LZLiveBusinessPtlbuf.ResponseLiveUserDoing>)

        fun fetchPPFollowUser(followOpr: Int, uid: Long, callback: RequestCallback<ZalneRaBusiness.ResponsePPFollowUser>)


        fun requestPPPlayerMediaDel(media: VoiceCardUser, callback: RequestCallback<Boolean>)

    }

    interface IViewModel {

        fun requestUserPlusInfo(uid: Long): LiveData<ZalneRaBusiness.ResponsePPUserPlusInfo>

        fun requestUserTargetInfo(uid: Long): LiveData<ZalneRaBusiness.ResponsePPUserTargetInfo>

        /**
         * Unlike the repository call, this yields a LiveFollowUser built from the first entry of
         * the response list rather than the raw response.
         */
        fun requestLiveUserDoing(uid: Long): LiveData<LiveFollowUser>

        fun requestPPFollowUser(followOpr: Int, uid: Long): LiveData<Boolean>

        fun requestPPPlayerMediaDel(media: VoiceCardUser)

    }
}
