/*
 * Fetches a user's cute companion data from a DecorateServiceClient and pokes a companion. Each
 * request goes through idlFetch as a request lambda paired with a response lambda. A fetch
 * publishes into two lazily created MutableLiveData holders, which callers observe through
 * read-only getters. A poke reports back only through its optional callback, or records the poke
 * on code 1. The client is built on first use and shared by both requests.
 */
package com.zalnera.common.cuteCompanion.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.assets.request.RequestGetUserCuteCompanion
import com.dordalio.protocol.assets.request.RequestPokeCuteCompanion
import com.dordalio.protocol.assets.response.ResponseGetUserCuteCompanion
import com.dordalio.protocol.assets.response.ResponsePokeCuteCompanion
import com.dordalio.protocol.assets.service.DecorateServiceClient
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.cuteCompanion.manager.CommonCuteCompanionPokeHelper
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.CommonMmKvUtils
import com.zalnera.idl.getIDLConfig

/**
 * 可爱捣蛋鬼
 *
 */
class CommonCuteCompanionViewModel : BaseV2ViewModel() {

    /**
     * Created and configured with getIDLConfig on first access, so every request, fetch or poke,
     * uses the same configured client.
     */
    private val mClient: DecorateServiceClient by lazy {
        MethodTracer.i(46086)
        DecorateServiceClient().apply {
            setConfig(getIDLConfig())
        }.also { MethodTracer.o(46086) }
    }

    // 引导可爱小鬼数据
    private val _guideCuteCompanionLiveData by lazy {
        MethodTracer.i(46075)
        MutableLiveData<CommonCuteCompanionInfo>().also { MethodTracer.o(46075) }
    }
    /**
     * Exposes the mutable holder typed as LiveData, so observers cannot set values.
     */
    fun getGuideCuteCompanionLiveData(): LiveData<CommonCuteCompanionInfo> {
        MethodTracer.i(46097)
        return _guideCuteCompanionLiveData.also { MethodTracer.o(46097) }
    }


    // 拉取用户可爱小鬼数据
    private val _userCuteCompanionLiveData by lazy {
        MethodTracer.i(46077)
        MutableLiveData<Pair<CommonCuteCompanionInfo?, CommonCuteCompanionInfo?>>().also { MethodTracer.o(46077) }
    }
    /**
     * Both arguments default to null and are passed unchanged into the request.
     */
    fun getUserCuteCompanion(targetUserId: Long? = null, includeSelf: Boolean? = null) {
        MethodTracer.i(46100)
        idlFetch(
            {
                MethodTracer.i(46079)
                mClient.getUserCuteCompanion(RequestGetUserCuteCompanion(targetUserId, includeSelf)).also {
                    MethodTracer.o(46079)
                }
            },
            { response: ITResponse<ResponseGetUserCuteCompanion> ->
                MethodTracer.i(46083)
                // A non-zero code or null data sets neither LiveData, so observers keep the
                // previous values.
                if (response.code == 0) {
                    response.data?.let {
                        // When isEnterHundredLevel is true the guide value is set to null, so
                        // observers still get an update, just an empty one. It is set before the
                        // user pair.
                        _guideCuteCompanionLiveData.value = if (!CommonMmKvUtils.isEnterHundredLevel) CommonCuteCompanionInfo.from(it.guidanceCuteCompanion) else null
                        // The first element of the pair comes from selfCuteCompanion and the
                        // second from targetCuteCompanion.
                        _userCuteCompanionLiveData.value = CommonCuteCompanionInfo.from(it.selfCuteCompanion) to CommonCuteCompanionInfo.from(it.targetCuteCompanion)
                    }
                }
                MethodTracer.o(46083)
                // Ends the lambda with Unit whatever MethodTracer.o returns.
                Unit
            }
        )
        MethodTracer.o(46100)
    }

    fun getUserCuteCompanionLiveData(): LiveData<Pair<CommonCuteCompanionInfo?, CommonCuteCompanionInfo?>> {
        MethodTracer.i(46099)
        return _userCuteCompanionLiveData.also { MethodTracer.o(46099) }
    }


    // 戳戳可爱小鬼

    fun pokeCuteCompanion(targetUserId: Long, cuteCompanionId: Long, callback: ((cuteValue: Int, remainingTimes: Int, CommonCuteCompanionInfo?) -> Unit)? = null) {
        MethodTracer.i(46102)
        idlFetch(
            {
                MethodTracer.i(46088)
                mClient.pokeCuteCompanion(RequestPokeCuteCompanion(targetUserId, cuteCompanionId)).also {
                    MethodTracer.o(46088)
                }
            },
            { response: ITResponse<ResponsePokeCuteCompanion> ->
                MethodTracer.i(46092)
                when (response.code) {
                    0 -> {
                        response.data?.let {
                            // Null fields fall back to 0. For example, cuteValue null and
                            // remainingTimes 3 give callback(0, 3, info).
                            callback?.invoke(it.cuteValue ?: 0, it.remainingTimes
                                ?: 0, CommonCuteCompanionInfo.from(it.cuteCompanion))
                        }
                    }

                    1 -> {
                        // Code 1 records the poke with 0 for this target and companion and skips
                        // the callback. Any other non-zero code does nothing.
                        CommonCuteCompanionPokeHelper.get().recordPoke(targetUserId, cuteCompanionId, 0)
                    }
                }
                MethodTracer.o(46092)
                Unit
            }
        )
        MethodTracer.o(46102)
    }

}
