/*
 * Holds the room play-way and game requests for a live room and hands their results back to the
 * UI. Each method passes a repository call to the inherited idlFetch helper and splits its result
 * by response code. The play-way list is published through playWayLiveData, which observers read.
 * Adding a play-way and running a game operation report back through caller-supplied callbacks
 * instead. Any server prompt in a response is shown through PromptUtil.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.bean.LiveRoomPlayWay
import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomPlayWayRepository
import com.dordalio.protocol.interact.response.ResponseGetRoomPlayWayList
import com.dordalio.protocol.interact.response.ResponseInteractOrderForHomeowner
import com.dordalio.protocol.interact.response.ResponseRoomGameOperation
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 游戏、玩法相关viewmodel
 */
class LiveRoomPlayWayViewModel: BaseV2ViewModel() {

    companion object

    /**
     * Built lazily, so the repository is created on the first request rather than with the
     * ViewModel.
     */
    private val playWayRepository by lazy {
        LiveRoomPlayWayRepository()
    }

    /**
     * Gets a list from every path in requestLiveRoomPlayWay that updates it, using an empty list
     * on a failure code, an empty payload or an error, so observers never receive null.
     */
    private val _playWayLiveData = MutableLiveData<List<LiveRoomPlayWay>>()
    val playWayLiveData: LiveData<List<LiveRoomPlayWay>>
        get() = _playWayLiveData

    /**
     * interactOrderForHomeowner2接口，用于房主添加玩法
     * @param liveId 直播间id
     * @param playWayId 玩法id
     */
    fun requestInteractPlay(liveId: Long, playWayId: Long, onResponse: (Int) -> Unit, onError: () -> Unit) {
        // The loading indicator shown here is cleared by stopLoading in the onComplete block
        // below; the other two requests pass no onComplete and show no loading.
        showLoading("")
        idlFetch(
            onRequest = {
                playWayRepository.interactOrderForHomeowner2(liveId, playWayId)
            },
            onResponse = { itResp: ITResponse<ResponseInteractOrderForHomeowner> ->
                itResp.data?.let { response ->
                    onResponse(itResp.code)
                    // onResponse gets the raw code whether or not it is 0, and only when data is
                    // non-null; the prompt is shown after that callback has run.
                    if (response.prompt != null) {
                        PromptUtil.getInstance().showIdlPrompt(response.prompt)
                    }
                }
            },
            onError = { responseThrowable: ResponseThrowable ->
                Logz.tag("LiveRoomPlayWayViewModel").e("requestInteractPlay err code == ${responseThrowable.errCode}, err msg == ${responseThrowable.errMessage}")
                onError()
            },
            onComplete = {
                stopLoading()
            }
        )
    }

    /**
     * 获取房间玩法列表
     */
    fun requestLiveRoomPlayWay(anchorUserId: Long) {
        // The live id is read from LivePlayerHelper when the request is built, not passed by the
        // caller.
        idlFetch(
            onRequest = {
                playWayRepository.getRoomPlayWayList2(anchorUserId, LivePlayerHelper.getInstance().liveId)
            },
            onResponse = { itResp: ITResponse<ResponseGetRoomPlayWayList> ->
                itResp.data?.let { response ->
                    val code = itResp.code
                    // Only code 0 counts as success; if data is null, neither branch runs and
                    // playWayLiveData keeps its previous value.
                    if (code == 0) {
                        val roomPlayWayList = response.roomPlayWayList
                        // A null or empty server list becomes an empty list rather than being
                        // passed to fromRoomPlayWayList.
                        val list = if (roomPlayWayList.isNullOrEmpty()) {
                            listOf()
                        } else {
                            LiveRoomPlayWay.fromRoomPlayWayList(roomPlayWayList)
                        }
                        _playWayLiveData.value = list
                    } else {
                        if (response.prompt != null) {
                            PromptUtil.getInstance().showIdlPrompt(response.prompt)
                        }
                        // On a non-zero code the list is cleared, so observers stop showing
                        // play-ways from an earlier response.
                        _playWayLiveData.value = listOf()
                    }
                }
                Logz.tag("LiveRoomPlayWayViewModel").i("requestLiveRoomPlayWay code == ${itResp.code}")
            },
            onError = { responseThrowable: ResponseThrowable ->
                _playWayLiveData.value = listOf()
                Logz.tag("LiveRoomPlayWayViewModel").e("requestLiveRoomPlayWay err code == ${responseThrowable.errCode},err msg == ${responseThrowable.errMessage}")
            }
        )
    }

    /**
     * 房间游戏相关操作
     * @param liveId 直播间id
     * @param operationType 房间操作类型
     * @param gameId 游戏id
     */
    fun requestPalaceIntrigueOperation(liveId: Long, gameTime: Int, operationType: Int, gameId: Long = 0,
                                       onSuccess: () -> Unit, onFailure: () -> Unit) {
        // gameId defaults to 0 when the caller omits it; operationType is echoed in the log below
        // to tell operations apart.
        idlFetch(
            onRequest = {
                playWayRepository.roomGameOperation2(liveId, gameTime, operationType, gameId)
            },
            onResponse = { itResp: ITResponse<ResponseRoomGameOperation> ->
                itResp.data?.let { response ->
                    val code = itResp.code
                    // If data is null, neither onSuccess nor onFailure is called and only the log
                    // line runs.
                    if (code == 0) {
                        onSuccess()
                    } else {
                        if (response.prompt != null) {
                            PromptUtil.getInstance().showIdlPrompt(response.prompt)
                        }
                        // onFailure runs for a non-zero code and also from onError, so callers get
                        // the same signal for both kinds of failure.
                        onFailure()
                    }
                }
                Logz.tag("LiveRoomPlayWayViewModel").i("requestPalaceIntrigueOperation code == ${itResp.code}, operationType == $operationType")
            },
            onError = { responseThrowable: ResponseThrowable ->
                Logz.tag("LiveRoomPlayWayViewModel").e("requestPalaceIntrigueOperation err code == ${responseThrowable.errCode}, err msg == ${responseThrowable.errMessage}")
                onFailure()
            }
        )
    }

}
