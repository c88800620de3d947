/*
 * Decides which push channels need their token re-uploaded and schedules those uploads on
 * PushNetwork's handler. An upload becomes needed when `force` is set, when the
 * notification-enabled state differs from the shared cache `PushNetwork.mIsNotificationEnabled`,
 * or when a different non-blank userId arrives; a userId change also forces. Each bean in
 * `mCurrentPushBeanMap` is then either skipped, based on its `uploadTime`, or has `uploadToken`
 * posted after 150 ms. `uploadTokenBody` sets that `uploadTime` and also rewrites the notification
 * cache.
 */
package com.zentezo.component.push.lzpushsdk.impl

import com.zentezo.component.push.lzpushbase.utils.DateUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Date

private const val TAG = "PushNetwork"

internal fun PushNetwork.refreshTokenBody(force: Boolean, source: Int, userId: String?) {
    MethodTracer.i(79462)

    var isNeedUploadToken = false
    var isForce = force
    PushLogzUtil.logI(
        TAG,
        "refreshToken(刷新token)：force=$force,source=$source, cacheNotificationEnabled=${PushNetwork.mIsNotificationEnabled}"
    )
    if (force) {
        isNeedUploadToken = true
        PushLogzUtil.logI(TAG, "force refreshToken(强制刷新token)" + Thread.currentThread())
    } else {
        //通知栏状态变化时需要刷新token
        val isNotificationEnableTemp = SystemUtil.isNotificationEnabled(mContext)
        // The cache is updated on a change, so the same toggle triggers only one refresh;
        // `uploadTokenBody` also refreshes this cache on every upload.
        val isEnableChange = isNotificationEnableTemp != PushNetwork.mIsNotificationEnabled
        if (isEnableChange) {
            PushNetwork.mIsNotificationEnabled = isNotificationEnableTemp
            isNeedUploadToken = true
            PushLogzUtil.logI(TAG, "通知栏状态变更，刷新token=$isEnableChange")
        }
    }

    // 需要考虑换userId的情况
    val pushConfig = mPushConfig
    // The ids are compared as text, so a stored 123 and an incoming "123" count as equal and
    // nothing changes. An incoming "456" is parsed with `toLong` and forces an upload. A
    // non-numeric value throws, is caught below, and leaves both the userId and the flags
    // unchanged.
    if (pushConfig != null
        && !userId.isNullOrBlank()
        && pushConfig.userId.toString() != userId
    ) {
        try {
            PushLogzUtil.logW(TAG, "替换userid：${pushConfig.userId} to $userId")
            pushConfig.userId = userId!!.toLong()
            isNeedUploadToken = true
            isForce = true
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
    }

    //刷新所有厂商token
    val pushBeanMap = mCurrentPushBeanMap
    for (pushPojo in pushBeanMap) {
        // A bean is skipped only when all of these hold: it has an `uploadTime`, that time is
        // today, `isForce` is false, and either no upload is needed or `DateUtils.isQuick` with
        // 1500 returns true. A null `uploadTime` (never uploaded, or the last upload failed) is
        // therefore always posted.
        if (pushPojo.value.uploadTime != null && DateUtils.isSameDay(
                Date(),
                pushPojo.value.uploadTime
            )
            && (!isNeedUploadToken || DateUtils.isQuick(
                Date(),
                pushPojo.value.uploadTime,
                1500
            ))
            && !isForce
        ) {
            PushLogzUtil.logW(
                TAG,
                "refreshToken warn : isNeedUploadToken=$isNeedUploadToken,but quick,pushBean=${pushPojo.value}"
            )
            continue
        }
        // The lambda reads `mPushConfig` when it runs 150 ms later, not the local `pushConfig`
        // captured above.
        mHandler.postDelayed(
            {
                uploadToken(
                    mPushConfig,
                    pushPojo.value,
                    source
                )
            },
            150
        )
    }
    MethodTracer.o(79462)
}
