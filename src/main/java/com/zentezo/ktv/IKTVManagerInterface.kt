package com.zentezo.ktv

import com.zentezo.ktv.config.KTVCommonConfigBuilder
import com.zentezo.ktv.config.KTVStartConfigBuilder
import com.zentezo.ktv.config.bean.KTVCommonConfiguration

/**
 * Entry of the KTV module: common configuration, the shared engine and service, and engines
 * created for one room.
 */
interface IKTVManagerInterface {

    fun getKtvCommonConfig(): KTVCommonConfiguration

    fun getKtvEngine(): IKTVEngineInterface?

    fun getKtvService(): IKTVServiceInterface?

    fun initialize(config: (KTVCommonConfigBuilder) -> Unit)

    fun releaseResource()

    fun resetToken()

    fun startWithConfig(builderAction: (KTVStartConfigBuilder) -> Unit)

    fun createEngine(builderAction: (KTVStartConfigBuilder) -> Unit): IKTVEngineInterface
}
