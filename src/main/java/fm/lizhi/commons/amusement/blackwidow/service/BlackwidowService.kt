/*
 * Declares a client contract for four remote calls: user balance, shop list, shop goods list and
 * order creation. Each call comes in two forms: one takes a MethodCallback and returns a Future,
 * and the other is a suspend function that returns the ITResponse directly.
 */
package fm.lizhi.commons.amusement.blackwidow.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.commons.amusement.blackwidow.request.CreateOrderRequest
import fm.lizhi.commons.amusement.blackwidow.request.ShopGoodsListRequest
import fm.lizhi.commons.amusement.blackwidow.request.ShopListRequest
import fm.lizhi.commons.amusement.blackwidow.response.CreateOrderResponse
import fm.lizhi.commons.amusement.blackwidow.response.ShopGoodsListResponse
import fm.lizhi.commons.amusement.blackwidow.response.ShopListResponse
import fm.lizhi.commons.amusement.blackwidow.response.UserBalanceResponse

interface BlackwidowService {
    /**
     * In the callback form the ITResponse goes to the callback instead of being returned, and the
     * caller gets back a Future.
     */
    fun userBalance(callback: MethodCallback<ITResponse<UserBalanceResponse>>): Future
    /**
     * This suspend form can only be called from a coroutine or another suspend function. Like the
     * callback form, it takes no request object.
     */
    suspend fun userBalance(): ITResponse<UserBalanceResponse>

    fun shopList(
        request: ShopListRequest,
        callback: MethodCallback<ITResponse<ShopListResponse>>
    ): Future

    suspend fun shopList(request: ShopListRequest): ITResponse<ShopListResponse>

    fun shopGoodsList(
        request: ShopGoodsListRequest,
        callback: MethodCallback<ITResponse<ShopGoodsListResponse>>
    ): Future

    suspend fun shopGoodsList(request: ShopGoodsListRequest): ITResponse<ShopGoodsListResponse>

    /**
     * Both createOrder forms take the same CreateOrderRequest. They differ only in whether the
     * CreateOrderResponse arrives through a callback or is returned.
     */
    fun createOrder(
        request: CreateOrderRequest,
        callback: MethodCallback<ITResponse<CreateOrderResponse>>
    ): Future

    suspend fun createOrder(request: CreateOrderRequest): ITResponse<CreateOrderResponse>

}
