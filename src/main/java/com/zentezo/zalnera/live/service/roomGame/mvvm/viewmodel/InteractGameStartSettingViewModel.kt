/*
 * Loads a live room's game panel settings and starts a play way through one IDL client, passing
 * results to callbacks from the caller. Both methods run their request through idlFetch and read
 * the ITResponse. A nonzero code shows the server prompt if one came back, and a zero code
 * triggers the callback. A response with no data is dropped without any prompt or callback.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.zalnera.live.service.roomGame.rds.LiveInteractGameRdsUtil
import com.dordalio.protocol.interact.model.PanelSetting
import com.dordalio.protocol.interact.request.RequestPanelSetting
import com.dordalio.protocol.interact.request.RequestStartPlayWay
import com.dordalio.protocol.interact.service.InteractPlayWayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class InteractGameStartSettingViewModel : BaseV2ViewModel() {
    /**
     * Created when the view model is constructed and reused by both requests.
     */
    private val playWayClient = InteractPlayWayServiceClient().apply {
        setConfig(getIDLConfig())
    }

    fun getSetting(liveId: Long, playWayId: Long, action: (PanelSetting) -> Unit) {
        idlFetch({
            playWayClient.panelSetting(RequestPanelSetting(liveId, playWayId))
        }, {
            it.data?.let { response ->
                if (it.code != 0) {
                    if (response.prompt != null) {
                        PromptUtil.getInstance().showIdlPrompt(response.prompt)
                    }
                } else {
                    // A successful response whose panelSetting is null never calls action.
                    response.panelSetting?.let {
                        action(it)
                    }
                }
            }
        })
    }

    fun startPlayWay(request: RequestStartPlayWay, gameType: Int, playWayGameId: Long?, onSuccess: () -> Unit) {
        idlFetch({
            playWayClient.startPlayWay(request)
        }, {
            // The start report sends the raw result code, so failures are reported as well as
            // successes, but only when data is present.
            it.data?.let { response ->
                LiveInteractGameRdsUtil.reportGameStart(
                    gameType,
                    playWayGameId,
                    it.code
                )
                if (it.code != 0) {
                    if (response.prompt != null) {
                        PromptUtil.getInstance().showIdlPrompt(response.prompt)
                    }
                } else {
                    onSuccess()
                }
            }
        })
    }
}
