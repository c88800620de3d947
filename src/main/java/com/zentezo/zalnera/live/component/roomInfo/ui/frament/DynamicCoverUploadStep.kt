package com.zentezo.zalnera.live.component.roomInfo.ui.frament

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * An upload step hook on the fragment that only dismisses the loading indicator.
 */
internal suspend fun ZalneRaEditInfoV2Fragment.dynamicCoverUploadStep() {
    MethodTracer.i(5371)
    dismissLoading()
    MethodTracer.o(5371)
}
