/*
 * Fetches live-home data for HomeLiveRoomComponent over two transports. The protobuf path builds a
 * request and response builder from ZalneRaBusiness or LZLivePtlbuf, stamps the request with
 * PBHelper.buildHead(), fills the fields, sets a per-request operation number on a PBCoTask and
 * hands back the Deferred from sendAsync. The IDL path uses suspend calls on one
 * HomePageServiceClient that is created and configured on first use and shared by every suspend
 * method here, returning ITResponse. No call order is required between methods.
 */
package com.zentezo.zalnera.live.livehome.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.livehome.mvvm.component.HomeLiveRoomComponent
import com.dordalio.protocol.home.request.RequestMeetRecAnchor
import com.dordalio.protocol.home.request.RequestOfficialRecommend
import com.dordalio.protocol.home.request.RequestRecEnterLive
import com.dordalio.protocol.home.request.RequestRecommendLiveCards
import com.dordalio.protocol.home.response.ResponseMeetRecAnchor
import com.dordalio.protocol.home.response.ResponseOfficialRecommend
import com.dordalio.protocol.home.response.ResponseRecEnterLive
import com.dordalio.protocol.home.response.ResponseRecommendLiveCards
import com.dordalio.protocol.home.service.HomePageServiceClient
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLivePtlbuf
import kotlinx.coroutines.Deferred
import org.json.JSONObject

class HomeLiveRoomRepository : BaseTcpRpository(), HomeLiveRoomComponent.IRepository {
    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build and
     * configure at most one client, with getIDLConfig applied before anyone receives it.
     */
    private val homePageServiceClient: Lazy<HomePageServiceClient> = lazy {
        MethodTracer.i(9686)
        val homePageServiceClient = HomePageServiceClient()
        homePageServiceClient.setConfig(getIDLConfig())
        MethodTracer.o(9686)
        homePageServiceClient
    }

    /**
     * Reading value is what triggers the lazy initializer on the first call; later calls return
     * the same instance.
     */
    private fun getHomePageServiceClient(): HomePageServiceClient {
        MethodTracer.i(9688)
        val value = homePageServiceClient.value
        MethodTracer.o(9688)
        return value
    }

    /**
     * The Deferred from sendAsync is returned without awaiting it, so the caller must await it to
     * get the response builder type passed to the task; any failure of the send surfaces there
     * rather than in this method.
     */
    override fun fetchGloryLiveCards(performanceId: String): Deferred<ZalneRaBusiness.ResponsePPGloryLiveCards.Builder> {
        MethodTracer.i(9693)
        val request = ZalneRaBusiness.RequestPPGloryLiveCards.newBuilder()
        val response = ZalneRaBusiness.ResponsePPGloryLiveCards.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setPerformanceId(performanceId)
        val task = PBCoTask(request, response)
        // The operation number selects the request type, and each protobuf method in this class
        // uses a different one.
        task.setOP(12599)
        val deferred = task.sendAsync()
        MethodTracer.o(9693)
        return deferred
    }

    override suspend fun fetchHotRecommendLiveCards(
        performanceId: String,
        myExid: String,
        freshType: Int,
        timeStamp: Int,
        lastLiveId: Long,
        filterRooms: List<Long>,
        extraJson: String,
        extScene: Int
    ): ITResponse<ResponseRecommendLiveCards> {
        MethodTracer.i(9696)
        // The arguments are positional in the constructor order shown by the named call below:
        // performanceId, exId, freshType, timeStamp, lastLiveId, filterRooms, extraJson, location,
        // extScene. The literal 0 therefore fills location, while extScene is passed through from
        // the caller.
        val result = getHomePageServiceClient().recommendLiveCards(
            RequestRecommendLiveCards(
                performanceId,
                myExid,
                freshType,
                timeStamp,
                lastLiveId,
                filterRooms,
                extraJson,
                0,
                extScene
            )
        )
        MethodTracer.o(9696)
        return result
    }

    override fun fetchLiveHomeTab(performanceId: String): Deferred<ZalneRaBusiness.ResponsePPHomeLiveTab.Builder> {
        MethodTracer.i(9690)
        val request = ZalneRaBusiness.RequestPPHomeLiveTab.newBuilder()
        val response = ZalneRaBusiness.ResponsePPHomeLiveTab.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setPerformanceId(performanceId)
        val task = PBCoTask(request, response)
        task.setOP(12544)
        val deferred = task.sendAsync()
        MethodTracer.o(9690)
        return deferred
    }

