package com.zentezo.zalnera.user.profile.mvvm.contract

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserTargetInfo
import com.zalnera.common.bean.PlayerCommonMedia
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser

/**
 * The profile home page's contract: the view model that republishes the page's answers. Written from
 * the members `UserInfoHomeViewModel` overrides (the repository side, which `UserInfoHomeRespository`
 * implements on callback types the tree lacks, waits with it).
 */
interface UserInfoHomeComponent {

    interface IViewModel {

        fun requestLiveUserDoing(uid: Long): LiveData<LiveFollowUser>

        fun requestPPPlayerMediaDel(media: PlayerCommonMedia)

        fun requestUserPlusInfo(uid: Long, scene: Int)

        fun requestUserTargetInfo(uid: Long): LiveData<ResponsePPUserTargetInfo>
    }
}
