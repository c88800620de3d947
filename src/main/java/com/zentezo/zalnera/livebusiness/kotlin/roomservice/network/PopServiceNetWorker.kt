/*
 * Sends four protobuf requests for a live room (the consumption card list, a card purchase, user
 * plus info and entertainment auth cards). Each request is built with the shared request head and
 * an operation code, run through PBRxTask, turned from a response builder into a built message in
 * map, and delivered to a BaseObserver. Every subscription goes into one CompositeDisposable so
 * that onDestroy can cancel all outstanding requests together. On success any server prompt is
 * shown first, then the result goes to the caller's OnReuqestResultCallback. For user info, the
 * callback fires only after SaveUserPlusInfoWithCallbackTask has cached the data through RxDB.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.network

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback
import com.dorvinia.cylavik.common.base.models.bean.EntertainmentAuthCard
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.protocol.RequestHeadHelper
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PopServiceNetWorker {
    /**
     * Holds the disposable of every request started by this object. Once onDestroy disposes it,
     * RxJava disposes anything added later at once, so a request made after onDestroy is cancelled
     * as soon as it subscribes.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * 获取房间消费卡列表
     */
    fun requestPPGetRoomConsumptionCardList(liveId: Long, callback: OnReuqestResultCallback<ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList>) {
        val builder = ZalneRaBusiness.RequestPPGetRoomConsumptionCardList.newBuilder().apply {
            setHead(RequestHeadHelper.getHead())
            setLiveId(liveId)
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList.newBuilder()
        // PBRxTask fills responseBuilder, and map then builds it into a message. A null builder
        // throws from the !! in the build helper, and RxJava routes that to onError instead of
        // onSuccess.
        PBRxTask(builder, responseBuilder).apply {
            setOP(12646)
        }.observe().map {
            buildRoomConsumptionCardList(it)
        }.a(io.reactivex.h.d.a.a()).subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering d is what lets onDestroy cancel this request; without it the
                // observer would still receive a late response after release.
                compositeDisposable.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSuccess(response: ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList) {
                handleRoomConsumptionCardList(response)
            }

            private fun handleRoomConsumptionCardList(response: ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
                // The callback receives the response whatever its rcode; this method adds only the
                // prompt display.
                callback?.onResult(response)
            }

        })
    }

    /**
     * 获取用户信息
     * @param uid 用户UID
     * @param callback 结果回调用来处理逻辑
     */
    fun requestUserInfo(uid: Long, callback: OnReuqestResultCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>) {
        val builder = ZalneRaBusiness.RequestPPUserPlusInfo.newBuilder()
        val responseBuilder = ZalneRaBusiness.ResponsePPUserPlusInfo.newBuilder()
        builder.setHead(RequestHeadHelper.getHead())
        builder.setUserId(uid)
        PBRxTask(builder, responseBuilder).apply {
            setOP(12338)
        }.observe().map {
            buildUserPlusInfo(it)
        }.a(io.reactivex.h.d.a.a()).subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPUserPlusInfo>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSuccess(response: ZalneRaBusiness.ResponsePPUserPlusInfo) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
                // The callback is reached only through the RxDB task, after the cache write. A
                // response without userPlus is never passed to the callback, so callers get
                // nothing for it.
                if (response.hasUserPlus()) {
                    //进行本地缓存
                    RxDB.execute(SaveUserPlusInfoWithCallbackTask(response, callback))
                }
            }

        })
    }

    /**
     * 释放资源
     */
    fun onDestroy() {
        // Disposing cancels every request still registered; on a second call the check skips
        // dispose.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable?.dispose()
        }
    }

    fun requestPPBuyRoomConsumptionCard(liveId: Long, compereUserId: Long, roomConsumptionId: Long, callback: OnReuqestResultCallback<ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard>) {
        val builder = ZalneRaBusiness.RequestPPBuyRoomConsumptionCard.newBuilder().apply {
            setHead(RequestHeadHelper.getHead())
            setLiveId(liveId)
            setCompereUserId(compereUserId)
            setRoomConsumptionId(roomConsumptionId)
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard.newBuilder()
        PBRxTask(builder, responseBuilder).apply {
            setOP(12647)
        }.observe().map {
            buildBuyRoomConsumptionCard(it)
        }.a(io.reactivex.h.d.a.a()).subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSuccess(response: ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard) {
                handleBuyRoomConsumptionCard(response)
            }

            private fun handleBuyRoomConsumptionCard(response: ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
                // As with the card list, the purchase response is passed on regardless of rcode,
                // so the caller must check the result itself.
                callback?.onResult(response)
            }

        })
    }

    /**
     * 处理用户信息返回的逻辑
     */
    private fun handleUserPlusInfo(response: ZalneRaBusiness.ResponsePPUserPlusInfo?, callback: NetResultCallback<ZalneRaBusiness.ResponsePPUserPlusInfo>) {
        when {
            // Any response that is missing, lacks an rcode, or has a nonzero rcode goes straight
            // to the callback without caching. For example, rcode 3 is returned at once, while a
            // null response produces no callback at all.
            null == response || !response.hasRcode() || !(response != null && response.rcode == 0) -> {
                response?.let {
                    callback.onResult(it)
                }
            }
            // This branch is reached only when rcode is 0. SaveUserPlusInfoTask caches the data,
            // then calls back. If userPlus is absent, no branch matches and the callback is never
            // called.
            response.hasUserPlus() -> {
                //进行本地缓存
                RxDB.execute(SaveUserPlusInfoTask(response, callback))
            }
        }

    }

    /**
     * 请求娱乐认证卡列表
     */
    fun requestPPEntertainmentAuthCards(userId: Long, callback: OnReuqestResultCallback<List<EntertainmentAuthCard>>) {

        val builder = ZalneRaBusiness.RequestPPEntertainmentAuthCards.newBuilder().apply {
            setHead(RequestHeadHelper.getHead())
            setUserId(userId)
        }
        val responseBuilder = ZalneRaBusiness.ResponsePPEntertainmentAuthCards.newBuilder()
        PBRxTask(builder, responseBuilder).apply {
            setOP(12659)
        }.observe().map {
            buildEntertainmentAuthCards(it)
        }.a(io.reactivex.h.d.a.a()).subscribe(object : BaseObserver<ZalneRaBusiness.ResponsePPEntertainmentAuthCards>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSuccess(response: ZalneRaBusiness.ResponsePPEntertainmentAuthCards) {
                handleEntertainmentAuthCards(response)
            }

            private fun handleEntertainmentAuthCards(response: ZalneRaBusiness.ResponsePPEntertainmentAuthCards) {
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
                // All three conditions must hold. For example, rcode 0 with 3 cards yields a list
                // of 3 EntertainmentAuthCard objects. A missing rcode, a nonzero rcode, or rcode 0
                // with 0 cards gives no callback, so an empty list is never delivered.
                if (response.hasRcode() && response.rcode.toInt() == 0 && response.entertainmentAuthCardsCount > 0) {
                    callback.onResult(response.entertainmentAuthCardsList.map { EntertainmentAuthCard(it) }.toMutableList())
                }
            }
        })
    }

    /**
     * Single-method listener used by every request method; T is the built response, except for
     * auth cards, where it is the converted card list.
     */
    interface OnReuqestResultCallback<T> {
        /**
         * 请求成功后返回结果的回调
         */
        fun onResult(response: T)
    }

    /**
     * Each build helper turns the builder filled by PBRxTask into a message for the observer. The
     * !! throws on a null builder, which reaches onError through the enclosing map.
     */
    private fun buildRoomConsumptionCardList(pbResp: ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList.Builder?): ZalneRaBusiness.ResponsePPGetRoomConsumptionCardList = pbResp!!.build()

    private fun buildBuyRoomConsumptionCard(pbResp: ZalneRaBusiness.ResponsePPBuyRoomConsumptionCard.Builder?) = pbResp!!.build()

    private fun buildUserPlusInfo(pbResp: ZalneRaBusiness.ResponsePPUserPlusInfo.Builder?) = pbResp!!.build()

    private fun buildEntertainmentAuthCards(pbResp: ZalneRaBusiness.ResponsePPEntertainmentAuthCards.Builder?) = pbResp!!.build()
}
