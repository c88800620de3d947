/*
 * Groups two contracts for the live home screen. IViewModel lists the actions the screen triggers:
 * tab loading, card refresh and paging, glory and recommended cards, match operations and entering
 * a room by swipe. IRepository lists the matching data fetches in two styles: some return a
 * Deferred response builder that callers must await, others are suspend functions returning an
 * ITResponse. Fetches marked with Throws make Java callers handle RemoteException.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.component

import android.os.RemoteException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.home.response.ResponseMeetRecAnchor
import com.dordalio.protocol.home.response.ResponseOfficialRecommend
import com.dordalio.protocol.home.response.ResponseRecEnterLive
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards
import com.dorvinia.cylavik.protocol.LZLivePtlbuf

import kotlinx.coroutines.Deferred

class HomeLiveRoomComponent {
   interface IViewModel {

      /**
       * 请求直播首页tab数据
       */
      fun requestLiveHomeTab()

      /**
       * 直播首页tab数据 强制刷新
       */
      fun onLiveHomeTabForceRefresh()

      /**
       *具体分区列表数据刷新
       */
      fun onRefreshLiveCards(mTabId: String, position: Int, hotNewPush: Boolean = false, extScene: Int = 0)

      /**
       *具体分区列表数据加载更多刷新
       */
      fun onLoadMoreLiveCards(mTabId: String, hotNewPush: Boolean = false, extScene: Int = 0)

      @Throws(RemoteException::class)
      fun onFetchGloryLiveCards()

      fun requestPPCateMatchCards(exId: String?, isFirst: Boolean)

      /**
       * 荣耀认证主播专属推荐
       */
      fun reqeustOfficalRecomandCard(exId: String?)

      /**
       * 点击荣耀主播头像，进行双向匹配关注操作
       */
      fun onMatch(cateId: String, title: String)

      /**
       * 退出直播间上划回到首页后推荐相似直播流
       */
      fun requestLiveRoomExitRecommendLiveCards(freshType: Int, liveId: Long, location: Int)

      /**
       * 上滑进入直播间
       */
      fun recEnterLive(exId: String)

      /**
       * Takes the same arguments and defaults as onRefreshLiveCards, where hotNewPush is false and
       * extScene is 0 unless given, but returns a Boolean whose meaning the implementation
       * decides.
       */
      fun checkRefreshLiveCards(mTabId: String, position: Int, hotNewPush: Boolean = false, extScene: Int = 0): Boolean
   }

   interface IRepository {
      fun fetchLiveHomeTab(performanceId: String): Deferred<ZalneRaBusiness.ResponsePPHomeLiveTab.Builder?>

      /**
       * filterRooms is a MutableList, so the implementation may change the caller's list; pass a
       * copy if the original must stay intact.
       */
      @Throws(RemoteException::class)
      fun fetchRecommendLiveCards(performanceId: String, myExid: String, freshType: Int, timeStamp: Int, lastLiveId: Long, filterRooms: MutableList<Long>, extraJson: String): Deferred<ZalneRaBusiness.ResponsePPRecommendLiveCards.Builder?>
      /**
       * Suspend counterpart of fetchRecommendLiveCards with an extra exScene argument; it returns
       * a nullable ITResponse instead of a Deferred builder.
       */
      suspend fun fetchHotRecommendLiveCards(
         performanceId: String,
         myExid: String,
         freshType: Int,
         timeStamp: Int,
         lastLiveId: Long,
         filterRooms: MutableList<Long>,
         extraJson: String,
         exScene: Int
      ): ITResponse<ResponseRecommendLiveCards>?

      /**
       * 支持拉取全量分区卡片数据
       */
      fun fetchPPCateMatchCards(exId: String?): Deferred<ZalneRaBusiness.ResponsePPCateMatchCards.Builder?>

      @Throws(RemoteException::class)
      fun fetchGloryLiveCards(performanceId: String): Deferred<ZalneRaBusiness.ResponsePPGloryLiveCards.Builder?>
      /**
       * Unlike the other Deferred fetches, this one declares a non-null builder type.
       */
      fun fetchSyncLiveCards(lives: MutableList<Long>): Deferred<LZLivePtlbuf.ResponseSyncLives.Builder>
      fun fetchPPCateMatchOperate(cateId: String): Deferred<ZalneRaBusiness.ResponsePPCateMatchOperate.Builder?>
      suspend fun meetRecAnchor(njId: Long): ITResponse<ResponseMeetRecAnchor?>

      /**
       * 荣耀认证主播专属推荐
       */
      suspend fun fetchOfficialRecommend(exId: String?): ITResponse<ResponseOfficialRecommend?>

      /**
       * 退出直播间上划回到首页后推荐相似直播流
       */
      suspend fun fetchLiveRoomExitRecommendLiveCards(freshType: Int, liveId: Long, location: Int): ITResponse<ResponseRecommendLiveCards>?

      /**
       * 上滑进入直播间
       */
      suspend fun recEnterLive(exId: String): ITResponse<ResponseRecEnterLive>?
   }

}
