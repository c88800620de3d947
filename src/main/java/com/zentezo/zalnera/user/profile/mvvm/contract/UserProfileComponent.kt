package com.zentezo.zalnera.user.profile.mvvm.contract

import kotlinx.coroutines.Deferred

/**
 * The profile page's gift-wall request on the coroutine path (declared nowhere; written from the member
 * `UserProfileRepository` overrides: the request runs as a PB task whose Deferred the view model awaits;
 * the older callback form is `user.mvvm.component.UserProfileComponent`).
 */
interface UserProfileComponent {

    interface IRespository {

        fun fetchGetWallGiftList(targetUserId: Long, type: Int): Deferred<*>
    }
}
