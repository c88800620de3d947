/*
 * Function object that builds a new, empty UnPeekLiveData<Long> each time it is invoked, so no two
 * calls share an instance.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.utils.UnPeekLiveData

/**
 * 推荐主播LiveData的初始化
 */
internal object MeetRecAnchorLiveDataInit : () -> UnPeekLiveData<Long> {
    override fun invoke(): UnPeekLiveData<Long> {
        MethodTracer.i(106356)
        val unPeekLiveData = UnPeekLiveData<Long>()
        MethodTracer.o(106356)
        return unPeekLiveData
    }
}
