/*
 * Declares the contract for creating an in-game purchase order. It has a callback form that
 * returns a cancellable Future and a suspending form that returns the ITResponse directly.
 */
package fm.ocean.seal.protocol.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.ocean.seal.protocol.request.RequestCreateGameInnerOrder
import fm.ocean.seal.protocol.response.ResponseCreateGameInnerOrder

interface GameOrderService {
  /**生成游戏内购订单*/
  fun createGameInnerOrder(request: RequestCreateGameInnerOrder, callback: MethodCallback<ITResponse<ResponseCreateGameInnerOrder>>): Future
  suspend fun createGameInnerOrder(request: RequestCreateGameInnerOrder): ITResponse<ResponseCreateGameInnerOrder>
}
