/*
 * Declares the contracts for the live home screen. IRepository lists the network fetches, and
 * IViewModel lists the actions a view can trigger. Repository calls come in two shapes: some
 * return a Deferred holding a response builder that the caller must await, and others are suspend
 * functions that return an ITResponse wrapper directly. No logic lives here; implementations
 * supply all behaviour.
 */
package com.zentezo.zalnera.live.livehome.mvvm.component

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.home.response.ResponseMeetRecAnchor
import com.dordalio.protocol.home.response.ResponseOfficialRecommend
import com.dordalio.protocol.home.response.ResponseRecEnterLive
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.Deferred

class HomeLiveRoomComponent {

    /**
     * Deferred-returning methods start their request and return at once, so the caller awaits the
     * result; suspend methods finish their request before they return.
     */
    interface IRepository {
        /**
         * Takes the live IDs to sync and yields a builder rather than a built message, so the
         * caller reads fields or calls build() itself.
         */
        fun fetchSyncLiveCards(lives: List<Long>): Deferred<LZLivePtlbuf.ResponseSyncLives.Builder>

        //获取首页直播推荐卡片流
        fun fetchRecommendLiveCards(
            performanceId: String,
            myExid: String,
            freshType: Int,
            timeStamp: Int,
            lastLiveId: Long,
            filterRooms: List<Long>,
            extraJson: String
        ): Deferred<ZalneRaBusiness.ResponsePPRecommendLiveCards.Builder>

        //获取首页直播推荐卡片流
        suspend fun fetchHotRecommendLiveCards(
            performanceId: String,
            myExid: String,
            freshType: Int,
            timeStamp: Int,
            lastLiveId: Long,
            filterRooms: List<Long>,
            extraJson: String,
            exScene: Int
        ): ITResponse<ResponseRecommendLiveCards>

        //获取首页tab
        fun fetchLiveHomeTab(
            performanceId: String
        ): Deferred<ZalneRaBusiness.ResponsePPHomeLiveTab.Builder>

        /**
         * Keyed only by performanceId, like fetchLiveHomeTab, and returns a Deferred builder.
         */
        fun fetchGloryLiveCards(
            performanceId: String
        ): Deferred<ZalneRaBusiness.ResponsePPGloryLiveCards.Builder>

        /**
         * exId is nullable here, unlike recEnterLive, which requires a non-null exId.
         */
        fun fetchPPCateMatchCards(
            exId: String?
        ): Deferred<ZalneRaBusiness.ResponsePPCateMatchCards.Builder>

        //获取运营人员配置的数据
        fun fetchPPCateMatchOperate(
            cateId: String
        ): Deferred<ZalneRaBusiness.ResponsePPCateMatchOperate.Builder>

        /**
         * Suspends until the ITResponse is available, unlike the Deferred-returning fetches above.
         */
        suspend fun recEnterLive(
            exId: String,
        ): ITResponse<ResponseRecEnterLive>

        /**
         * Takes a numeric njId rather than the string exId that the other recommendation calls
         * use.
         */
        suspend fun meetRecAnchor(
            njId: Long
        ): ITResponse<ResponseMeetRecAnchor>

        suspend fun fetchOfficialRecommend(
            exId: String?
        ): ITResponse<ResponseOfficialRecommend>

        /**
         * Returns the same ResponseRecommendLiveCards type as fetchHotRecommendLiveCards, so
         * callers can handle both card lists the same way.
         */
        suspend fun fetchLiveRoomExitRecommendLiveCards(
            freshType: Int,
            liveId: Long,
            location: Int,
        ): ITResponse<ResponseRecommendLiveCards>
    }

    /**
     * The Unit-returning methods give the caller nothing back, so their results must reach the
     * view by some other route.
     */
    interface IViewModel {

        fun recEnterLive(exId: String)

        fun onMatch(cateId: String, title: String)
        //获取运营人员配置的卡片数据
        fun requestPPCateMatchCards(
            exId: String?,
            isFirst: Boolean
        )

        //获取运营人员配置的卡片数据
        fun reqeustOfficalRecomandCard(exId: String?)
        fun requestLiveHomeTab()//获取首页tab Banner
        /**
         * hotNewPush and extScene default to false and 0, so callers may pass only the tab id and
         * position; the implementation decides the Boolean result.
         */
        fun checkRefreshLiveCards(
            mTabId: String,
            position: Int,
            hotNewPush: Boolean = false,
            extScene: Int = 0
        ): Boolean

        //获取首页直播推荐卡片流
        fun onLoadMoreLiveCards(
            mTabId: String,
            hotNewPush: Boolean = false,
            extScene: Int = 0
        )

        /**
         * Takes the same parameters and defaults as checkRefreshLiveCards but returns nothing.
         */
        fun onRefreshLiveCards(
            mTabId: String,
            position: Int,
            hotNewPush: Boolean = false,
            extScene: Int = 0
        )

        // 从直播间退出，需要刷新直播列表
        fun requestLiveRoomExitRecommendLiveCards(
            freshType: Int,
            liveId: Long,
            location: Int
        )

        fun onLiveHomeTabForceRefresh()
    }
}
