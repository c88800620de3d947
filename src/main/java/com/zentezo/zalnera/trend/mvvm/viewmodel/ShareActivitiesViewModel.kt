/*
 * Reports to the activity service that an activity page was shared, then logs what the service
 * returns. A public call first turns the share platform into an integer channel code. It then
 * builds a request with the activity id and an optional target user, and sends it through a client
 * that is created on first use. The success path logs the returned code and the error path logs
 * the error code, both with the channel and activity id. Each method and callback wraps its body
 * in a MethodTracer enter/exit pair with its own number.
 */
package com.zentezo.zalnera.trend.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.dordalio.protocol.activity.request.RequestShareActivityPage
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class ShareActivitiesViewModel : BaseV2ViewModel() {

    /**
     * The client is created and given the IDL config only once, on the first call to
     * getActivityServiceClient, and the same instance is reused after that.
     */
    private val activityServiceClient = lazy {
        MethodTracer.i(36827)
        ActivityServiceClient().apply {
            setConfig(getIDLConfig())
        }.also {
            MethodTracer.o(36827)
        }
    }

    private fun getActivityServiceClient(): ActivityServiceClient {
        MethodTracer.i(36839)
        return activityServiceClient.value.also {
            MethodTracer.o(36839)
        }
    }

    /**
     * The when covers five known types, for example SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS gives 3;
     * every other platform type falls through to 0.
     */
    private fun toPlatformCode(platformType: SharePlatformType): Int {
        MethodTracer.i(36842)
        val shareChannel = when (platformType) {
            SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES -> 1
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION -> 2
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS -> 3
            SharePlatformType.SHARE_PLATFORM_TYPE_COPY -> 4
            SharePlatformType.SHARE_PLATFORM_TYPE_IM -> 5
            else -> 0
        }
        MethodTracer.o(36842)
        return shareChannel
    }

    /**
     * shareTargetUserId is 0 when the caller names no target user, and it is passed into the
     * request as it stands.
     */
    fun postShareActivities(
        activityId: Long,
        platformType: SharePlatformType,
        shareTargetUserId: Long = 0
    ) {
        MethodTracer.i(36840)
        val sharePlatform = toPlatformCode(platformType)
        // The first block makes the service call. The second block gets the response and logs
        // it.code, and onError logs it.errCode. Both logs reuse sharePlatform and activityId from
        // the enclosing call.
        idlFetch({
            MethodTracer.i(36829)
            getActivityServiceClient().shareActivityPage(
                RequestShareActivityPage(
                    activityId, sharePlatform, shareTargetUserId
                )
            ).apply {
                MethodTracer.o(36829)
            }
        }, {
            MethodTracer.i(36833)
            TrendLogServiceProvider.get().shareLog
                .i("shareActivityPage: code = ${it.code}, sharePlatform = ${sharePlatform}, activityId = ${activityId}")
            MethodTracer.o(36833)
        }, onError = {
            MethodTracer.i(36836)
        TrendLogServiceProvider.get().shareLog
            .e("shareActivityPage: errCode = ${it.errCode}, sharePlatform = ${sharePlatform}, activityId = ${activityId}")
            MethodTracer.o(36836)
        })

        MethodTracer.o(36840)
    }
}
