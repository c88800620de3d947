/*
 * Declares the two sides of the match flow. IMatchRepository sends start, cancel and poll requests
 * and returns Deferred protobuf builders that a coroutine must await. IMatchViewModel turns those
 * calls into commands for the screen. It publishes state through read-only LiveData: match status,
 * waiting time, request parameters, the current match id, and the male and female avatar lists
 * shown while loading.
 */
package com.zalnera.match.mvvm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.match.bean.MatchRequestParams
import kotlinx.coroutines.Deferred

interface MatchComponent {
    /**
     * Each method returns at once with a Deferred; the response is only available after await
     * inside a coroutine, and the builder type names the protobuf response expected.
     */
    interface IMatchRepository {
        /**
         * 开始匹配请求 Async异步方式，返回值为Deferred，真正结果需要调用Deferred的await函数 [com.zentezo.zalnera.ZalneRaBusiness.ResponseMatchStart].
         *
         * 需要在协程域内调用并且使用await进行挂起得到结果
         */
        fun startMatchAsync(
            voiceMatchType: Int,
            bizId: Long,
            targetId: Long
        ): Deferred<ZalneRaBusiness.ResponseMatchStart.Builder>

        /**
         * 取消匹配请求 Async异步方式，返回值为Deferred，真正结果需要调用Deferred的await函数 [com.zentezo.zalnera.ZalneRaBusiness.ResponseMatchCancel].
         *
         * 需要在协程域内调用并且使用await进行挂起得到结果
         */
        fun cancelMatchAsync(
            matchType: Int,
            matchId: Long
        ): Deferred<ZalneRaBusiness.ResponseMatchCancel.Builder>

        /**
         * 获取匹配结果请求 Async异步方式，返回值为Deferred，真正结果需要调用Deferred的await函数 [com.zentezo.zalnera.ZalneRaBusiness.ResponseMatchPollResult].
         *
         * 需要在协程域内调用并且使用await进行挂起得到结果
         */
        fun fetchMatchPollResultAsync(
            voiceMatchType: Int,
            matchId: Long
        ): Deferred<ZalneRaBusiness.ResponseMatchPollResult.Builder>

    }

    /**
     * All startMatch parameters are optional with defaults, so it can be called with no arguments
     * or as a rematch; cancelMatch reports its outcome through resultCallback instead of a return
     * value.
     */
    interface IMatchViewModel {
        //关联Activity
        fun attachActivity(activity: FragmentActivity)

        //开始匹配 发送Socket请求
        fun startMatch(matchType: Int? = null, bizId: Long? = null, targetId:Long? = null, isRematch: Boolean = false)

        //取消匹配 发送Socket请求
        fun cancelMatch(needClose: Boolean = true,resultCallback: ((Boolean)-> Unit))

        //开始获取匹配结果
        fun requestMatchResult(voiceMatchType: Int, matchId: Long)

        //设置匹配类型和交友的UserId友友ID
        fun setParams(matchType: Int, bizId: Long, targetId: Long, switchEnable: Boolean)

        //设置埋点数据的source
        fun setCobubExtraData(source:String?)

        //设置匹配状态
        fun setMatchStatus(matchStatus: Int)

        //获取匹配状态LiveData
        fun getMatchStatusLiveData(): LiveData<Int>

        //获取等待时间
        fun getWaitingTimeLiveData(): LiveData<Int>

        //获取匹配参数相关的信息
        fun getParamsLiveData(): LiveData<MatchRequestParams>

        //获取目前匹配的MatchId
        fun getMatchIdLiveData(): LiveData<Long>

        //男生头像集合
        fun getMatchLoadingMaleAvatarsLiveData(): LiveData<MutableList<String>>

        //女生头像集合
        fun getMatchLoadingFemaleAvatarsLiveData(): LiveData<MutableList<String>>
    }
}
