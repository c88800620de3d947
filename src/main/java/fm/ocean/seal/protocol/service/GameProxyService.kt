/*
 * Declares the game proxy call in two forms: one takes a MethodCallback and returns a Future, and
 * the other suspends until the ITResponse arrives.
 */
package fm.ocean.seal.protocol.service

import androidx.annotation.Keep
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.ocean.seal.protocol.request.RequestInvokeTarget
import fm.ocean.seal.protocol.response.ResponseInvokeTarget

@Keep
interface GameProxyService {
    /**
     * 游戏代理服务
     */
    @Keep
    fun invokeTarget(
        request: RequestInvokeTarget,
        callback: MethodCallback<ITResponse<ResponseInvokeTarget>>
    ): Future

    /**
     * 游戏代理服务
     */
    @Keep
    suspend fun invokeTarget(request: RequestInvokeTarget): ITResponse<ResponseInvokeTarget>
}
