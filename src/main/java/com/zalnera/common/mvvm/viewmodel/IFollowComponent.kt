/*
 * Pairs the two follow contracts. The view-model side exposes follow state as LiveData<Int> and
 * fire-and-forget actions. The repository side returns Deferred protobuf response builders for
 * those same operations.
 */
package com.zalnera.common.mvvm.viewmodel

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.Deferred

/**
 * @Description 关注、取关、获取关注状态组件接口
 */
interface IFollowComponent {
    /**
     * The defaults scene = -1 and liveId = 0 apply to both follow and cancelFollow;
     * FollowRepository treats scene -1 as no scene.
     */
    interface IFollowViewModel {
        /**
         * 关注状态 liveData
         */
        val followStateLiveData: LiveData<Int>

        /**
         * 关注组件 获取关注状态  getFollowState
         */
        fun getFollowState(targetUserId: Long)

        /**
         * 关注组件 关注用户 follow
         */
        fun follow(targetUserId: Long, scene: Int = -1, liveId: Long = 0)

        /**
         * 关注组件 取关用户 cancelFollow
         */
        fun cancelFollow(targetUserId: Long, scene: Int = -1, liveId: Long = 0)
    }

    /**
     * One change method serves both follow and unfollow, and followOperation carries the choice.
     */
    interface IFollowRepository {
        /**
         * 获取关注状态接口 getFollowState
         */
        fun fetGetFollowStateAsync(targetUserId: Long): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder>

        /**
         * 关注 取关 接口 follow/cancelFollow
         */
        fun fetChangeFollowStateAsync(targetUserId: Long, followOperation: Int, scene: Int, liveId: Long): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder>
    }
}
