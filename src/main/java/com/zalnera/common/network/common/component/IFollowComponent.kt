package com.zalnera.common.network.common.component

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.Deferred

/**
 * Groups the follow repository and ViewModel contracts; the repository returns Deferred builders,
 * while the ViewModel reports results through followStateLiveData instead of return values.
 */
interface IFollowComponent {

    /**
     * 关注模块数据仓库接口
     */
    interface IFollowRepository {

        /**
         * 关注或取关操作
         * @param targetUserId 需要操作关注的用户id
         * @param followOperation 关注操作
         * @return 上行请求
         */
        fun fetChangeFollowStateAsync(targetUserId: Long, followOperation: Int, scene: Int, liveId: Long): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder>


        /**
         * 查询用户关注关系
         * @param targetUserId 需要查询的用户id
         * @return 上行请求
         */
        fun fetGetFollowStateAsync(targetUserId: Long): Deferred<ZalneRaBusiness.ResponsePPUserRelations.Builder>

    }


    /**
     * 关注模块ViewModel接口
     */
    interface IFollowViewModel {

        /**
         * 关注状态返回变量
         */
        val followStateLiveData : LiveData<Int?>

        /**
         * 关注
         * @param targetUserId 需要关注的用户id
         */
        fun follow(targetUserId: Long, scene: Int = -1, liveId: Long = 0)

        /**
         * 取消关注
         * @param targetUserId 需要取关的用户id
         */
        fun cancelFollow(targetUserId: Long, scene: Int = -1, liveId: Long = 0)

        /**
         * 查询指定用户关注状态（包括是否关注和是否是好友）
         * @param targetUserId  用户ID
         */
        fun getFollowState(targetUserId: Long)
    }
}
