/*
 * Defines the follow feature in two layers. The view model layer triggers follow, unfollow and
 * status queries and publishes the status as LiveData<Int>. The repository layer offers async
 * calls that return Deferred protobuf response builders.
 */
package com.zalnera.common.network.common.viewmodel

import androidx.lifecycle.LiveData

import com.zentezo.zalnera.ZalneRaBusiness

import kotlinx.coroutines.Deferred

/**
 *  关注组件
 * @ClassName:      IFollowComponent
 * @Description:     com.zalnera.common.network.common.viewmodel
 */
interface IFollowComponent {

    interface IFollowViewModel {

        /**
         * 获取关注状态
         */
        fun getFollowStateLiveData(): LiveData<Int>

        /**
         * 获取用户的关注状态
         * @param targetUserId 被关注人ID
         */
        fun getFollowState(targetUserId: Long)

        /**
         * 关注
         * @param targetUserId 被关注人ID
         */
        fun follow(targetUserId: Long,scene: Int = -1,liveId: Long = 0L)

        /**
         * 取消关注
         * @param targetUserId 用户id
         */
        fun cancelFollow(targetUserId: Long,scene: Int = -1,liveId: Long = 0L)
    }

    interface IFollowRepository {

        /**
         * The view model defaults, scene -1 and liveId 0, reach this call. FollowRepository leaves
         * the scene field out when it is -1.
         */
        fun fetChangeFollowStateAsync(targetUserId: Long, followOperation: Int,scene: Int,liveId: Long): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder>

        fun fetGetFollowStateAsync(targetUserId: Long): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder>
    }
}
