/*
 * Declares the contract for a trend message list. The view model exposes follow actions and paged
 * message loading as LiveData, and the repository makes the matching network calls through
 * NetResultCallback.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.component

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.life.NetResultCallback
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage

interface TrendMessageListComponent {
    interface IViewModel {
        fun fetchFollowUser(follow: Boolean, userId: Long): LiveData<Int>
        /**
         * Refresh and load-more take only the message type, while the repository also needs
         * pageIndex and performanceId, so a view model implementation has to keep that paging
         * state itself.
         */
        fun requestRefreshMessage(type: Int): LiveData<ListResult<PPMessage>>
        fun requestLoadMoreMessage(type: Int): LiveData<ListResult<PPMessage>>
    }

    interface IRespository {
        /**
         * followType is an Int while the view model's fetchFollowUser takes a Boolean, so the view
         * model converts between the two.
         */
        fun requestPPFollowUser(followType: Int, userId: Long, callback: NetResultCallback<ZalneRaBusiness.ResponsePPFollowUser>)
        fun fetchRequestPPGetMessageList(type: Int, pageIndex: Int, performanceId: String, callback: NetResultCallback<ZalneRaBusiness.ResponsePPGetMessageList>)
    }
}
