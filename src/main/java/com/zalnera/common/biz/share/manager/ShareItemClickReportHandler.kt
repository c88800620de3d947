/*
 * Hooks into the share SDK's item-click callback. For each tapped platform it posts a
 * platform-click event through ShareReportUtils with that platform id; the context argument is not
 * passed on.
 */
package com.zalnera.common.biz.share.manager

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.share.lzsharesdk.ui.interfaces.OnShareItemClickListener
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.ShareReportUtils

/**
 * 平台点击的统一数据埋点
 */
@StabilityInferred(parameters = 1)
class ShareItemClickReportHandler : OnShareItemClickListener {
    override fun OnShareItemClick(context: Context, platform: Int) {
        MethodTracer.i(45810);
        ShareReportUtils.postSharePlatformClick(platform)
        MethodTracer.o(45810);
    }
}