    /**
     * Unlike the other card fetch, this builds extraJson itself as a JSON object holding
     * firstEnter=false and useNewMainPageSwitch=true. The caller supplies only freshType, the room
     * being left and location.
     */
    override suspend fun fetchLiveRoomExitRecommendLiveCards(
        freshType: Int,
        liveId: Long,
        location: Int
    ): ITResponse<ResponseRecommendLiveCards> {
        MethodTracer.i(9697)
        val extraJson = JSONObject().apply {
            //退出房间的请求都是非首次进来的，firstEnter传false
            put("firstEnter", false)
            put("useNewMainPageSwitch", true)
        }
        // Named arguments keep the fields unambiguous. The room being exited goes in as
        // lastLiveId, timeStamp and extScene are 0, and filterRooms is null rather than an empty
        // list.
        return getHomePageServiceClient().recommendLiveCards(
            com.dordalio.protocol.home.request.RequestRecommendLiveCards(
                //传空字符串
                performanceId = "",
                exId = "",
                freshType = freshType,
                timeStamp = 0,
                lastLiveId = liveId,
                filterRooms = null,
                extraJson = extraJson.toString(),
                location = location,
                extScene = 0
            )
        ).apply {
            // The exit mark sits inside apply so that it runs after the suspend call has returned
            // its result, matching the i/o bracketing used by the other methods.
            MethodTracer.o(9697)
        }
    }

    override suspend fun fetchOfficialRecommend(exId: String?): ITResponse<ResponseOfficialRecommend> {
        MethodTracer.i(9695)
        val result = getHomePageServiceClient().officialRecommend(RequestOfficialRecommend(exId))
        MethodTracer.o(9695)
        return result
    }

    override fun fetchPPCateMatchCards(exId: String?): Deferred<ZalneRaBusiness.ResponsePPCateMatchCards.Builder> {
        MethodTracer.i(9689)
        val request = ZalneRaBusiness.RequestPPCateMatchCards.newBuilder()
        val response = ZalneRaBusiness.ResponsePPCateMatchCards.newBuilder()
        request.setHead(PBHelper.buildHead())
        // A null exId leaves the field unset on the request instead of writing a value.
        if (exId.isNotNull()) {
            request.setExId(exId)
        }
        val task = PBCoTask(request, response)
        task.setOP(12657)
        val deferred = task.sendAsync()
        MethodTracer.o(9689)
        return deferred
    }

    override fun fetchPPCateMatchOperate(cateId: String): Deferred<ZalneRaBusiness.ResponsePPCateMatchOperate.Builder> {
        MethodTracer.i(9692)
        val request = ZalneRaBusiness.RequestPPCateMatchOperate.newBuilder()
        val response = ZalneRaBusiness.ResponsePPCateMatchOperate.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setCateId(cateId)
        // The operate type is fixed at 1 for every call; only cateId varies.
        request.setOperateType(1)
        val task = PBCoTask(request, response)
        task.setOP(12658)
        val deferred = task.sendAsync()
        MethodTracer.o(9692)
        return deferred
    }

    override fun fetchRecommendLiveCards(
        performanceId: String,
        myExid: String,
        freshType: Int,
        timeStamp: Int,
        lastLiveId: Long,
        filterRooms: List<Long>,
        extraJson: String
    ): Deferred<ZalneRaBusiness.ResponsePPRecommendLiveCards.Builder> {
        MethodTracer.i(9691)
        val request = ZalneRaBusiness.RequestPPRecommendLiveCards.newBuilder()
        val response = ZalneRaBusiness.ResponsePPRecommendLiveCards.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.setPerformanceId(performanceId)
        request.setMyExid(myExid)
        // A negative freshType leaves the field unset. For example, -1 is skipped, while 0 is
        // written as 0.
        if (freshType >= 0) {
            request.setFreshType(freshType)
        }
        // The whole list is appended to the repeated field; an empty list adds nothing.
        request.addAllFilterRooms(filterRooms)
        request.setLastLiveId(lastLiveId)
        request.setTimeStamp(timeStamp)
        // An empty extraJson is not sent, so the server sees the field as absent rather than as an
        // empty string.
        if (extraJson.isNotEmpty()) {
            request.setExtraJson(extraJson)
        }
        val task = PBCoTask(request, response)
        task.setOP(12545)
        val deferred = task.sendAsync()
        MethodTracer.o(9691)
        return deferred
    }

    /**
     * This uses the LZLivePtlbuf message types instead of ZalneRaBusiness, and it sends the given
     * live ids in the order they appear in the list.
     */
    override fun fetchSyncLiveCards(lives: List<Long>): Deferred<LZLivePtlbuf.ResponseSyncLives.Builder> {
        MethodTracer.i(9694)
        val request = LZLivePtlbuf.RequestSyncLives.newBuilder()
        val response = LZLivePtlbuf.ResponseSyncLives.newBuilder()
        request.setHead(PBHelper.buildHead())
        request.addAllLives(lives)
        val task = PBCoTask(request, response)
        task.setOP(369)
        val deferred = task.sendAsync()
        MethodTracer.o(9694)
        return deferred
    }

    /**
     * This and recEnterLive wrap a single argument in the request type and return the service
     * client's ITResponse unchanged.
     */
    override suspend fun meetRecAnchor(njId: Long): ITResponse<ResponseMeetRecAnchor> {
        MethodTracer.i(9698)
        val result = getHomePageServiceClient().meetRecAnchor(RequestMeetRecAnchor(njId))
        MethodTracer.o(9698)
        return result
    }

    override suspend fun recEnterLive(exId: String): ITResponse<ResponseRecEnterLive> {
        MethodTracer.i(9699)
        val result = getHomePageServiceClient().recEnterLive(RequestRecEnterLive(exId))
        MethodTracer.o(9699)
        return result
    }

}
