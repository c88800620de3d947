/*
 * Declares one scene-status query in two forms: a callback form that hands the ITResponse to a
 * MethodCallback and returns a Future, and a suspend form that returns it directly.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.lizhi.ocean.dolphin.protocol.request.RequestGetSceneStatus
import fm.lizhi.ocean.dolphin.protocol.response.SceneStatusData

/**
 *
 * @ClassName:      DolphinSceneAsService
 */
public interface DolphinSceneAsService {

    public fun getSceneStatus(request: RequestGetSceneStatus, callback: MethodCallback<ITResponse<SceneStatusData>>): Future

    public suspend fun getSceneStatus(request: RequestGetSceneStatus): ITResponse<SceneStatusData>
}
